/*
 * Dagger factory for AnalyticsTracker. Each get() reads the application, tracking id, API, SDK key
 * and config resource id from their providers and constructs a new tracker. The user id provider
 * itself is handed over rather than its value. The tracker therefore reads the user id once during
 * construction and again before each Leanplum call.
 */
package kudo.mobile.app.analytic.tracking;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.analytic.network.AnalyticsApi;

public final class AnalyticsTrackerFactory implements Factory {
    private final Provider<Application> applicationProvider;
    /**
     * Its value becomes the analyticsUserId argument, which is used as the Google Analytics and
     * AppsFlyer app user id.
     */
    private final Provider<String> trackingIdProvider;
    private final Provider<String> userIdProvider;
    private final Provider<AnalyticsApi> analyticsApiProvider;
    /**
     * Its value becomes the AppsFlyer key passed to init.
     */
    private final Provider<String> sdkKeyProvider;
    /**
     * Auto-unboxed into the int parameter, so a null from this provider throws
     * NullPointerException, and 0 skips Google Analytics setup.
     */
    private final Provider<Integer> configIdProvider;

    private AnalyticsTrackerFactory(Provider<Application> applicationProvider,
                                    Provider<String> trackingIdProvider,
                                    Provider<String> userIdProvider,
                                    Provider<AnalyticsApi> analyticsApiProvider,
                                    Provider<String> sdkKeyProvider,
                                    Provider<Integer> configIdProvider) {
        this.applicationProvider = applicationProvider;
        this.trackingIdProvider = trackingIdProvider;
        this.userIdProvider = userIdProvider;
        this.analyticsApiProvider = analyticsApiProvider;
        this.sdkKeyProvider = sdkKeyProvider;
        this.configIdProvider = configIdProvider;
    }

    public static AnalyticsTrackerFactory create(Provider<Application> applicationProvider,
                                                 Provider<String> trackingIdProvider,
                                                 Provider<String> userIdProvider,
                                                 Provider<AnalyticsApi> analyticsApiProvider,
                                                 Provider<String> sdkKeyProvider,
                                                 Provider<Integer> configIdProvider) {
        return new AnalyticsTrackerFactory(applicationProvider, trackingIdProvider, userIdProvider,
                analyticsApiProvider, sdkKeyProvider, configIdProvider);
    }

    @Override
    public final Object get() {
        // Builds a new tracker on every call; because the Google Analytics tracker is static,
        // later trackers reuse the one the first nonzero config created.
        return new AnalyticsTracker(applicationProvider.get(), trackingIdProvider.get(),
                userIdProvider, analyticsApiProvider.get(), sdkKeyProvider.get(),
                configIdProvider.get());
    }
}
