/*
 * Wraps a single Play services DetectedActivity, set once at construction.
 */
package kudo.mobile.sdk.phantom.location;

import com.google.android.gms.location.DetectedActivity;

public final class ActivityHolder {

    private DetectedActivity activity;

    public ActivityHolder(final DetectedActivity activity) {
        this.activity = activity;
    }

}
