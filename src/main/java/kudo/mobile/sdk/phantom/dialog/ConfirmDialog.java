/*
 * Alert dialog fragment with a title, message, positive button and optional icon. The factories
 * store the texts and icon flag both in fields and in the arguments bundle. onCreateDialog reloads
 * them from the arguments, which survive recreation, while the listeners live only in fields and
 * are lost when the fragment is rebuilt. A standard AlertDialog is built when customLayout is set,
 * and an inflated dialog_custom view otherwise.
 */
package kudo.mobile.sdk.phantom.dialog;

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

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.phantom.R;

/**
 * Confirm dialog
 */
public final class ConfirmDialog extends AppCompatDialogFragment {

    private boolean customLayout;
    private CharSequence title;
    private CharSequence message;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private boolean showIcon;

    /**
     * Never set here, so it stays false, and any positive listener makes the dialog
     * non-cancelable.
     */
    private boolean keepOpen;

    public static ConfirmDialog newInstance(CharSequence title, CharSequence message,
        CharSequence positiveText) {
        return newInstanceWithOptions(title, message, positiveText, null, false);
    }

    /**
     * showIcon must not be null, since it is unboxed when stored; customLayout is always set true
     * here.
     */
    public static ConfirmDialog newInstanceWithOptions(CharSequence title, CharSequence message,
        CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
        Boolean showIcon) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.customLayout = true;
        dialog.message = message;
        dialog.title = title;
        dialog.positiveText = positiveText;
        dialog.positiveListener = positiveListener;
        dialog.showIcon = showIcon;
        Bundle args = new Bundle();
        args.putBoolean("customLayout", true);
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);
        args.putCharSequence("positiveText", positiveText);
        args.putBoolean("showIcon", showIcon);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        // Arguments override the fields; an instance built without a factory has no arguments and
        // customLayout false, so the dialog_custom branch runs.
        if (args != null) {
            customLayout = args.getBoolean("customLayout");
            title = args.getCharSequence("title");
            message = args.getCharSequence("message");
            positiveText = args.getCharSequence("positiveText");
            showIcon = args.getBoolean("showIcon");
        }

        if (customLayout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(title);
            // The positive button is always shown; the wrapper skips a null listener, and the
            // AlertDialog closes itself after the click.
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, which);
                    }
                }
            });

            // A negative button appears only when negativeListener is set.
            if (negativeListener != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }

            // With the icon shown, the message goes into the text view of dialog_message_icon
            // instead of the builder's own message.
            if (showIcon) {
                final View content =
                    LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_icon, null, false);

                final ImageView icon = ((ImageView) content.findViewById(
                    R.id.dialog_icon));
                icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);

                TextView contentMessage = (TextView) content.findViewById(R.id.dialog_message);
                contentMessage.setText(message);
                builder.setView(content);
            } else {
                builder.setMessage(message);
            }

            // Blocks cancelling by back key and outside touch, so a supplied listener is reached
            // only through the button.
            if (positiveListener != null && !keepOpen) {
                setCancelable(false);
            }

            return builder.create();
        } else {

            final View content =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom, null, false);

            final TextView titleTV = (TextView) content.findViewById(R.id.dialog_title);
            // A null or empty title hides the title view rather than leaving a blank row.
            if (TextUtils.isEmpty(title)) {
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setText(title);
            }

            TextView contentMessage = (TextView) content.findViewById(R.id.dialog_message);
            contentMessage.setText(message);

            final KudoButton button = (KudoButton) content.findViewById(R.id.dialog_button);
            button.setText(positiveText);

            final ImageView icon =
                ((ImageView) content.findViewById(R.id.dialog_icon));

            icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);

            final Dialog dialog =
                new AlertDialog.Builder(getActivity()).setView(content).create();

            if (positiveListener != null && !keepOpen) {
                setCancelable(false);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The dialog is dismissed first; the listener then gets the built dialog and
                    // BUTTON_POSITIVE, the same which value the standard branch passes.
                    dismiss();

                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            return dialog;
        }
    }
}
