/*
 * Posts the session retry event and keeps the stored credential values in the common manager in
 * step.
 */
package kudo.mobile.app.util;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.activity.RetryCounter;

public final class SessionHelper {

  public static void postSessionEvent() {
    // Subscribers on the default EventBus receive a RetryCounter built with 10.
    EventBus.getDefault().post(new RetryCounter(10));
  }

  /**
   * Guest sessions only: the remembered value is the session's guest token, the current one its
   * auth token.
   */
  public static void syncRememberedCredentials(KudoMobileApplication app, boolean rememberCheck) {
    if (!AccountUtils.isTypeZero()) {
      return;
    }

    // The remembered value is read from the stored phone number, and the current one from the
    // stored token.
    final String rememberedUsername = app.getCommonManager().getPhoneNumber();
    final String currentUsername = app.getCommonManager().getToken();

    // TextUtils.equals treats two nulls as equal, so both values being unset also matches. In that
    // case the token moves into the user name and is then cleared.
    if (rememberCheck && TextUtils.equals(rememberedUsername, currentUsername)) {
      app.getCommonManager().setUserName(currentUsername);
      app.getCommonManager().setToken("");
    } else if (!rememberCheck && !TextUtils.isEmpty(rememberedUsername)) {
      // When remembering is off, a non-empty remembered value is written back as the token; in all
      // other cases nothing changes.
      app.getCommonManager().setToken(rememberedUsername);
    }
  }
}
