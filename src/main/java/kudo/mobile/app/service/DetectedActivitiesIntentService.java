package kudo.mobile.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.activity.DetectedActivityHolder;

/**
 * Each intent is handled on one worker thread, one at a time, and the service stops itself once
 * its queue is empty.
 */
public class DetectedActivitiesIntentService extends IntentService {

    protected static final String SERVICE_NAME = "DetectedActivitiesIntentService";

    public DetectedActivitiesIntentService() {
        // Name the worker thread.
        super(SERVICE_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Called when a new activity detection update is available.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // If the intent contains an update
        if (intent != null && ActivityRecognitionResult.hasResult(intent)) {

            // Get the most probable activity
            DetectedActivity mostProbableActivity = ActivityRecognitionResult
                    .extractResult(intent).getMostProbableActivity();

            // Only the most probable activity is wrapped and handed to the default EventBus. Any
            // other candidates in the result are dropped.
            DetectedActivityHolder detectedActivityHolder = new DetectedActivityHolder(mostProbableActivity);
            EventBus.getDefault().post(detectedActivityHolder);
        }
    }
}
