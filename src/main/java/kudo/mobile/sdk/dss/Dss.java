package kudo.mobile.sdk.dss;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import kudo.mobile.sdk.dss.base.DssBaseException;
import kudo.mobile.sdk.dss.onboarding.ShortFormCallback;
import kudo.mobile.sdk.dss.onboarding.ShortFormRegistrationActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListActivity;

/**
 * DSS SDK entry point.
 */
public final class Dss {
  /**
   * Read and written only inside the synchronized methods initialize and isInitialized, which
   * share the class lock.
   */
  private static Boolean initialized = false;

  private static String apiKey;
  private static Context context;

  /**
   * Stays null until a start method runs. Each start call then overwrites it with the newest
   * token.
   */
  private static String token;

  private static ShortFormCallback callback;

  /**
   * Only the first call has any effect. Later calls keep the first key and context, even if the
   * new arguments differ.
   */
  public static synchronized void initialize(Application application, String dssApiKey) {
    if (initialized) {
      return;
    }

    apiKey = dssApiKey;
    // The application-level context is kept, not the caller's component context.
    context = application.getApplicationContext();

    initialized = true;
  }

  /**
   * Every public method except initialize calls this first, so each one throws DssBaseException
   * until initialize has run.
   */
  private static void checkInitialized() {
    if (!isInitialized()) {
      throw new DssBaseException("The SDK has not been initialized, "
          + "make sure to call "
          + "Dss.sdkInitialize() first.");
    }
  }

  private static synchronized boolean isInitialized() {
    return initialized;
  }

  public static String getApiKey() {
    checkInitialized();
    return apiKey;
  }

  /**
   * Get current user's token.
   */
  public static String getToken() {
    checkInitialized();
    return token;
  }

  /**
   * DSS short form (onboarding) form entry point.
   *
   * @param context {@link Context} that starts the activity.
   * @param token user's DSS token.
   */
  public static void startShortFormRegistration(Context context, String token) {
    checkInitialized();
    // This overwrites any token from an earlier start call, and the token is stored before the
    // activity is launched.
    Dss.token = token;

    context.startActivity(new Intent(context, ShortFormRegistrationActivity.class));
  }

  /**
   * Set callback for DSS short form registration.
   *
   * @param shortFormCallback callback to use.
   */
  public static void setCallback(ShortFormCallback shortFormCallback) {
    checkInitialized();
    // Passing null clears the callback, which turns openOnboarding and handleEvent into no-ops.
    callback = shortFormCallback;
  }

  /**
   * Forwards the context and value to the callback, if one is set.
   */
  public static void openOnboarding(Context context, String msisdn) {
    checkInitialized();
    // With no callback set, the call returns silently and nothing is shown.
    if (callback != null) {
      callback.showDialog(context, msisdn);
    }
  }

  /**
   * Forwards the action to the callback, if one is set.
   */
  public static void handleEvent(String action) {
    checkInitialized();
    if (callback != null) {
      callback.showMessage(action);
    }
  }

  /**
   * DSS long form menu entry point.
   *
   * @param context {@link Context} that starts the activity.
   * @param token user's DSS token.
   * @param idSubmission id submission.
   */
  public static void startLongFormMenu(Context context, String token, String idSubmission) {
    checkInitialized();
    Dss.token = token;

    Intent intent = new Intent(context, LongFormMenuActivity.class);
    // The submission id reaches the activity only through this extra, so the key string must match
    // what the receiving side reads.
    intent.putExtra("extra_submission_id", idSubmission);

    context.startActivity(intent);
  }

  /**
   * DSS ongoing (ongoing submission list) entry point.
   *
   * @param context {@link Context} that starts the activity.
   * @param token user's DSS token.
   */
  public static void startOngoingSubmissionList(Context context, String token) {
    checkInitialized();
    Dss.token = token;

    context.startActivity(new Intent(context, OngoingSubmissionListActivity.class));
  }
}
