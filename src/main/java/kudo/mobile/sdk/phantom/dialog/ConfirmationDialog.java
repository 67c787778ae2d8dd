/*
 * Builds a two-button AlertDialog from values that newInstance stores straight into fields, and
 * onCreateDialog reads them when the dialog is created. Both buttons share one wrapper that
 * forwards to the listener. The wrapper reads the listener field at click time, so
 * setOnClickListener may be called before or after the dialog is shown.
 */
package kudo.mobile.sdk.phantom.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;

/**
 * Two-button confirmation dialog, with an optional icon. Both buttons report to the listener set
 * with {@link #setOnClickListener(DialogInterface.OnClickListener)} (BUTTON_POSITIVE or
 * BUTTON_NEGATIVE); without a listener they only close the dialog.
 */
public final class ConfirmationDialog extends AppCompatDialogFragment {

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private int iconResId;
    private DialogInterface.OnClickListener listener;

    public static ConfirmationDialog newInstance(CharSequence title, CharSequence message,
        CharSequence positiveText, CharSequence negativeText) {
        // Passes iconResId 0, so onCreateDialog skips the setIcon step and the dialog shows no
        // icon.
        return newInstance(title, message, positiveText, negativeText, 0);
    }

    /**
     * An iconResId of 0 shows no icon.
     */
    public static ConfirmationDialog newInstance(CharSequence title, CharSequence message,
        CharSequence positiveText, CharSequence negativeText, int iconResId) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.iconResId = iconResId;
        return dialog;
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // An empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Android never hands out 0 as a resource id, which is why it can mean "no icon" here.
        if (iconResId != 0) {
            builder.setIcon(iconResId);
        }
        // A single callback serves both buttons; its which argument (BUTTON_POSITIVE or
        // BUTTON_NEGATIVE) tells the listener which one was pressed. AlertDialog closes itself
        // after either button, whatever the listener does.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checked on each click rather than captured once, so a null listener turns a
                // click into a plain close.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        };
        builder.setPositiveButton(positiveText, onClick);
        builder.setNegativeButton(negativeText, onClick);
        return builder.create();
    }
}
