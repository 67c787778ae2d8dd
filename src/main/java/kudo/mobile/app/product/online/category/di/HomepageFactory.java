/*
 * Dagger factory that builds a new HomePageAdapter on every get() call and caches nothing, so each
 * injection gets its own instance.
 */
package kudo.mobile.app.product.online.category.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.online.homepage.HomePageAdapter;

public final class HomepageFactory implements Factory<HomePageAdapter> {
  private final HomepageModule module;

  private HomepageFactory(HomepageModule module) {
    this.module = module;
  }

  @Override
  public final HomePageAdapter get() {
    // checkNotNull throws only on null, which a freshly constructed object never is.
    return Preconditions.checkNotNull(new HomePageAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomepageFactory create(HomepageModule module) {
    // create is the only way to get a factory, since the constructor is private.
    return new HomepageFactory(module);
  }
}
