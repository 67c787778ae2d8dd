/*
 * Sends analytics events to a remote endpoint without waiting for an answer: track hands each
 * payload to the API and queues the request, and nothing is done with the outcome.
 */
package kudo.mobile.app.base;

import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.rest.ResultCallback;

public final class AnalyticsReporter implements AnalyticsTracker {

    private AnalyticsApi analyticsApi;

    AnalyticsReporter(AnalyticsApi analyticsApi) {
        this.analyticsApi = analyticsApi;
    }

    /**
     * Sends an event to the API endpoint
     *
     * @param analytic event
     */
    @Override
    public final void track(AnalyticsPayload analytic) {
        // Every callback branch is empty, so successes, error statuses and transport failures are
        // all dropped; the second enqueue argument is passed as null.
        analyticsApi.sendAnalytic(analytic).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(int status, String message) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, null);
    }
}
