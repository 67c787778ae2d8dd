/*
 * Confirmation dialog fragment that onCreateDialog builds in one of two forms. newInstance sets up
 * the simple form: a themed AlertDialog whose two buttons pass their clicks to the listener. The
 * other form inflates a custom layout, hides an empty title or message and the second button when
 * it has no text, and dismisses the fragment before calling the listener. A listener set when the
 * dialog is created makes it non-cancelable, so only its buttons close it.
 */
package kudo.mobile.sdk.grovo.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.grovo.AppResources;

public final class ConfirmDialog extends AppCompatDialogFragment {

    CharSequence title;
    CharSequence positiveText;
    CharSequence negativeText;
    CharSequence message;
    /**
     * True from newInstance; false selects the custom layout, and only code in this package can
     * set it.
     */
    boolean simple;
    /**
     * Style resource used by the simple form only; the custom form's builder uses the activity's
     * default theme.
     */
    int theme;
    /**
     * Receives the button clicks in both forms; when null, a click only closes the dialog.
     */
    private DialogInterface.OnClickListener listener;

    /**
     * Must be called before the dialog is created for it to make the dialog non-cancelable. Clicks
     * read the field when they happen, so a listener set later still receives them.
     */
    public final void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final  Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfirmDialog fragment = this;

        if (simple) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), theme)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(negativeText, this::onNegativeClick)
                    .setPositiveButton(positiveText, this::onPositiveClick)
                    .create();

            if (listener != null) {
                fragment.setCancelable(false);
            }

            return dialog;
        } else {
            View contentView = LayoutInflater
                    .from(getContext())
                    .inflate(AppResources.AppLayouts.dialog_confirm, null, false);

            TextView titleView = contentView.findViewById(AppResources.AppViewIds.dialog_title);
            if (TextUtils.isEmpty(this.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(this.title);
            }

            TextView messageView = contentView.findViewById(AppResources.AppViewIds.dialog_message);
            if (TextUtils.isEmpty(this.message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(this.message);
            }

            // The primary button shows positiveText; the secondary shows negativeText and is
            // hidden only when that is null, so an empty text leaves an empty visible button.
            KudoButton negativeButton = contentView.findViewById(AppResources.AppViewIds.dialog_primary_button);
            negativeButton.setText(this.positiveText);

            KudoButton positiveButton = contentView.findViewById(AppResources.AppViewIds.dialog_secondary_button);
            if (negativeText != null) {
                positiveButton.setText(this.negativeText);
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setView(contentView);

            AlertDialog dialog = builder.create();
            if (listener != null) {
                fragment.setCancelable(false);
            }

            // Each custom button dismisses the fragment and then calls the listener: the primary
            // button reports BUTTON_POSITIVE and the secondary reports BUTTON_NEGATIVE.
            negativeButton.setOnClickListener((v) -> fragment.onCustomNegativeClick(dialog, v));
            positiveButton.setOnClickListener((v) -> fragment.onCustomPositiveClick(dialog, v));

            return dialog;
        }
    }

    /**
     * Simple-form handlers pass the which value straight through; AlertDialog closes itself after
     * its button handlers run.
     */
    private void onNegativeClick(DialogInterface dialog, int i) {
        if (listener != null) {
            listener.onClick(dialog, i);
        }
    }

    private void onPositiveClick(DialogInterface dialog, int i) {
        if (listener != null) {
            listener.onClick(dialog, i);
        }
    }

    /**
     * dismiss runs first, so the listener is called with the fragment already being removed.
     */
    private void onCustomNegativeClick(AlertDialog dialog, View view) {
        dismiss();

        if (listener != null) {
            listener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
        }
    }

    private void onCustomPositiveClick(AlertDialog dialog, View view) {
        dismiss();

        if (listener != null) {
            listener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
        }
    }

    /**
     * Always builds the simple form with ConfirmDialogTheme and no listener; call setListener
     * afterwards, before the dialog is shown.
     */
    public static ConfirmDialog newInstance(CharSequence title,
                                            CharSequence message,
                                            CharSequence positiveText,
                                            CharSequence negativeText) {
        int theme = AppResources.AppStyles.ConfirmDialogTheme;

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.simple = true;
        dialog.theme = theme;
        dialog.listener = null;
        return dialog;
    }

}
