/*
 * Keypad actions the PIN screen handles: a digit press, delete and the visibility toggle.
 */
package kudo.mobile.app.pin;

import android.view.View;

public interface PinInputView {

  void onDigitClicked(View view);

  void deleteDigit();

  void toggleVisibility();
}
