/*
 * Inflates dialog_custom, fills its title and message, always hides its icon, and makes the
 * layout's own KudoButton the confirm action. The AlertDialog around it adds only a Cancel button.
 * Unlike ConfirmationDialogFragment, this dialog never shows an icon.
 */
package kudo.mobile.sdk.phantom.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.phantom.R;

/**
 * Information dialog that asks the user to go on with an action. The confirm button reports to the
 * listener set with {@link #setOnConfirmListener(View.OnClickListener)}, which dismisses the dialog
 * itself; cancel only closes it.
 */
public final class InfoDialogFragment extends AppCompatDialogFragment {

    private CharSequence title;
    private CharSequence message;
    private View.OnClickListener confirmListener;

    public static InfoDialogFragment newInstance(CharSequence title, CharSequence message) {
        InfoDialogFragment dialog = new InfoDialogFragment();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    public void setOnConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View content =
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom, null, false);

        final TextView titleTV = (TextView) content.findViewById(R.id.dialog_title);
        // TextUtils.isEmpty is true for both null and "", so either one hides the title row
        // instead of leaving it blank.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(title);
        }
        ((TextView) content.findViewById(R.id.dialog_message)).setText(message);
        // The shared layout has an icon slot, but this dialog has no icon, so the slot is removed
        // from the layout.
        content.findViewById(R.id.dialog_icon).setVisibility(View.GONE);

        final KudoButton button = (KudoButton) content.findViewById(R.id.dialog_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the click does not dismiss the dialog; the listener must
                // call dismiss itself or the dialog stays open.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        // The inflated view supplies the title, message and confirm button. The builder adds only
        // the Cancel button, and its null listener means a tap just dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
            .setView(content)
            .setNegativeButton(R.string.cancel, null)
            .create();
    }
}
