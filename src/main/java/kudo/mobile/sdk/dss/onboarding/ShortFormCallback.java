/*
 * Lets a screen show a dialog with a message, or a plain message.
 */
package kudo.mobile.sdk.dss.onboarding;

import android.content.Context;

public interface ShortFormCallback {

  void showDialog(Context context, String dialogMessage);

  void showMessage(String message);
}
