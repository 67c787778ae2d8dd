/*
 * Copies a Navigator into DetailPromoBoxActivity's navigator field, either from the stored
 * Provider through injectMembers or directly through the static helper.
 */
package kudo.mobile.app.promobox;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;

public final class DetailPromoBoxActivityInjector implements MembersInjector
{

  private Provider<Navigator> activityProvider;

  public DetailPromoBoxActivityInjector(Provider<Navigator> activityProvider) {
    this.activityProvider = activityProvider;
  }

  /**
   * The target must be a DetailPromoBoxActivity, because any other object fails the cast.
   */
  @Override
  public final void injectMembers(Object target) {
    ((DetailPromoBoxActivity) target).navigator = activityProvider.get();
  }

  public static void injectActivityProvider(DetailPromoBoxActivity target, Navigator activityProvider) {
    target.navigator = activityProvider;
  }

}
