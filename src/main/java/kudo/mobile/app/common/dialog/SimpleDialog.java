/*
 * Message dialog with a title, a message, a positive button and a negative button. It is built in
 * one of two ways: with AlertDialog's own layout and a theme, or with a custom layout whose
 * buttons are wired by hand. All public factories go through the private `newInstance`, which
 * fills the fields. When a listener is present, the fragment is made non-cancelable, so the only
 * way to close it is through a button, which reports to that listener. In built-in mode
 * AlertDialog dismisses on each button click by itself, while the custom-layout handlers dismiss
 * first and then call the listener.
 */
package kudo.mobile.app.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.ui.KudoButton;

public final class SimpleDialog extends AppCompatDialogFragment {
    
    CharSequence title;
    CharSequence message;
    CharSequence positiveText;
    CharSequence negativeText;
    /**
     * A theme resource handed to AlertDialog.Builder; the factories without a theme argument pass
     * `CommonResources.ThemeIds.default_dialog`.
     */
    int theme;

    boolean useBuiltInLayout;

    private DialogInterface.OnClickListener listener;

    /**
     * The listener also decides cancelability, but only if it is set before `onCreateDialog` runs.
     */
    public final void setListener (DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Dialog onCreateDialog (Bundle savedInstanceState) {

        if (useBuiltInLayout) {
            // The message is parsed as HTML, so it must be non-null here, and characters such as
            // '<' or '&' are read as markup.
            AlertDialog dialog = new AlertDialog.Builder (getActivity (), theme)
                    .setTitle (title)
                    .setMessage (Html.fromHtml(message.toString()))
                    .setNegativeButton (negativeText, this::onNegativeClicked)
                    .setPositiveButton (positiveText, this::onPositiveClicked)
                    .create ();
            if (listener != null) {
                // This is the fragment's cancelable flag, which blocks both the back key and
                // outside taps.
                setCancelable (false);
            }
            return dialog;
        }

        View contentView = LayoutInflater.from (getContext ()).inflate (CommonResources.LayoutId.dialog_simple, null, false);

        TextView titleText = contentView.findViewById (CommonResources.ViewId.simple_title);
        if (TextUtils.isEmpty (title)) {
            titleText.setVisibility (View.GONE);
        } else {
            titleText.setText (title);
        }

        TextView messageText = contentView.findViewById (CommonResources.ViewId.simple_message);
        if (TextUtils.isEmpty (message)) {
            messageText.setVisibility (View.GONE);
        } else {
            // The custom layout shows the message as plain text, not HTML.
            messageText.setText (message);
        }

        KudoButton negativeButton = contentView.findViewById (CommonResources.ViewId.simple_negative_button);
        // Hide the negative button when it has no text
        if (negativeText != null) {
            negativeButton.setText (negativeText);
        } else {
            negativeButton.setVisibility (View.GONE);
        }

        KudoButton positiveButton = contentView.findViewById (CommonResources.ViewId.simple_positive_button);
        // The positive button is always shown, even if its label is null.
        positiveButton.setText (positiveText);

        // This path applies no theme, unlike the built-in layout.
        AlertDialog dialog = new AlertDialog.Builder (getActivity ()).setView (contentView).create ();

        // Not cancelable when a listener is set
        if (listener != null) {
            setCancelable (false);
        }

        // The handlers receive the AlertDialog, so the listener gets the same kind of
        // DialogInterface in both modes.
        positiveButton.setOnClickListener (view -> onPositiveButtonClicked(dialog, view));
        negativeButton.setOnClickListener (view -> onNegativeButtonClicked(dialog, view));

        return dialog;
    }

    /**
     * AlertDialog already dismisses itself on button clicks, so this handler and the positive one
     * below only forward the `which` value.
     */
    private void onNegativeClicked(DialogInterface dialogInterface, int i) {
        if (listener != null) {
            listener.onClick (dialogInterface, i);
        }
    }

    private void onPositiveClicked(DialogInterface dialogInterface, int i) {
        if (listener != null) {
            listener.onClick (dialogInterface, i);
        }
    }

    private void onNegativeButtonClicked(AlertDialog dialog, View view) {
        // Dismissal is requested before the listener runs, so the listener may show another dialog
        // without both being on screen.
        dismiss();
        if (listener != null) {
            listener.onClick (dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    private void onPositiveButtonClicked(AlertDialog dialog, View view) {
        dismiss();
        if (listener != null) {
            listener.onClick (dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    public static SimpleDialog newInstance (CharSequence title, CharSequence message, CharSequence positiveButton, CharSequence negativeButton) {
        return newInstance (title, message, positiveButton, negativeButton, CommonResources.ThemeIds.default_dialog, null);
    }

    public static SimpleDialog newInstance (CharSequence title, CharSequence message, CharSequence positiveButton, CharSequence negativeButton, DialogInterface.OnClickListener listener) {
        return newInstance (title, message, positiveButton, negativeButton, CommonResources.ThemeIds.default_dialog, listener);
    }

    public static SimpleDialog newInstance (CharSequence title, CharSequence message, CharSequence positiveButton, CharSequence negativeButton, int theme) {
        return newInstance (title, message, positiveButton, negativeButton, theme, null);
    }

    /**
     * Every factory passes through here, and each one sets `useBuiltInLayout` to true.
     */
    private static SimpleDialog newInstance (CharSequence title, CharSequence message, CharSequence positiveButton, CharSequence negativeButton, int theme, DialogInterface.OnClickListener listener) {
        SimpleDialog dialog = new SimpleDialog ();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveButton;
        dialog.negativeText = negativeButton;
        dialog.useBuiltInLayout = true;
        dialog.theme = theme;
        dialog.listener = listener;

        return dialog;
    }
}
