package kudo.mobile.app.common.activity;

import kudo.mobile.app.common.host.ActivityHost;

/**
 * Listener interface for activity changes
 */
public interface ActivityListener {

    /**
     * Function that will be called when the activity changes
     * @param activity currently handled activity
     * @param value value for activity
     */
    void onActivityChanged(ActivityHost activity, int value);

    /**
     * Function that will be called with a code
     * @param code requested code
     */
    void onCode(int code);

}
