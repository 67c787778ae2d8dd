package kudo.mobile.app.util;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.activity.RetryCounter;

public final class SessionHelper {

  public static void postSessionEvent() {
    EventBus.a().d(new RetryCounter(10));
  }

  public static void syncRememberedCredentials(KudoMobileApplication app, boolean rememberCheck) {
    if (!AccountUtils.isTypeZero()) {
      return;
    }

    final String rememberedUsername = app.getCommonManager().getRememberedUsername();
    final String currentUsername = app.getCommonManager().getCurrentUsername();

    if (rememberCheck && TextUtils.equals(rememberedUsername, currentUsername)) {
      app.getCommonManager().saveRememberedUsername(currentUsername);
      app.getCommonManager().setCurrentUsername("");
    } else if (!rememberCheck && !TextUtils.isEmpty(rememberedUsername)) {
      app.getCommonManager().setCurrentUsername(rememberedUsername);
    }
  }
}
