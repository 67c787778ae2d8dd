/*
 * Dialog for changing a PIN, acting as the view side of PinFormContract. submit() reads the three
 * fields and hands them to ChangePinPresenter, which calls back showOldError, showNewError,
 * showConfirmError or onSubmitted. onSubmitted hashes both PINs with HashUtils.sha256, passes them
 * to the listener and dismisses the dialog. ChangePinDialogFragment_ binds the views and then
 * calls init(), which creates the presenter, so submit() and onDismiss() rely on init() having run
 * first.
 */
package kudo.mobile.app.onboarding;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.view.ViewGroup;
import android.view.Window;

import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.ui.listener.AmountTextWatcher;

public class ChangePinDialogFragment extends AppCompatDialogFragment implements PinFormContract.PinFormView {
    /**
     * Class tag use for comparison.
     */
    @SuppressWarnings("HardCodedStringLiteral") public static final String TAG = "kudo.mobile.app.onboarding.d";

    protected OnPinChangeListener listener;

    /**
     * old pin input layout view component.
     */
    TextInputLayout oldPinLayout;

    /**
     * new pin input layout view component.
     */
    TextInputLayout newPinLayout;

    /**
     * new pin confirmation input layout view component.
     */
    TextInputLayout confirmPinLayout;

    /**
     * Created in init(); it keeps this fragment as its view and drives all validation callbacks.
     */
    private ChangePinPresenter presenter;

    public ChangePinDialogFragment() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null)
            listener.onDismissed();

        // Runs after the listener's onDismissed, so the owner hears about the dismissal before the
        // presenter is cleared.
        presenter.clear();
    }

    @Override public void onResume() {

        Window window = getDialog().getWindow();
        // Full-width, content-height window; skipped when the dialog has no window.
        if (window != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();

    }

    /**
     * Returns the view-binding subclass. The listener is set on the field rather than in
     * arguments, so it does not survive the fragment being recreated.
     */
    public static ChangePinDialogFragment_ newInstance(OnPinChangeListener listener) {
        ChangePinDialogFragment_ dialog = new ChangePinDialogFragment_();
        dialog.listener = listener;
        return dialog;
    }


    /**
     * Called once the layouts are bound. It builds the presenter with this fragment as its view,
     * attaches an AmountTextWatcher to each edit field and enables the visibility toggles.
     */
    public final void init() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        presenter = new ChangePinPresenter(this);
        oldPinLayout.getEditText().addTextChangedListener(new AmountTextWatcher(oldPinLayout));
        newPinLayout.getEditText().addTextChangedListener(new AmountTextWatcher(newPinLayout));
        confirmPinLayout.getEditText().addTextChangedListener(new AmountTextWatcher(confirmPinLayout));
        oldPinLayout.setPasswordVisibilityToggleEnabled(true);
        newPinLayout.setPasswordVisibilityToggleEnabled(true);
        confirmPinLayout.setPasswordVisibilityToggleEnabled(true);
    }

    /**
     * Handles error on confirm pin.
     *
     * @param message the error message.
     */
    @Override public final void showConfirmError(String message) {
        // Focus also moves to the failing field. The presenter reports old, new, then confirm, so
        // when several fields fail, focus ends on the last one reported.
        confirmPinLayout.setError(message);
        confirmPinLayout.requestFocus();
    }

    /**
     * Handles error on new pin.
     *
     * @param message the error message.
     */
    @Override public final void showNewError(String message) {
        newPinLayout.setError(message);
        newPinLayout.requestFocus();
    }

    /**
     * Handles error on old pin.
     *
     * @param message the error message.
     */
    @Override public final void showOldError(String message) {
        oldPinLayout.setError(message);
        oldPinLayout.requestFocus();
    }

    /**
     * Validate and submit the pin change.
     */
    @SuppressWarnings("HardCodedStringLiteral") final void submit() {
        Editable oldPasswordString = oldPinLayout.getEditText().getText();
        Editable newPasswordString = newPinLayout.getEditText().getText();
        Editable confirmPasswordString = confirmPinLayout.getEditText().getText();
        // Passes plain strings to the presenter, which alone decides whether onSubmitted is
        // called.
        presenter.validate(oldPasswordString.toString(), newPasswordString.toString(), confirmPasswordString.toString());
    }

    /**
     * Hashes both pins, hands them to the listener and closes the dialog.
     */
    @Override
    public final void onSubmitted(final String oldPassword, final String newPassword) {
        // The presenter passes the raw PINs here only after all its checks pass; the listener
        // receives only their hashes.
        if (listener != null) {
            listener.onPinChanged(HashUtils.sha256(oldPassword),
                    HashUtils.sha256(newPassword));
        }

        // Dismissing triggers onDismiss, so the listener then also gets onDismissed.
        dismiss();
    }

    /**
     * Owner callback; PIN values arrive already hashed.
     */
    public interface OnPinChangeListener {

        void onDismissed();

        void onPinChanged(String oldPinString, String newPinString);
    }
}
