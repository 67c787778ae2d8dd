/*
 * Sets the analytics tracker on a StoreOwnerFormFragment in one of two ways: through the untyped
 * MembersInjector callback, which casts its argument and reads the provider, or directly through
 * the static helper.
 */
package kudo.mobile.sdk.phantom.onboarding.form.owner;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

public final class AnalyticsMembersInjector
        implements MembersInjector {

    private Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public final void injectMembers(Object instance) {
        ((StoreOwnerFormFragment) instance).analytics = analyticsProvider.get();
    }

    public static void injectAnalytics(StoreOwnerFormFragment instance,
            AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
}
