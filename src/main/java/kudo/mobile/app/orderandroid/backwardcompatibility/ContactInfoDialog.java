/*
 * Collects and checks a phone number and an email address, then passes both strings to a
 * ContactInfoListener. The view fields must be bound before submit runs. submit marks each bad
 * field with an error on its TextInputLayout and calls the listener only when both fields pass.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.graphics.Point;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoEditText;

public class ContactInfoDialog extends BackKeyDialogFragment {

  public interface ContactInfoListener {
    void onSubmit(String phone, String email);
  }

  private ContactInfoListener listener;

  String agentEmail;

  KudoEditText phone;
  View phoneClear;
  KudoEditText email;
  View emailClear;
  TextInputLayout phoneLayout;
  TextInputLayout emailLayout;

  protected final void submit() {
    boolean isValidPhone = true;
    boolean isValidEmail = true;

    // Both fields are always checked, so both errors can show at once. Email is checked last, so
    // it takes focus when both fields are invalid.
    if (TextUtils.isEmpty(phone.getText())) {
      isValidPhone = false;
      phoneLayout.setError(getString(R.string.error_phone_empty));
      phone.requestFocus();
    } else if (!(phone.getText().toString().startsWith("0")
        && Patterns.PHONE.matcher(phone.getText()).matches()
        && phone.getText().length() >= 10
        && phone.getText().length() <= getContext().getResources().getInteger(R.integer.max_phone_length))) {
      // A valid number starts with 0 and has between 10 and the configured maximum characters
      isValidPhone = false;
      // Reached for, e.g., "8123456789", which lacks the leading 0, or "0812345", which is under
      // 10 characters.
      phoneLayout.setError(getString(R.string.error_phone_invalid));
      phone.requestFocus();
    } else {
      // Clearing the error removes a message left from an earlier failed submit.
      phoneLayout.setError(null);
    }

    if (TextUtils.isEmpty(email.getText())) {
      isValidEmail = false;
      emailLayout.setError(getString(R.string.error_email_empty));
      email.requestFocus();
    } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches()) {
      isValidEmail = false;
      emailLayout.setError(getString(R.string.error_email_invalid));
      email.requestFocus();
    } else {
      emailLayout.setError(null);
    }

    if (!isValidPhone || !isValidEmail) {
      return;
    }

    // With no listener set, a valid submit leaves the dialog open.
    if (listener != null) {
      listener.onSubmit(phone.getText().toString(), email.getText().toString());
      dismiss();
    }
  }

  public final void setListener(ContactInfoListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResume() {
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // Integer math: a 1080-pixel-wide screen gives 1080 * 95 / 100 = 1026 pixels.
    int width = size.x * 95 / 100;

    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    super.onResume();
  }
}
