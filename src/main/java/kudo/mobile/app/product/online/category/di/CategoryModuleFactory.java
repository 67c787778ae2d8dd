package kudo.mobile.app.product.online.category.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.online.category.CategoryLevel0Adapter;

/**
 * Builds a new CategoryLevel0Adapter (the category list of CategoryMenuActivity) on every get()
 * call and caches nothing, so each injection site receives its own instance.
 */
public final class CategoryModuleFactory implements Factory<CategoryLevel0Adapter> {
  private final CategoryModule module;

  private CategoryModuleFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public final CategoryLevel0Adapter get() {
    return Preconditions.checkNotNull(new CategoryLevel0Adapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryModuleFactory create(CategoryModule module) {
    return new CategoryModuleFactory(module);
  }
}
