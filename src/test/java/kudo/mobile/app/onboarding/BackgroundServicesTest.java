/*
 * Robolectric test that gives one activity recognition result to DetectedActivitiesIntentService
 * and checks what the service posts on the default EventBus. The host is started and launched
 * before the test and stopped after it. The service itself is built and run directly by
 * Robolectric with the update intent.
 */
package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import de.greenrobot.event.EventBus;


import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.service.DetectedActivitiesIntentService;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The part's background services: the activity recognition updates.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
  private AppHost host;
  private Application app;

  @Before
  public void start() throws Exception {
    OnboardingDevice.prepare();
    host = new AppHost().start();
    // Besides starting the host, the app is also launched before the service runs.
    host.launch();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The most probable detected activity is handed to the app's event bus. */
  @Test
  public void detectedActivityIsPosted() {
    Recorder recorder = new Recorder();
    // The recorder is registered on the default bus and unregistered in finally, so a failed
    // assertion does not leave it subscribed.
    EventBus.getDefault().register(recorder);
    try {
      // Walking with confidence 80, time 1000 ms and elapsed time 500 ms. As the only activity it
      // is also the most probable one.
      ActivityRecognitionResult result = new ActivityRecognitionResult(
          new DetectedActivity(DetectedActivity.WALKING, 80), 1000L, 500L);
      Intent update = new Intent(app, DetectedActivitiesIntentService.class)
          .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", result);
      // hasResult confirms that this extra key is the one ActivityRecognitionResult reads, before
      // the service runs.
      assertTrue(ActivityRecognitionResult.hasResult(update));
      // handleIntent calls onHandleIntent on the test thread, so the event is already recorded
      // when the next line checks it.
      Robolectric.buildIntentService(DetectedActivitiesIntentService.class, update)
          .create().handleIntent();

      assertNotNull(recorder.holder);
      assertEquals(DetectedActivity.WALKING, recorder.holder.getActivity().getType());
    } finally {
      EventBus.getDefault().unregister(recorder);
    }
  }

  /**
   * The bus finds the handler by the name onEvent, so the method must stay public under that name;
   * it keeps the last holder posted.
   */
  public static final class Recorder {
    DetectedActivityHolder holder;

    public void onEvent(DetectedActivityHolder holder) {
      this.holder = holder;
    }
  }
}
