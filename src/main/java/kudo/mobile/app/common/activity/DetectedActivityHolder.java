package kudo.mobile.app.common.activity;

import com.google.android.gms.location.DetectedActivity;

/**
 * Holding detected activity
 */
public final class DetectedActivityHolder {

    /** Detected activity instance */
    private DetectedActivity activity;

    /**
     * Constructor for {@link DetectedActivityHolder}
     * @param activity detected activity to hold
     */
    public DetectedActivityHolder(DetectedActivity activity) {
        // The reference is kept exactly as given, and a null passed in comes back from
        // getActivity.
        this.activity = activity;
    }

    /** Retrieve held activity */
    public final DetectedActivity getActivity() {
        return activity;
    }

}
