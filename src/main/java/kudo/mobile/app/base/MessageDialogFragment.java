/*
 * Shows an error-style message dialog with an icon, a title, a message, a close button and an
 * optional action button. newInstance stores the text, the cancelable flag and a click listener in
 * fields, and onCreateDialog binds them to the inflated shared layout. Every dismissal reaches
 * onDismiss: the close button, the action button or the platform. onDismiss then notifies the
 * listener set through setDismissListener.
 */
package kudo.mobile.app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.ui.KudoTextView;

public final class MessageDialogFragment extends AppCompatDialogFragment {

    private CharSequence title;

    private CharSequence message;

    /**
     * This flag only controls whether the action button is shown; it is never passed to
     * setCancelable.
     */
    private boolean cancelable;

    /**
     * Called only from the action button, after dismiss is requested; the close button never calls
     * it.
     */
    private View.OnClickListener onClickListener;

    private OnDialogClosedListener dismissListener;

    /**
     * @return new instance of this fragment. We supply our own factory method.
     */
    public static MessageDialogFragment newInstance(CharSequence title,
                                                    CharSequence message,
                                                    boolean cancelable,
                                                    View.OnClickListener onClickListener) {
        MessageDialogFragment instance = new MessageDialogFragment();
        instance.message = message;
        instance.title = title;
        instance.cancelable = cancelable;
        instance.onClickListener = onClickListener;
        return instance;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                CommonResources.style.MessageDialog);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with no parent because the view is handed to the dialog through setView.
        View view = inflater.inflate(CommonResources.layout.dialog_message, null, false);

        ImageView errorImageView = (ImageView) view.findViewById(CommonResources.id.dialog_message_iv_image);

        ImageButton closeButton = (ImageButton) view.findViewById(CommonResources.id.dialog_message_ib_close);

        KudoTextView errorTitleTextView = (KudoTextView) view.findViewById(CommonResources.id.dialog_message_tv_title);

        KudoTextView errorMessageTextView = (KudoTextView) view.findViewById(CommonResources.id.dialog_message_tv_message);

        Button actionButton = (Button) view.findViewById(CommonResources.id.dialog_message_btn_action);

        // The action button appears only for cancelable dialogs, so a non-cancelable one is closed
        // through the close icon or the platform.
        if (cancelable) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // The image, the close button and the title are always made visible, with the fixed error
        // and close icons.
        errorImageView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        errorTitleTextView.setVisibility(View.VISIBLE);

        errorImageView.setImageResource(CommonResources.drawable.ic_error);
        closeButton.setImageResource(CommonResources.drawable.ic_close);
        errorTitleTextView.setText(title);
        errorMessageTextView.setText(message);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested before the click listener runs, so the listener must not
                // rely on the dialog still showing.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });

        builder.setView(view);
        return builder.create();
    }

    public final void setDismissListener(OnDialogClosedListener l) {
        dismissListener = l;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog can be dismissed; the base class handles the dismissal
        // before the optional listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDialogClosed();
        }
    }

    /**
     * Objects that wants to receive call back when this dialog closed should implement this
     * function.
     */
    public interface OnDialogClosedListener {

        /**
         * Called when dialog closed
         */
        void onDialogClosed();
    }
}
