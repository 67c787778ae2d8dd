/*
 * Dialog fragment that shows an error message with an error-code footer and a close button. The
 * public newInstance overloads all funnel into the private one, which turns an int code into text
 * and stores title, message and code in the arguments bundle. onCreate reads these values back,
 * and onCreateDialog builds an AlertDialog from a custom layout.
 */
package kudo.mobile.app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;

public final class ErrorDialogFragment extends AppCompatDialogFragment {

  private AlertDialog dialog;
  private PositiveClickListener positiveClickListener;
  private String title;
  private String message;
  private String code;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments are read without a null check, so instances must come from newInstance; a fragment
    // built with the bare constructor fails here.
    Bundle args = getArguments();
    this.title = args.getString("title");
    this.message = args.getString("message");
    this.code = args.getString("code");
    this.positiveClickListener = args.getParcelable("listener");
  }

  public static ErrorDialogFragment newInstance(String message, int code) {
    // A null title leaves the dialog without a title bar text.
    return newInstance(null, message, code);
  }

  public static ErrorDialogFragment newInstance(String message, String code) {
    return newInstance(null, message, code);
  }

  public static ErrorDialogFragment newInstance(String title, String message, int code) {
    return newInstance(title, message, String.valueOf(code));
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated with a null parent because the AlertDialog supplies the container through setView.
    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_error_dialog, null);
    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(message);
    ((TextView) dialogView.findViewById(R.id.tv_error_code)).setText(
        getContext().getString(R.string.error_code_dialog_footer, code));

    dialog = new AlertDialog.Builder(getContext()).setTitle(title)
        .setView(dialogView)
        .setPositiveButton(R.string.close, this::onPositiveClick)
        .create();

    return dialog;
  }

  private void onPositiveClick(DialogInterface dialogInterface, int i) {
    dialog.dismiss();
  }

  @Override public void onStop() {
    super.onStop();
    // Stopping the fragment only hides the dialog rather than dismissing it; the null check covers
    // a stop before any dialog was built.
    if (dialog != null) dialog.hide();
  }

  /**
   * For example, newInstance("Failed", "Try again", 404) stores the code as "404", which the
   * footer shows through error_code_dialog_footer.
   */
  private static ErrorDialogFragment newInstance(String title, String message, String code) {
    ErrorDialogFragment df = new ErrorDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    args.putString("code", code);
    df.setArguments(args);
    return df;
  }

  public interface PositiveClickListener extends Parcelable {
  }
}
