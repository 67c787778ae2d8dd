/*
 * Dagger factory that builds a new OngoingItemDetailViewModel on each get(). It takes a
 * DssRepository and an ImageUploadRepository from their providers at that moment. Instances come
 * only from create, because the constructor is private.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.repository.DssRepository;

public final class OngoingItemDetailViewModelFactory implements
    Factory<OngoingItemDetailViewModel> {
  private final Provider<DssRepository> repositoryProvider;
  private final Provider<ImageUploadRepository> imageUploaderProvider;

  private OngoingItemDetailViewModelFactory(
              Provider<DssRepository> repositoryProvider, Provider<ImageUploadRepository> imageUploaderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.imageUploaderProvider = imageUploaderProvider;
  }

  @Override
  public final OngoingItemDetailViewModel get() {
    // Each view model gets its uploader from the provider at this call. Two view models share an
    // uploader's section and result LiveData only if the provider hands back the same instance.
    return new OngoingItemDetailViewModel(repositoryProvider.get(), imageUploaderProvider.get());
  }

  public static OngoingItemDetailViewModelFactory create(
      Provider<DssRepository> repositoryProvider, Provider<ImageUploadRepository> imageUploaderProvider) {
    return new OngoingItemDetailViewModelFactory(repositoryProvider, imageUploaderProvider);
  }
}
