package kudo.mobile.app.common.activity;

import android.content.Context;

/**
 * Common interface for handling detected activities
 */
public interface ActivityUpdateHandler {

    /**
     * Implementations get a StatusFlag, which can only be read through getEnabled.
     */
    void initialize(Context context, StatusFlag status);

    void handleActivity(DetectedActivityHolder activity);

}
