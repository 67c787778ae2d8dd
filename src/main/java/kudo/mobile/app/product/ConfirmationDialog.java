/*
 * Validates a phone number and an e-mail address and passes both to the listener only when both
 * pass. submit checks the phone first, then the e-mail, showing errors on the matching
 * TextInputLayout and focusing the field at fault. The input fields and agentEmail are set by the
 * subclass before submit can run.
 */
package kudo.mobile.app.product;

import android.graphics.Point;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.util.Validators;

/**
 * Dialog that asks for a phone number and an e-mail address.
 */
public class ConfirmationDialog extends BackKeyDialogFragment {

    KudoMobileApplication app;
    KudoEditText phoneInput;
    View clearPhoneButton;
    KudoEditText emailInput;
    View clearEmailButton;
    TextInputLayout phoneLayout;
    TextInputLayout emailLayout;
    String agentEmail;

    public interface ConfirmationListener {
        void onConfirmed(String phone, String email);
    }

    private ConfirmationListener listener;

    protected final void submit() {
        // Only a valid phone sets this to true and any e-mail failure resets it, so both must
        // pass; with an empty phone and a valid e-mail it stays false.
        boolean isValid = false;
        if (TextUtils.isEmpty(this.phoneInput.getText())) {
            this.phoneLayout.setError(getString(R.string.alert_empty_phone));
            this.phoneInput.requestFocus();
        } else if (Validators.isValidPhone(this.phoneInput.getText())) {
            this.phoneLayout.setError(null);
            isValid = true;
        } else {
            this.phoneLayout.setError(getString(R.string.alert_valid_phone_number));
            this.phoneInput.requestFocus();
        }
        // Runs even after a phone error so both errors show at once; if both fail, the e-mail
        // field gets focus because it asks last.
        if (TextUtils.isEmpty(this.emailInput.getText())) {
            this.emailLayout.setError(getString(R.string.alert_empty_email));
            this.emailInput.requestFocus();
            isValid = false;
        } else if (Validators.isValidEmail(this.emailInput.getText())) {
            this.emailLayout.setError(null);
        } else {
            this.emailLayout.setError(getString(R.string.alert_valid_email));
            this.emailInput.requestFocus();
            isValid = false;
        }
        if (isValid) {
            // Without a listener a valid form still leaves the dialog open.
            if (this.listener != null) {
                this.listener.onConfirmed(this.phoneInput.getText().toString(), this.emailInput.getText().toString());
                dismiss();
            }
        }
    }

    public final void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        // Integer arithmetic: a 1080-pixel-wide screen gives 102600 / 100 = 1026 pixels.
        final int width = size.x * 95 / 100;
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
    }
}
