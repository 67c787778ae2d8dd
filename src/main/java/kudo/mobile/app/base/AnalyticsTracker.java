/*
 * Declares one method that takes an analytics payload to track.
 */
package kudo.mobile.app.base;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;

public interface AnalyticsTracker {

    void track(AnalyticsPayload analyticsPayload);
}
