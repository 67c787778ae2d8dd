/*
 * Shows an error message in an alert dialog with two actions: one dismisses and calls openFlagged
 * with clear-top and single-top flags, the other dismisses and opens the home tab. newInstance
 * sets the message on the instance, and it is put into the view when the dialog is created.
 */
package kudo.mobile.app.onboarding;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

public final class ResetPinErrorDialogFragment extends AppCompatDialogFragment {

    /**
     * Held only in a field, not in fragment arguments.
     */
    private String message;

    public static ResetPinErrorDialogFragment newInstance(String message) {
        ResetPinErrorDialogFragment fragment = new ResetPinErrorDialogFragment();
        fragment.message = message;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_reset_pin_error_dialog, null, false);

        TextView messageView = (TextView) view.findViewById(R.id.reset_pin_error_tv_message);
        messageView.setText(message);

        view.findViewById(R.id.reset_pin_error_bt_back_to_profile).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
                // FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP reuses an existing
                // instance of the target activity and finishes the activities above it, instead of
                // stacking a new copy.
                KudoMobileApplication_.cancelNotifications().openFlagged(getActivity(), false,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        });

        view.findViewById(R.id.reset_pin_error_bt_help).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Returns without acting when the fragment is no longer attached, since
                // openHomeTab needs a context.
                if(getContext() == null) {
                    return;
                }

                dismiss();
                KudoMobileApplication_.cancelNotifications().openHomeTab(getContext());
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setView(view);


        return builder.create();

    }

}
