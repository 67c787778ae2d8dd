package kudo.mobile.app.fpm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Performance monitoring hooks for every activity. The application registers it as its activity
 * lifecycle callbacks, so the activity in front is known to ForceCloseTracer as the last activity
 * of a force close.
 */
public class FpmConfig implements Application.ActivityLifecycleCallbacks {

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  /**
   * The resumed activity is the one in front, so its name is what a force close reports.
   */
  @Override
  public void onActivityResumed(Activity activity) {
    ForceCloseTracer.getInstance().setActivityName(activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
