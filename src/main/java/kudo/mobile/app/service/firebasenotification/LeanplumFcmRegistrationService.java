/*
 * Job run on Android O and later that starts Leanplum push registration. It returns false because
 * starting the service finishes the job's work, and a stopped job is not rescheduled.
 */
package kudo.mobile.app.service.firebasenotification;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

/**
 * JobService that registers the device with Leanplum for push notifications.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LeanplumFcmRegistrationService extends JobService {
  @Override
  public boolean onStartJob(final JobParameters params) {
    PushRegistrationHelper.startPushRegistration(this);
    return false;
  }

  @Override
  public boolean onStopJob(final JobParameters params) {
    return false;
  }
}
