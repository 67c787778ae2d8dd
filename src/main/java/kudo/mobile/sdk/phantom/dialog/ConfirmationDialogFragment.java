/*
 * Builds an alert dialog whose body is inflated from a custom layout holding a title, message,
 * icon and confirm button. newInstance stores the texts and icon in fields, and onCreateDialog
 * reads them once to fill the views. The listener field is read only when the confirm button is
 * clicked, so setConfirmListener also works after the dialog is shown.
 */
package kudo.mobile.sdk.phantom.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.phantom.R;

/**
 * Confirmation dialog with an icon, a confirm button and a cancel button. The confirm button only
 * reports to the listener set with {@link #setConfirmListener(View.OnClickListener)}; the listener
 * decides whether to dismiss. Cancel closes the dialog.
 */
public final class ConfirmationDialogFragment extends AppCompatDialogFragment {

    /**
     * Set only by newInstance and setConfirmListener; a fragment built with the no-argument
     * constructor leaves them null or 0.
     */
    private CharSequence title;
    private CharSequence message;
    private int iconResId;
    private View.OnClickListener confirmListener;

    /**
     * An iconResId of 0 hides the icon.
     */
    public static ConfirmationDialogFragment newInstance(CharSequence title, CharSequence message,
        int iconResId) {
        ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
        dialog.title = title;
        dialog.message = message;
        dialog.iconResId = iconResId;
        return dialog;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View content =
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom, null, false);

        final TextView titleTV = (TextView) content.findViewById(R.id.dialog_title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title row instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(title);
        }
        ((TextView) content.findViewById(R.id.dialog_message)).setText(message);

        final ImageView icon = (ImageView) content.findViewById(R.id.dialog_icon);
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        } else {
            icon.setVisibility(View.GONE);
        }

        final KudoButton button = (KudoButton) content.findViewById(R.id.dialog_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open until the listener dismisses it; with
                // none, confirm simply closes it.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        // The confirm button sits inside the custom view, so the builder does not auto-dismiss on
        // it; the negative button with a null listener dismisses by AlertDialog's default.
        return new AlertDialog.Builder(getActivity())
            .setView(content)
            .setNegativeButton(R.string.cancel, null)
            .create();
    }
}
