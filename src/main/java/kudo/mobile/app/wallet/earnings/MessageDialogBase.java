/*
 * Dialog base that holds the icon, title, message and button text of a message dialog and their
 * views, which the subclass fills in. It also holds the listener for the dialog's single button.
 */
package kudo.mobile.app.wallet.earnings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;

public class MessageDialogBase extends BackKeyDialogFragment {
    int iconResId;

    String title;

    String message;

    String buttonText;

    ImageView iconView;

    TextView titleView;

    TextView messageView;

    Button actionButton;

    /**
     * May stay null; the subclass checks for null before calling it, so a dialog without a
     * listener just ignores clicks.
     */
    ButtonClickListener buttonListener;

    public final void setButtonListener(ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    interface ButtonClickListener {
        void onButtonClick();
    }
}
