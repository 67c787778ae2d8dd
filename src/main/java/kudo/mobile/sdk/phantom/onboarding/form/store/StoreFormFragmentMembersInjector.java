/*
 * Sets StoreFormFragment's analyticTracker field, either from the held provider through
 * injectMembers or directly through the static injectAnalytics.
 */
package kudo.mobile.sdk.phantom.onboarding.form.store;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

public final class StoreFormFragmentMembersInjector implements MembersInjector {
    private Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public final void injectMembers(Object instance) {
        ((StoreFormFragment) instance).analyticTracker = this.analyticsProvider.get();
    }

    public static void injectAnalytics(StoreFormFragment storeFormFragment, AnalyticsTracker analyticsTracker) {
        storeFormFragment.analyticTracker = analyticsTracker;
    }
}
