/*
 * Shows an indeterminate progress dialog with a message that the user cannot cancel, and lets
 * callers on any thread change that message later.
 */
package kudo.mobile.sdk.dss.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatDialogFragment;

public class ProgressDialogFragment extends AppCompatDialogFragment {
    private CharSequence message;
    private ProgressDialog progressDialog;

    public static ProgressDialogFragment newInstance(CharSequence message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.message = message;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        // Non-cancelable, so back presses and outside taps do not close it; the owner has to
        // dismiss it.
        setCancelable(false);
        return progressDialog;
    }

    public final void showMessage(CharSequence message) {
        // Posting to the main looper lets background threads call this, since views must be
        // changed on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> updateMessage(message));
    }

    private void updateMessage(CharSequence message) {
        // The dialog is null until onCreateDialog has run, so a message posted before then is
        // dropped rather than kept.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }
}
