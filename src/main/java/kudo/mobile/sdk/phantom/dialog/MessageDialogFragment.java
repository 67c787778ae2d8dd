/*
 * Builds a standard AlertDialog from the stored title and message, with one OK button. That button
 * has a null listener, so tapping it only dismisses the dialog.
 */
package kudo.mobile.sdk.phantom.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;

import kudo.mobile.sdk.phantom.R;

/**
 * Plain message dialog with one button that closes it.
 */
public final class MessageDialogFragment extends AppCompatDialogFragment {

    private CharSequence title;
    private CharSequence message;

    public static MessageDialogFragment newInstance(CharSequence title, CharSequence message) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A null or empty title is skipped, so the dialog shows the message with no title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create();
    }
}
