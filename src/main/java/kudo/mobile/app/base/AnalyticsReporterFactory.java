/*
 * Dagger factory for AnalyticsReporter. create stores the API provider, and each get call asks
 * that provider for an API and returns a new reporter.
 */
package kudo.mobile.app.base;

import dagger.internal.Factory;
import kudo.mobile.app.analytic.network.AnalyticsApi;

import javax.inject.Provider;

public final class AnalyticsReporterFactory implements Factory<AnalyticsReporter> {
    private final Provider<AnalyticsApi> analyticsApiProvider;

    private AnalyticsReporterFactory(Provider<AnalyticsApi> analyticsApiProvider) {
        this.analyticsApiProvider = analyticsApiProvider;
    }

    @Override
    public final AnalyticsReporter get() {
        // Nothing is cached, so two get calls give two separate reporters.
        return new AnalyticsReporter(analyticsApiProvider.get());
    }

    public static AnalyticsReporterFactory create(
            Provider<AnalyticsApi> analyticsApiProvider) {
        return new AnalyticsReporterFactory(analyticsApiProvider);
    }

}
