/*
 * Shows a password prompt in an alert dialog and reports the entered text or the dismissal to a
 * listener. newInstance keeps the button text and listener in fields; onAttach fills whichever is
 * missing from the parent fragment, the host context or the arguments. The dialog shows the phone
 * number from app settings, and the positive button's handler is installed on show so that an
 * empty entry keeps the dialog open with an error. Every dismissal, including one after a
 * successful entry, ends in onDismissed.
 */
package kudo.mobile.app.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoEditText;

public final class PasswordInputDialogFragment extends AppCompatDialogFragment {

    public interface OnPasswordInputListener {
        void onPasswordEntered(String password);

        void onDismissed();
    }

    private static final String ARG_POSITIVE_BUTTON_TEXT = "positive_button_text";

    private String positiveButtonText;
    private OnPasswordInputListener listener;

    /**
     * The button text is also kept in fragment arguments; the listener is kept in a field and,
     * after recreation, taken from the host when the host implements the listener.
     */
    public static PasswordInputDialogFragment newInstance(String positiveButtonText, OnPasswordInputListener listener) {
        PasswordInputDialogFragment fragment = new PasswordInputDialogFragment();
        fragment.positiveButtonText = positiveButtonText;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null) {
            if (getParentFragment() instanceof OnPasswordInputListener) {
                listener = (OnPasswordInputListener) getParentFragment();
            } else if (context instanceof OnPasswordInputListener) {
                listener = (OnPasswordInputListener) context;
            }
        }
        // newInstance sets the field directly, so the arguments are consulted only when it is
        // null.
        if (positiveButtonText == null && getArguments() != null) {
            positiveButtonText = getArguments().getString(ARG_POSITIVE_BUTTON_TEXT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;


        // Inflated without a parent because the AlertDialog takes the view through setView.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_fragment_input_password_material, null, false);

        final TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.input_pass_dialog_til_password);
        final KudoEditText input = (KudoEditText) layout.getEditText();

        KudoMobileApplication_.cancelNotifications().getAccountStore();

        TextView username = (TextView) view.findViewById(R.id.input_pass_dialog_tv_username);
        username.setText(KudoMobileApplication_.cancelNotifications().getAppSettings().getPhoneNumber());

        builder = new AlertDialog.Builder(getContext());

        builder.setTitle(getString(R.string.instruction_input_password));
        // A null listener is passed because AlertDialog's own button handling would dismiss the
        // dialog on every press; the real handler is set in onShow.
        builder.setPositiveButton(positiveButtonText, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final AlertDialog alertDialog = (AlertDialog) dialogInterface;
                // The button can be fetched only once the dialog is shown, which is why the
                // handler is attached here.
                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any non-empty text is accepted, whitespace included; empty text sets the
                        // required-field error on the input layout and keeps the dialog open.
                        if (!input.getText().toString().equals("")) {
                            dismiss();
                            if (listener != null) {
                                listener.onPasswordEntered(input.getText().toString());
                            }
                        } else {
                            layout.setError(getString(R.string.required_field));
                        }
                    }
                });

                String s = "BUTTON HEIGHT = " + alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).getHeight();
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

}
