/*
 * Builds a one-button dialog. newInstance writes its text both to fields and to the fragment
 * arguments. onCreateDialog reloads the text from the arguments, so a fragment the system
 * recreates shows the same content. It then inflates the layout, hides an empty title or message
 * and wires the button to dismiss the dialog and notify an optional listener.
 */
package kudo.mobile.app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;

/**
 * Dialog with an optional title, an optional message and a single button. Its content is also kept
 * in the fragment arguments set by newInstance, so it is restored if the fragment is recreated.
 */
public final class SingleButtonDialogFragment extends AppCompatDialogFragment {
    // *************************************************************************
    //
    // PRIVATE FIELDS
    //
    // *************************************************************************

    private CharSequence title;

    private CharSequence message;

    private CharSequence buttonText;

    /**
     * Held only in this field; newInstance sets it to null, and no argument restores it.
     */
    private DialogInterface.OnClickListener listener;

    // *************************************************************************
    //
    // API METHODS
    //
    // *************************************************************************

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // When arguments are present they replace the fields, and any key missing from the bundle
        // comes back as null.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getCharSequence("title");
            message = args.getCharSequence("message");
            buttonText = args.getCharSequence("buttonText");
        }

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_fragment_single_button,
                null,
                false);

        TextView titleView = (TextView) view.findViewById(R.id.dialog_message_tv_title);

        // TextUtils.isEmpty treats null and zero-length text alike, so either one hides the title
        // view completely rather than leaving a blank line.
        if ((TextUtils.isEmpty(title))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        final KudoButton mPosButton = (KudoButton) view.findViewById(R.id.dialog_message_btn_positive);
        // The button text is set even when it is null; the button is never hidden.
        mPosButton.setText(buttonText);

        TextView messageView = (TextView) view.findViewById(R.id.dialog_message_tv_message);

        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        // Uses the activity's default alert dialog theme and adds no dialog buttons; the only
        // button comes from the inflated layout.
        final Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view).create();

        mPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, and the listener gets this
                // dialog with BUTTON_POSITIVE, as if the platform's positive button had been
                // pressed.
                dismiss();
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        return dialog;
    }

    /**
     * Creates a new instance
     *
     * @param top        title (if present)
     * @param message    message
     * @param buttonText button text
     */
    public static SingleButtonDialogFragment newInstance(CharSequence top, CharSequence message, CharSequence buttonText) {
        SingleButtonDialogFragment fragment = new SingleButtonDialogFragment();
        fragment.title = top;
        fragment.message = message;
        fragment.listener = null;
        fragment.buttonText = buttonText;
        // The same three values go into the arguments under the keys that onCreateDialog reads
        // back.
        Bundle args = new Bundle();
        args.putCharSequence("title", top);
        args.putCharSequence("message", message);
        args.putCharSequence("buttonText", buttonText);
        fragment.setArguments(args);
        return fragment;
    }
}
