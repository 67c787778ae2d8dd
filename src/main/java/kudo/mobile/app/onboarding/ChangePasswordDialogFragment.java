/*
 * Shows a dialog with old, new and confirm password fields, checks them, and on success passes the
 * HashUtils.sha256 values of the old and new passwords to a listener before closing. The three
 * layout fields are filled in by the subclass ChangePasswordDialogFragment_. That subclass also
 * wires the confirm button to submit(), so submit() only works after that binding has run.
 * Validation checks every field in one pass, setting or clearing each field's error, rather than
 * stopping at the first failure.
 */
package kudo.mobile.app.onboarding;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.ViewGroup;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.onboarding.registration.PasswordException;
import kudo.mobile.app.onboarding.registration.tiered.PasswordValidator;

public class ChangePasswordDialogFragment extends AppCompatDialogFragment {
    /**
     * Class tag use for comparison.
     */
    public static final String TAG = "kudo.mobile.app.onboarding.a";

    /**
     * old password input layout view component.
     */
    TextInputLayout oldPasswordLayout;

    /**
     * new password input layout view component.
     */
    TextInputLayout newPasswordLayout;

    /**
     * new password confirmation input layout view component.
     */
    TextInputLayout confirmPasswordLayout;

    protected OnPasswordChangeListener listener;

    public ChangePasswordDialogFragment() {
    }

    /**
     * Returns the view-binding subclass rather than this class, because only the subclass inflates
     * the layout and fills the layout fields. The listener is set directly on the field and not
     * kept in the arguments bundle, so it is null again if the system recreates the fragment.
     */
    public static ChangePasswordDialogFragment_ newInstance(OnPasswordChangeListener listener) {
        ChangePasswordDialogFragment_ dialog = new ChangePasswordDialogFragment_();
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Performs password change validation and communicates the change through callback.
     */
    final void submit() {
        final String oldPassword = oldPasswordLayout.getEditText().getText().toString();
        final String newPassword = newPasswordLayout.getEditText().getText().toString();
        final String confirmPassword = confirmPasswordLayout.getEditText().getText().toString();
        // Only a fully valid form reaches the listener and closes the dialog; otherwise the dialog
        // stays open with the field errors visible.
        if (validate(oldPassword, newPassword, confirmPassword)) {
            if (listener != null) {
                // Only hashed values leave the dialog; with a null listener the dialog still
                // closes.
                listener.onPasswordChanged(HashUtils.sha256(oldPassword),
                        HashUtils.sha256(newPassword));
            }
            dismiss();
        }
    }

    /**
     * Validate all three input change password.
     *
     * @param oldPasswordString password text in old password input.
     * @param newPasswordString password text in new password input.
     * @param confirmPasswordString password text in new password confirmation input.
     */
    private boolean validate(String oldPasswordString, String newPasswordString,
            String confirmPasswordString) {
        // Each check runs in its own try block, so one failing field does not skip the others and
        // every field shows its own current error.
        boolean inputFilled = true;
        try {
            PasswordValidator.requireNotEmpty(oldPasswordString);
            // Clearing here removes a message left over from an earlier failed submit.
            oldPasswordLayout.setErrorEnabled(false);
        } catch (PasswordException e) {
            oldPasswordLayout.setError(e.getErrorMessage());
            inputFilled = false;
        }

        try {
            PasswordValidator.validatePassword(newPasswordString);
            // A new password exactly equal to the old one (case-sensitive) is rejected with the
            // TOO_COMMON code, even when it passed the validator.
            if (newPasswordString.equals(oldPasswordString)) {
                throw new PasswordException(PasswordException.ErrorCode.TOO_COMMON);
            }
            newPasswordLayout.setErrorEnabled(false);
        } catch (PasswordException e) {
            newPasswordLayout.setError(e.getErrorMessage());
            inputFilled = false;
        }

        try {
            PasswordValidator.validatePasswordConfirmation(newPasswordString, confirmPasswordString);
            confirmPasswordLayout.setErrorEnabled(false);
        } catch (PasswordException e) {
            confirmPasswordLayout.setError(e.getErrorMessage());
            inputFilled = false;
        }

        return inputFilled;
    }

    /**
     * Fires on every dismissal, including the one submit() causes after a success, so the listener
     * gets onDismissed after onPasswordChanged.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Makes the dialog window full width with its height fitted to the content, and does this on
     * every resume.
     */
    @Override public void onResume() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Owner callback: changes arrive hashed through onPasswordChanged, and any closing of the
     * dialog arrives through onDismissed.
     */
    public interface OnPasswordChangeListener {
        void onDismissed();

        void onPasswordChanged(String oldPassword, String newPassword);
    }
}
