/*
 * Dagger factory that builds a new HomePageAdapter on each get(). It stores the module but does
 * not consult it.
 */
package kudo.mobile.app.product.online.homepage.a;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.product.online.homepage.HomePageAdapter;

public final class HomepagePresenterFactory implements Factory<Object> {
  private final HomepageModule module;

  private HomepagePresenterFactory(HomepageModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A constructor result is never null, so this check cannot fail.
    return Preconditions.checkNotNull(
        new HomePageAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomepagePresenterFactory create(HomepageModule module) {
    return new HomepagePresenterFactory(module);
  }
}
