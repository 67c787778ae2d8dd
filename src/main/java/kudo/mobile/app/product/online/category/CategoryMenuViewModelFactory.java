/*
 * Dagger factory that builds a new CategoryMenuViewModel from a CategoryLoader on each get() call;
 * the constructor is private, so instances come only from create().
 */
package kudo.mobile.app.product.online.category;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.product.online.category.repository.CategoryLoader;

public final class CategoryMenuViewModelFactory implements Factory<CategoryMenuViewModel> {
  private final Provider<CategoryLoader> repositoryProvider;

  private CategoryMenuViewModelFactory(Provider<CategoryLoader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryMenuViewModel get() {
    // The loader is fetched from its provider on every call rather than stored.
    return new CategoryMenuViewModel(repositoryProvider.get());
  }

  public static CategoryMenuViewModelFactory create(
      Provider<CategoryLoader> repositoryProvider) {
    return new CategoryMenuViewModelFactory(repositoryProvider);
  }
}
