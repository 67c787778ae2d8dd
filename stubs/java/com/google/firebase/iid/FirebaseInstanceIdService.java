/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which was removed from
 * firebase-iid 19+ (the served version). The rest of the package is the served library. A plain
 * Service: an intent with the INSTANCE_ID_EVENT action calls onTokenRefresh, then the service stops.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /** The action the manifest's intent filter names for this service. */
    public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /** Called when the instance id token may have changed; subclasses re-register it. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
