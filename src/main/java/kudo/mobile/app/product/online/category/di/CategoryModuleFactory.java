package kudo.mobile.app.product.online.category.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.online.category.di.CategoryHandler;

/**
 * Builds a new CategoryHandler on every get() call and caches nothing, so each injection site
 * receives its own instance.
 */
public final class CategoryModuleFactory implements Factory<CategoryHandler> {
  private final CategoryModule module;

  private CategoryModuleFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public final CategoryHandler get() {
    return Preconditions.checkNotNull(new CategoryHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryModuleFactory create(CategoryModule module) {
    return new CategoryModuleFactory(module);
  }
}
