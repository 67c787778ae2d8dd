/*
 * Dagger members injector for StoreInputPhoneNumberActivity: it sets the fragment injector through
 * PhantomActivityMembersInjector and takes analyticsTracker from its provider, which must happen
 * before initViews uses the tracker.
 */
package kudo.mobile.sdk.phantom.onboarding.phonenumber;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.sdk.phantom.base.PhantomActivityMembersInjector;

public final class StoreInputPhoneNumberActivityInjector implements MembersInjector {

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Any instance that is not this activity fails the cast with ClassCastException.
    StoreInputPhoneNumberActivity activity = (StoreInputPhoneNumberActivity) instance;
    PhantomActivityMembersInjector.injectFragmentInjector(activity, fragmentInjectorProvider.get());
    activity.analyticsTracker = analyticsTrackerProvider.get();
  }

  /**
   * Lets the tracker be set directly without going through the provider.
   */
  public static void injectAnalyticsTracker(StoreInputPhoneNumberActivity activity,
      AnalyticsTracker analyticsTracker) {
    activity.analyticsTracker = analyticsTracker;
  }
}
