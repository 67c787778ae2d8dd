/*
 * Sets the activity's analytics field from a provider; the static method writes the field
 * directly, which needs that field to be package-visible rather than private.
 */
package kudo.mobile.app.transactions.tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

public final class DeliveryTrackingMembersInjector implements
        MembersInjector<DeliveryTrackingActivity> {
    private Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public final void injectMembers(DeliveryTrackingActivity instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(DeliveryTrackingActivity instance,
            AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
}
