/*
 * Builds a yes/no confirmation dialog, either as a themed AlertDialog with an HTML-formatted
 * message or from a custom layout with its own title, message and two buttons. newInstance always
 * picks the alert style with an empty title, so the custom-layout branch runs only when the fields
 * are set some other way. Button presses go to the optional listener with the matching button
 * constant. Whenever a listener is present, the dialog is made non-cancelable so it closes through
 * a button.
 */
package kudo.mobile.sdk.dss.ui;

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

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.dss.DssResources;

public final class ConfirmDialogFragment extends AppCompatDialogFragment {
    CharSequence title;
    CharSequence message;
    CharSequence positiveText;
    CharSequence negativeText;
    boolean useAlertStyle;
    /**
     * Theme resource, used only by the alert-style branch.
     */
    int theme;
    /**
     * Optional; when null, the buttons still close the dialog but report nothing, and the dialog
     * stays cancelable.
     */
    private DialogInterface.OnClickListener listener;

    public static ConfirmDialogFragment newInstance(CharSequence message, CharSequence positiveText,
            CharSequence negativeText, int theme, DialogInterface.OnClickListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.title = "";
        fragment.message = message;
        fragment.positiveText = positiveText;
        fragment.negativeText = negativeText;
        fragment.useAlertStyle = true;
        fragment.theme = theme;
        fragment.listener = listener;
        return fragment;
    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (useAlertStyle) {
            // The message is parsed as HTML, so its tags are rendered and it must be non-null; the
            // built-in alert buttons close the dialog on their own, so the handlers only forward
            // the click.
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), theme).setTitle(title)
                    .setMessage(Html.fromHtml(message.toString()))
                    .setNegativeButton(negativeText, this::onNegativeClick)
                    .setPositiveButton(positiveText, this::onPositiveClick)
                    .create();
            if (listener != null) {
                // Blocks closing by back press or outside touch, so the dialog closes through a
                // button and the listener hears the choice.
                setCancelable(false);
            }
            return dialog;
        }

        View dialogView =
                LayoutInflater.from(getContext()).inflate(DssResources.Layout2.dialog_confirm, null, false);
        TextView titleText = (TextView) dialogView.findViewById(DssResources.ViewIds.confirm_title);
        // An empty or null title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        TextView messageText = (TextView) dialogView.findViewById(DssResources.ViewIds.confirm_message);
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            // This branch sets the message as plain text, unlike the HTML parsing in the alert
            // branch.
            messageText.setText(message);
        }
        KudoButton positiveButton =
                (KudoButton) dialogView.findViewById(DssResources.ViewIds.confirm_positive);
        positiveButton.setText(positiveText);
        KudoButton negativeButton =
                (KudoButton) dialogView.findViewById(DssResources.ViewIds.confirm_negative);
        // Only a null negative text hides that button, leaving a one-button dialog; an empty
        // string still shows it.
        if (negativeText != null) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        if (listener != null) {
            setCancelable(false);
        }
        // The custom buttons do not dismiss on their own, so their handlers call dismiss() before
        // notifying, and they pass the dialog built here as the DialogInterface.
        positiveButton.setOnClickListener(view -> onPositiveButtonClick(dialog, view));
        negativeButton.setOnClickListener(view -> onNegativeButtonClick(dialog, view));
        return dialog;
    }

    /**
     * Forwards the AlertDialog's own button code unchanged.
     */
    private void onNegativeClick(DialogInterface dialogInterface, int i) {
        if (listener != null) {
            listener.onClick(dialogInterface, i);
        }
    }

    private void onPositiveClick(DialogInterface dialogInterface, int i) {
        if (listener != null) {
            listener.onClick(dialogInterface, i);
        }
    }

    private void onNegativeButtonClick(AlertDialog dialog, View view) {
        dismiss();
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    private void onPositiveButtonClick(AlertDialog dialog, View view) {
        dismiss();
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
