/*
 * Dagger members injector for StoreWelcomeScreenActivity. injectMembers takes a fragment
 * DispatchingAndroidInjector and an AnalyticsTracker from its two providers. It hands the first to
 * PhantomActivityMembersInjector and writes the second into the activity's analytics field.
 */
package kudo.mobile.sdk.phantom.onboarding.welcome;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.sdk.phantom.base.PhantomActivityMembersInjector;

public final class StoreWelcomeScreenActivityInjector implements MembersInjector<StoreWelcomeScreenActivity> {
    @Override
    public final void injectMembers(StoreWelcomeScreenActivity storeWelcomeScreenActivity) {
        PhantomActivityMembersInjector.injectFragmentInjector(storeWelcomeScreenActivity, this.fragmentInjectorProvider.get());
        storeWelcomeScreenActivity.analytics = this.analyticsTrackerProvider.get();
    }

    private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Sets only the analytics field, from a tracker passed in, and does not touch either provider.
     */
    public static void injectAnalytics(StoreWelcomeScreenActivity storeWelcomeScreenActivity, AnalyticsTracker analyticsTracker) {
        storeWelcomeScreenActivity.analytics = analyticsTracker;
    }
}
