package kudo.mobile.sdk.phantom.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * Loading dialog
 *
 * Indeterminate progress dialog the user cannot dismiss; screens keep one under a tag and change
 * its text with setMessage while it shows.
 */
public final class LoadingDialog extends AppCompatDialogFragment {

    private CharSequence message;
    private ProgressDialog progressDialog;

    public static LoadingDialog newInstance(CharSequence message) {
        final LoadingDialog dialog = new LoadingDialog();
        dialog.message = message;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        // Only code closes it: back press and outside taps are ignored.
        setCancelable(false);
        return progressDialog;
    }

    /**
     * Kept for the dialog when it is created later; shown at once when it already exists.
     */
    public final void setMessage(CharSequence message) {
        this.message = message;
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }
}
