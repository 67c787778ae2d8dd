/*
 * Collects a phone number and an email address, validates both and hands them to a listener. A
 * subclass assigns the view fields once the layout exists. validateAndSubmit always checks both
 * fields so that each one gets its own error, and it reports and dismisses only when both pass and
 * a listener is set. onResume sizes the dialog window to 95% of the screen width.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.content.Context;
import android.graphics.Point;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.product.utility.AppResources;
import kudo.mobile.app.ui.KudoEditText;

public class EmailDialogFragment extends BackKeyDialogFragment {

  /**
   * These views are assigned by a subclass after the layout is inflated; validateAndSubmit needs
   * all of them to be non-null.
   */
  KudoEditText phoneField, emailField;
  TextInputLayout phoneLayout, emailLayout;
  View clearPhoneButton, clearEmailButton;

  /**
   * This is the email used to prefill the form; a subclass reads it from the fragment arguments.
   */
  String agentEmail;

  protected final void validateAndSubmit() {
    // The email check runs even when the phone check fails, so both errors show at once; focus
    // ends on the last field that failed, which is email when both fail.
    boolean isValid = true;

    if (TextUtils.isEmpty(phoneField.getText())) {
      phoneLayout.setError(getString(AppResources.StringRes.error_phone_empty));
      phoneField.requestFocus();
      isValid = false;
    } else {
      final Context context = getContext();
      CharSequence phone = phoneField.getText();
      // A phone number passes only if it starts with "0", matches Patterns.PHONE and has a length
      // from 10 up to the max_phone_length resource. For example, "08123456789" has 11 characters
      // and passes if the resource is at least 11, while "8123456789" fails because it does not
      // start with "0".
      boolean phoneResult =
          phone.toString().startsWith("0")
              && Patterns.PHONE.matcher(phone).matches()
              && phone.length() >= 10
              && phone.length() <= context.getResources().getInteger(AppResources.IntegerRes.max_phone_length);
      if (phoneResult) {
        phoneLayout.setError(null);
      } else {
        phoneLayout.setError(getString(AppResources.StringRes.error_phone_invalid));
        phoneField.requestFocus();
        isValid = false;
      }
    }

    if (TextUtils.isEmpty(emailField.getText())) {
      emailLayout.setError(getString(AppResources.StringRes.error_email_empty));
      emailField.requestFocus();
      isValid = false;
    } else {
      Editable text = emailField.getText();
      if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
        emailLayout.setError(getString(AppResources.StringRes.error_email_invalid));
        emailField.requestFocus();
        isValid = false;
      } else {
        emailLayout.setError(null);
      }
    }

    if (!isValid) {
      return;
    }

    // With no listener set, valid input is neither sent nor dismissed, and the dialog stays open.
    if (listener != null) {
      listener.onButtonSend(phoneField.getText().toString(), emailField.getText().toString());
      dismiss();
    }
  }

  public final void setListener(OnButtonSendListener listener) {
    this.listener = listener;
  }

  public interface OnButtonSendListener {
    void onButtonSend(String phone, String email);
  }

  private OnButtonSendListener listener;

  @Override
  public void onResume() {
    // adjust the dialog width and let the window resize when the keyboard shows
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // The integer math rounds down, so a width of 1080 px gives 1080 * 95 / 100 = 1026.
    int width = size.x * 95 / 100;
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    super.onResume();
  }
}
