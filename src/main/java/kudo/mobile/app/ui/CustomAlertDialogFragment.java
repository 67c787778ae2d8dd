/*
 * Dialog fragment that shows an alert in one of two forms, chosen by simpleLayout. One is a
 * standard AlertDialog with a title, a positive button, an optional negative button, and either a
 * plain message or an image-and-message view. The other is a custom layout with its own title,
 * message, image and KudoButton. The static factories fill the private fields, and onCreateDialog
 * reads them once to build the dialog. In both forms the positive listener receives the created
 * dialog and BUTTON_POSITIVE.
 */
package kudo.mobile.app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CustomAlertDialogFragment extends AppCompatDialogFragment {

    private boolean                          simpleLayout;
    private boolean                          showImage;
    private CharSequence                     title;
    private CharSequence                     message;
    private CharSequence                     positiveText;
    private CharSequence                     negativeText;
    private DialogInterface.OnClickListener  positiveListener;
    private DialogInterface.OnClickListener  negativeListener;
    private boolean                          persistent;

    /**
     * Simple layout with no image and only a positive button; persistent stays false.
     */
    public static CustomAlertDialogFragment newInstance(final CharSequence title,
                                                        final CharSequence message, final CharSequence positiveText,
                                                        final DialogInterface.OnClickListener positiveListener) {
        return newInstanceWithImage(true, title, message, positiveText, positiveListener,
            Boolean.FALSE);
    }

    /**
     * showImage is unboxed when it is stored, so it must not be null.
     */
    public static CustomAlertDialogFragment newInstanceWithImage(
        final boolean simpleLayout,
            final CharSequence
                title,
            final CharSequence message, final CharSequence positiveText,
        final DialogInterface.OnClickListener positiveListener, final Boolean
                                                         showImage) {
        CustomAlertDialogFragment customAlertDialogFragment = new CustomAlertDialogFragment();
        customAlertDialogFragment.simpleLayout = simpleLayout;
        customAlertDialogFragment.message = message;
        customAlertDialogFragment.title = title;
        customAlertDialogFragment.positiveText = positiveText;
        customAlertDialogFragment.positiveListener = positiveListener;
        customAlertDialogFragment.showImage = showImage;

        return customAlertDialogFragment;
    }

    /**
     * Same as newInstanceWithImage but also sets persistent, which keeps the dialog cancelable
     * even when a positive listener is given.
     */
    public static CustomAlertDialogFragment newInstanceFull(
        final boolean simpleLayout,
        final CharSequence
            title,
        final CharSequence message, final CharSequence positiveText,
        final DialogInterface.OnClickListener positiveListener, final Boolean
            showImage, final boolean persistent) {
        CustomAlertDialogFragment customAlertDialogFragment = new CustomAlertDialogFragment();
        customAlertDialogFragment.simpleLayout = simpleLayout;
        customAlertDialogFragment.message = message;
        customAlertDialogFragment.title = title;
        customAlertDialogFragment.positiveText = positiveText;
        customAlertDialogFragment.positiveListener = positiveListener;
        customAlertDialogFragment.showImage = showImage;
        customAlertDialogFragment.persistent = persistent;

        return customAlertDialogFragment;
    }

    public static CustomAlertDialogFragment newInstanceWithTwoButtons(final CharSequence title,
                                                                      final CharSequence message,
                                                                      final CharSequence positiveText,
                                                                      final CharSequence negativeText,
                                                                      final DialogInterface.OnClickListener positiveListener
                                                                      , final DialogInterface.OnClickListener negativeListener) {
        // Builds the simple, imageless form and then adds the negative text and listener, which
        // onCreateDialog reads only in the simple form.
        CustomAlertDialogFragment customAlertDialogFragment = newInstanceWithImage(true, title,
            message, positiveText, positiveListener, Boolean.FALSE);
        customAlertDialogFragment.negativeText = negativeText;
        customAlertDialogFragment.negativeListener = negativeListener;

        return customAlertDialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog;

        if (simpleLayout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(title);

            // The positive button is always added; it wraps positiveListener, so with a null
            // listener the button only closes the dialog.
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialog, final int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, which);
                    }
                }
            });
            // The negative button is added only when a negative listener exists, so negativeText
            // on its own shows no button.
            if (negativeListener != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            // With showImage true, the message goes into the inflated layout's message view
            // instead of setMessage, and the image visibility inside this branch always resolves
            // to VISIBLE.
            if (showImage) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                final View layout = inflater.inflate(R.layout.alert_dialog_image_message, null, false);
                ((ImageView) layout.findViewById(R.id.alert_image)).setVisibility((showImage ? View.VISIBLE :
                    View.GONE));
                ((TextView) layout.findViewById(R.id.alert_message)).setText(message);
                builder.setView(layout);
            } else {
                builder.setMessage(message);
            }

            dialog = builder.create();
            // A positive listener makes the dialog non-cancelable unless persistent is set, so
            // back and outside taps cannot skip the callback; e.g. newInstanceFull with persistent
            // true stays cancelable.
            if (positiveListener != null && !persistent) {
                setCancelable(false);
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            final View layout = inflater.inflate(R.layout.custom_alert_dialog, null, false);
            TextView tv_title = (TextView) layout.findViewById(R.id.alert_title);
            // An empty or null title hides the title view instead of setting text on it.
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            ((TextView) layout.findViewById(R.id.alert_message)).setText(message);
            KudoButton btn = (KudoButton) layout.findViewById(R.id.alert_button);
            btn.setText(positiveText);
            ((ImageView) layout.findViewById(R.id.alert_image)).setVisibility((showImage ? View.VISIBLE :
                View.GONE));
            // The custom form has no builder buttons; the KudoButton is its only action.
            final Dialog transactionSuccessDialog = new AlertDialog
                .Builder(getActivity())
                .setView(layout)
                .create();
            dialog = transactionSuccessDialog;
            if (positiveListener != null && !persistent) {
                setCancelable(false);
            }

            // Dismisses first, then calls positiveListener with the created dialog and
            // BUTTON_POSITIVE, the same arguments the simple form's positive button passes.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        }

        return dialog;
    }
}
