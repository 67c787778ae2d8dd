/*
 * Reacts to a refreshed FCM token by starting Leanplum push registration directly before Android
 * O, or through a scheduled job from O on, and then passes the new token to AppsFlyer for
 * uninstall tracking.
 */
package kudo.mobile.app.service.firebasenotification;

import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class KudoFirebaseInstanceIdService extends FirebaseInstanceIdService {

  private static final String TAG = "KudoFirebaseInstanceIdService";

  @Override
  public void onTokenRefresh() {
    super.onTokenRefresh();

    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      PushRegistrationHelper.startPushRegistration(this);
    } else {
      PushRegistrationHelper.scheduleFcmRegistration(this);
    }

    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshedToken);
  }
}
