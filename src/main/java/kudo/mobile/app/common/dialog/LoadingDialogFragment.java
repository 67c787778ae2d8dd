/*
 * Shows an indeterminate ProgressDialog that the user can't cancel, with a message that can be
 * changed later from any thread.
 */
package kudo.mobile.app.common.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;

public class LoadingDialogFragment extends AppCompatDialogFragment {

  private CharSequence message;

  private ProgressDialog progressDialog;

  public static LoadingDialogFragment newInstance(CharSequence message) {
    LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    loadingDialogFragment.message = message;

    return loadingDialogFragment;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setIndeterminate(true);
    progressDialog.setMessage(message);
    // This turns off cancelling by back key or outside touch, so only code can close the dialog.
    setCancelable(false);

    return progressDialog;
  }

  /**
   * Updates the message of the progress dialog on the main thread.
   *
   * @param newMessage the message
   */
  public final void updateMessage(final CharSequence newMessage) {
    // The change is posted to the main looper because views may only be touched there, which lets
    // a background worker call this method.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        applyMessage(newMessage);
      }
    });
  }

  private void applyMessage(CharSequence message) {
    // Before onCreateDialog runs, progressDialog is null and the update is dropped. The message
    // field keeps its first value, so a dialog created later shows that first value.
    if (progressDialog != null) {
      progressDialog.setMessage(message);
    }
  }
}
