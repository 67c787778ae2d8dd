/*
 * Dialog fragment showing an AlertDialog with a title, a message and positive and negative
 * buttons, built from fields that newInstance sets. Both buttons forward their clicks to the
 * single listener given to newInstance, which tells them apart by the which argument. With no
 * listener, the buttons only close the dialog.
 */
package kudo.mobile.app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

public final class ConfirmDialogFragment extends AppCompatDialogFragment {

    CharSequence title;
    CharSequence message;
    CharSequence positiveText;
    CharSequence negativeText;
    int          theme;
    private DialogInterface.OnClickListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getActivity(),
                theme)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, (dialog, which) -> onNegativeClick(dialog,
                    which))
                .setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(dialog,
                    which));
        // A dialog with a listener cannot be dismissed by back or an outside touch, so the user
        // must answer with one of the buttons.
        if (listener != null) {
            setCancelable(false);
        }
        return builder.create();
    }

    private void onNegativeClick(final DialogInterface dialog, final int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    private void onPositiveClick(final DialogInterface dialog, final int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    /**
     * Fields are set directly on the new instance rather than put into a Bundle; theme is handed
     * to AlertDialog.Builder as its theme resource.
     */
    public static ConfirmDialogFragment newInstance(CharSequence title, CharSequence message,
                                                    CharSequence positiveText, CharSequence negativeText,
                                                    int theme, final DialogInterface.OnClickListener listener) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.title = title;
        dialogFragment.message = message;
        dialogFragment.positiveText = positiveText;
        dialogFragment.negativeText = negativeText;
        dialogFragment.theme = theme;
        dialogFragment.listener = listener;
        return dialogFragment;
    }

}
