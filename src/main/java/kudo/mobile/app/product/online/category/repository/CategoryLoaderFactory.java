/*
 * Dagger factory that builds a new CategoryLoader on each get() call and takes the repository from
 * its provider at that moment.
 */
package kudo.mobile.app.product.online.category.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryLoaderFactory implements Factory<CategoryLoader> {
  private final Provider<CategoryRepository> repositoryProvider;

  private CategoryLoaderFactory(Provider<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final CategoryLoader get() {
    // The provider is asked on every call, so whether loaders share a repository depends on how
    // that provider is scoped.
    return new CategoryLoader(repositoryProvider.get());
  }

  public static CategoryLoaderFactory create(Provider<CategoryRepository> repositoryProvider) {
    return new CategoryLoaderFactory(repositoryProvider);
  }
}
