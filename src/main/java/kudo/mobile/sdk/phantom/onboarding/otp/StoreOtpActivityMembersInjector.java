/*
 * Fills the injected members of StoreOtpActivity from providers: first the fragment injector,
 * through the base activity's injector, then the analytics tracker.
 */
package kudo.mobile.sdk.phantom.onboarding.otp;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.sdk.phantom.base.PhantomActivityMembersInjector;

public final class StoreOtpActivityMembersInjector
    implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Any other instance type fails this cast with a ClassCastException.
    StoreOtpActivity target = (StoreOtpActivity) instance;
    PhantomActivityMembersInjector.injectFragmentInjector(target, fragmentInjectorProvider.get());
    target.analyticsTracker = analyticsTrackerProvider.get();
  }

  public static void injectAnalyticsTracker(StoreOtpActivity instance, AnalyticsTracker object) {
    instance.analyticsTracker = object;
  }
}
