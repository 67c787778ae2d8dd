/*
 * Handles incoming FCM messages. The Leanplum superclass processes each message first. A JSON
 * payload under the "message" data key is then parsed into a PushPayload, stamped with the receive
 * time, a new flag and the user's phone number, and shown as a notification if it asks to notify
 * and has not expired.
 */
package kudo.mobile.app.service.firebasenotification;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.leanplum.LeanplumPushFirebaseMessagingService;

import java.util.Date;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.newsfeed.PushPayload;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.AccountUtils;

public class KudoFirebaseMessagingService extends LeanplumPushFirebaseMessagingService {

  private static final String TAG = "KudoFirebaseMessagingService";

  KudoMobileApplication application;

  @Override
  public void onCreate() {
    super.onCreate();
    // Cached here because the service lifecycle runs onCreate() before any message is delivered.
    application = KudoMobileApplication_.getInstance();
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);

    StringBuilder debug = new StringBuilder();
    debug.append("Firebase onMessageReceived From: ").append(remoteMessage.getFrom());

    if (remoteMessage.getData().size() > 0) {

      // Messages without data, or with an empty or missing "message" value, get no app
      // notification beyond what the superclass does.
      String message = remoteMessage.getData().get("message");

      if (!TextUtils.isEmpty(message)) {
        try {
          PushPayload payload =
              KudoApi.gson.fromJson(message, PushPayload.class);
          payload.setTime(new Date());
          payload.setNewNotif(true);
          payload.setUserNis(AccountUtils.getPhoneNumber());
          if (payload.isNotify()) {
            boolean isExpired = false;
            Date expiredDate = payload.getExpiredDate();
            // A null expiry never expires, and an expiry equal to the current time still counts as
            // current because before() is strict.
            if (expiredDate != null && expiredDate.before(new Date())) {
              isExpired = true;
            }
            if (!isExpired) {
              application.getUiHelper().showNotification(payload);
            }
          }
        } catch (Exception e) {
          // Any failure in parsing or display is reported to CrashReporter and the message is
          // dropped.
          CrashReporter.logError(e);
        }
      }
    }
  }

}
