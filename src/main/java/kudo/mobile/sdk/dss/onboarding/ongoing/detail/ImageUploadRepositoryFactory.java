/*
 * Dagger factory that builds a new ImageUploadRepository on each get(), taking a DssRepository
 * from its provider at that moment. Instances come only from create, because the constructor is
 * private.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.repository.DssRepository;

public final class ImageUploadRepositoryFactory implements Factory<ImageUploadRepository> {
  private final Provider<DssRepository> apiProvider;

  private ImageUploadRepositoryFactory(Provider<DssRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final ImageUploadRepository get() {
    return new ImageUploadRepository(apiProvider.get());
  }

  public static ImageUploadRepositoryFactory create(Provider<DssRepository> apiProvider) {
    return new ImageUploadRepositoryFactory(apiProvider);
  }
}
