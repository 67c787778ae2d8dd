/*
 * Indeterminate progress dialog that cannot be cancelled; its message is set when it is created
 * and can be changed later through updateMessage.
 */
package kudo.mobile.sdk.grovo.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatDialogFragment;

public final class LoadingDialogFragment extends AppCompatDialogFragment {
  private CharSequence message;
  private ProgressDialog progressDialog;

  public static LoadingDialogFragment newInstance(CharSequence message) {
    LoadingDialogFragment fragment = new LoadingDialogFragment();
    fragment.message = message;
    return fragment;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // The message stored by newInstance is applied when the dialog is built, so it shows on the
    // first display.
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setIndeterminate(true);
    progressDialog.setMessage(message);
    // Back presses and outside touches cannot dismiss it, so it closes only through an explicit
    // dismissal such as hideLoading's.
    setCancelable(false);
    return progressDialog;
  }

  public final void updateMessage(final CharSequence message) {
    // Posting to the main looper lets any thread call this, while the message change itself runs
    // on the UI thread.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public final void run() {
        progressDialog.setMessage(message);
      }
    });
  }
}
