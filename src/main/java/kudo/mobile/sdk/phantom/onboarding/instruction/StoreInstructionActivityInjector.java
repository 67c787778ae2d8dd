/*
 * Injects the activity's fields: first the fragment injector through the shared PhantomActivity
 * helper, then the analytics tracker, each taken from its provider at injection time.
 */
package kudo.mobile.sdk.phantom.onboarding.instruction;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.sdk.phantom.base.PhantomActivityMembersInjector;

public final class StoreInstructionActivityInjector implements MembersInjector<StoreInstructionActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public void injectMembers(StoreInstructionActivity instance) {
    PhantomActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * This can assign the field directly because analytics has package access and this class is in
   * the same package.
   */
  public static void injectAnalytics(StoreInstructionActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
