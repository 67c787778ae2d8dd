package kudo.mobile.app.service.firebasenotification;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.leanplum.LeanplumPushRegistrationService;

import java.security.SecureRandom;
import java.util.List;
import java.util.TreeSet;

/**
 * A helper class with utility methods to help register the app with an FCM token with Leanplum
 * servers.
 */
final class PushRegistrationHelper {
  static void startPushRegistration(Context context) {
    context.startService(new Intent(context, LeanplumPushRegistrationService.class));
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  static void scheduleFcmRegistration(Context context) {
    ComponentName serviceName = new ComponentName(context, LeanplumFcmRegistrationService.class);
    // This preferred ID is replaced only when a pending job already uses it.
    final int JOB_ID = -32373478;
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    if (jobScheduler != null) {
      List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
      int freeJobId = findFreeJobId(jobInfos, JOB_ID);
      JobInfo job = new JobInfo.Builder(freeJobId, serviceName)
          .setMinimumLatency(10)
          .build();
      jobScheduler.schedule(job);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static int findFreeJobId(List<JobInfo> jobInfos, int desiredJobId) {
    int freeJobId = desiredJobId;
    if (jobInfos != null && !jobInfos.isEmpty()) {
      TreeSet<Integer> treeSet = new TreeSet<>();
      for (JobInfo j : jobInfos) {
        treeSet.add(j.getId());
      }
      if (treeSet.contains(freeJobId)) { //only need to adjust id if jobInfos contain reserved id
        //try numbers above or below desiredJobId
        if (treeSet.first() > Integer.MIN_VALUE) {
          freeJobId = treeSet.first() - 1;
        } else if (treeSet.last() < Integer.MIN_VALUE) {
          freeJobId = treeSet.last() + 1;
        } else { // no free space greater or smaller, try random numbers
          // Reached only when Integer.MIN_VALUE itself is taken. Random IDs are drawn until one is
          // unused.
          while (treeSet.contains(freeJobId)) {
            freeJobId = new SecureRandom().nextInt();
          }
        }
      }
    }
    return freeJobId;
  }
}
