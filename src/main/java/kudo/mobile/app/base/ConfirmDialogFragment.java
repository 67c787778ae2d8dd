package kudo.mobile.app.base;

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

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link ConfirmDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConfirmDialogFragment extends AppCompatDialogFragment {

    /**
     * The title of the displayed message.
     */
    CharSequence title;

    /**
     * The message to display.
     */
    CharSequence message;

    /**
     * The positive button text.
     */
    CharSequence positiveText;

    /**
     * The negative button text.
     */
    CharSequence negativeText;

    /**
     * Selects between the AlertDialog's built-in title, message and buttons and the custom layout.
     * create() always sets it to true.
     */
    boolean alertStyle;

    /**
     * Passed to AlertDialog.Builder only in the alert style; the custom-layout dialog uses the
     * activity's default theme.
     */
    int themeResId;

    private DialogInterface.OnClickListener clickListener;

    /**
     * Sets a click listener for the dialog
     * @param clickListener listener notified of button clicks
     */
    public final void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (alertStyle) {
            // message.toString() runs without a null check, so this style needs a non-null
            // message.
            Dialog dialog = new AlertDialog.Builder(getActivity(), themeResId)
                    .setTitle(title)
                    .setMessage(Html.fromHtml(message.toString()))
                    .setNegativeButton(
                            negativeText,
                            (dialog1, which) -> onNegativeClick(dialog1, which)

                    )
                    .setPositiveButton(
                            positiveText,
                            (dialog1, which) -> onPositiveClick(dialog1, which)

                    ).create();
            // With a listener the dialog cannot be closed by back press or an outside tap, so a
            // button press is the only way out.
            if (clickListener != null) {
                setCancelable(false);
            }
            return dialog;
        }

        // Not alert style, so the dialog is built from a custom layout

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_confirmation, null, false);

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_message_tv_title);
        // A null or empty title, and likewise message, hides its view instead of showing a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }

        TextView messageTextView = (TextView) dialogView.findViewById(R.id.dialog_message_tv_message);
        if (TextUtils.isEmpty(message)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setText(Html.fromHtml(message.toString()));
        }

        // The positive button is always shown, even when its text is null.
        KudoButton positiveButton = (KudoButton) dialogView.findViewById(R.id.dialog_message_btn_positive);
        positiveButton.setText(positiveText);

        KudoButton negativeButton = (KudoButton) dialogView.findViewById(R.id.dialog_message_btn_negative);
        // Only a null text hides the negative button; an empty string keeps it visible.
        if (negativeText != null) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();

        if (clickListener != null) {
            setCancelable(false);
        }

        // dismiss() runs before the listener, so the listener receives a dialog that is already
        // closing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        return dialog;
    }

    /**
     * `which` is passed through unchanged, so the listener tells the buttons apart by
     * BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

    /**
     * Creates a new instance of dialog by specifying title, message, positive and negative text.
     * <p>
     * <b>Note : </b>Using this method will not set click listener. It will use default dialog.
     * You have to implement click listener yourself from the activity/fragment that call this method.
     *
     * @param title        the title of the displayed message.
     * @param message      the message itself.
     * @param positiveText positive button text.
     * @param negativeText negative button text.
     * @return a newly created dialog.
     */
    public static ConfirmDialogFragment newInstance(
            CharSequence title,
            CharSequence message,
            CharSequence positiveText,
            CharSequence negativeText
    ) {
        // No listener is set, so the dialog stays cancelable.
        return create(title, message, positiveText, negativeText, R.style.AppTheme_Kudo_Dialog_Alert, null);
    }

    /**
     * Used specifically when you want to set message to the dialog and you want to control
     * the action of the positive and negative button yourself.
     *
     * @param message       the message itself.
     * @param negativeText  negative button text.
     * @param positiveText  positive button text.
     * @param clickListener listener notified of button clicks.
     * @return Instance of dialog fragment.
     */
    public static ConfirmDialogFragment newInstanceWithListener(
            CharSequence message,
            CharSequence negativeText,
            CharSequence positiveText,
            DialogInterface.OnClickListener clickListener) {

        // The title is null. Because a listener is stored, the dialog is made non-cancelable.
        return create(null, message, negativeText, positiveText, R.style.AppTheme_Kudo_Dialog_Alert, clickListener);
    }


    public static ConfirmDialogFragment newInstanceWithTheme(CharSequence title,
                                                             CharSequence message,
                                                             CharSequence positiveText,
                                                             CharSequence negativeText,
                                                             int themeResId) {
        return create(title, message, positiveText, negativeText, themeResId, null);
    }

    private static ConfirmDialogFragment create(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, int themeResId, DialogInterface.OnClickListener clickListener) {
        // Values are kept in fields, not arguments, so a system-recreated fragment loses them.
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.alertStyle = true;
        dialog.themeResId = themeResId;
        dialog.clickListener = clickListener;
        return dialog;
    }
}
