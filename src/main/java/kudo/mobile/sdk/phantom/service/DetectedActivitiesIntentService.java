/*
 * IntentService that receives activity-recognition results from Google Play services, which
 * PhantomService requests through a PendingIntent aimed at this service. On its worker thread it
 * extracts the most probable DetectedActivity, wraps it in an ActivityHolder and posts it on the
 * default EventBus. Null intents and intents without a recognition result are ignored.
 */
package kudo.mobile.sdk.phantom.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import de.greenrobot.event.EventBus;
import kudo.mobile.sdk.phantom.location.ActivityHolder;

public class DetectedActivitiesIntentService extends IntentService {

    /**
     * Passed to the IntentService constructor, which uses it to name the worker thread.
     */
    protected static final String serviceName = DetectedActivitiesIntentService.class.getSimpleName();

    public DetectedActivitiesIntentService() {
        super(serviceName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (ActivityRecognitionResult.hasResult(intent)) {
                ActivityRecognitionResult result = ActivityRecognitionResult
                        .extractResult(intent);
                DetectedActivity activity = result.getMostProbableActivity();
                ActivityHolder activityHolder = new ActivityHolder(activity);
                EventBus.getDefault().post(activityHolder);
            }
        }
    }
}
