/*
 * Dagger factory that builds a CategoryRepository from the CategoryApi its provider supplies,
 * making a new repository on every get() call.
 */
package kudo.mobile.app.product.online.category.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.online.category.api.CategoryApi;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<CategoryApi> apiProvider;

  private CategoryRepositoryFactory(Provider<CategoryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final CategoryRepository get() {
    // This can call the package-private constructor because it is in the same package.
    return new CategoryRepository(apiProvider.get());
  }

  public static CategoryRepositoryFactory create(Provider<CategoryApi> apiProvider) {
    // create is the only way to get a factory, since the constructor is private.
    return new CategoryRepositoryFactory(apiProvider);
  }
}
