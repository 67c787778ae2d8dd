/*
 * Dialog that asks for a PIN or a one-time code and hands it to a callback. The generated subclass
 * binds the input, title and message views, calls setupViews, and wires the confirm button to
 * submit. submit rejects an empty entry with an error. Otherwise it passes the value on, hashed
 * with SHA-256 in PIN mode, and dismisses, after which onDismiss reports onDismissed.
 */
package kudo.mobile.app.base;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.AmountTextWatcher;

public class PinConfirmationDialogFragment extends AppCompatDialogFragment {

    public static final String TAG = "kudo.mobile.app.base.aq";

    TextInputLayout pinInput;

    KudoTextView titleView;

    KudoTextView messageView;

    private PinConfirmationCallback callback;
    /**
     * Decides the title, whether the message shows, and whether submit hashes the input.
     * newInstance sets it to true.
     */
    private boolean pinMode = true;

    /**
     * The message line is hidden first and shown again only in OTP mode.
     */
    public final void setupViews() {
        messageView.setVisibility(View.GONE);
        if (!pinMode) {
            titleView.setText(getString(R.string.otp_confirmation_title));
            messageView.setText(getString(R.string.otp_confirmation_msg));
            messageView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(getString(R.string.pin_confirmation_title));
        }
        pinInput.getEditText().addTextChangedListener(new AmountTextWatcher(pinInput));
        pinInput.isErrorEnabled();
    }

    /**
     * An empty field leaves the dialog open with a required error, and nothing is sent. With a
     * value, dismiss runs even when there is no callback.
     */
    final void submit() {
        boolean proceedInput = true;
        Editable pinValue = pinInput.getEditText().getText();
        if (TextUtils.isEmpty(pinValue)) {
            pinInput.setError(getString(R.string.required));
            proceedInput = false;
        }

        if (proceedInput) {
            if (callback != null) {
                // A PIN is only passed on hashed; an OTP is passed as typed
                if (pinMode) {
                    callback.onPinConfirmed(HashUtils.sha256(pinValue.toString()));
                } else {
                    callback.onPinConfirmed(pinValue.toString());
                }
            }
            // Dismissing leads to onDismiss, so a confirmed entry reaches the callback as
            // onPinConfirmed first and then as onDismissed.
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onResume() {
        // Full screen width, with height fitted to the content. This is set before super.onResume.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public static PinConfirmationDialogFragment newInstance(PinConfirmationCallback callback) {
        // Creates the generated subclass so that views and click handling get bound.
        PinConfirmationDialogFragment fragment = new PinConfirmationDialogFragment_();
        fragment.callback = callback;
        fragment.pinMode = true;
        return fragment;
    }

    public interface PinConfirmationCallback {
        void onPinConfirmed(String pin);
        void onDismissed();
    }

}
