/*
 * Alert dialog fragment that shows an error message, a formatted error code and an OK button. The
 * factory methods put the title, message, code and an optional Parcelable listener into the
 * arguments bundle. onCreate reads them back, and onCreateDialog builds the dialog from those
 * fields. Keeping them in the arguments lets the values return when the system recreates the
 * fragment. Instances must come from the factories, because onCreate reads getArguments without a
 * null check.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.orderandroid.AppResources;

public final class ErrorDialogFragment extends AppCompatDialogFragment {

  private String code;

  private String message;

  private String title;

  private PositiveClickListener listener;

  private AlertDialog dialog;

  private static ErrorDialogFragment newInstance(String title, String message, String code) {
    ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    args.putString("code", code);

    errorDialogFragment.setArguments(args);
    return errorDialogFragment;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    title = args.getString("title");
    message = args.getString("message");
    code = args.getString("code");
    // The plain factories store no listener, so it is null there and the OK button only dismisses
    // the dialog.
    listener = args.getParcelable("listener");
  }

  /**
   * Passes a null title. The int code is stored as text, so 500 becomes "500".
   */
  public static ErrorDialogFragment newInstanceWithCode(String message, int code) {
    return newInstanceFromCode(null, message, code);
  }

  public static ErrorDialogFragment newInstanceFromCode(String title, String message, int code) {
    return newInstance(title, message, String.valueOf(code));
  }

  public static ErrorDialogFragment newInstanceWithListener(String title, String message, int code,
                                                            PositiveClickListener listener) {
    ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("message", message);
    args.putString("code", String.valueOf(code));
    args.putParcelable("listener", listener);
    errorDialogFragment.setArguments(args);
    return errorDialogFragment;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.errorDialog, null);
    TextView textView = view.findViewById(AppResources.Id.errorMessageText);
    textView.setText(message);
    TextView codeTextView = view.findViewById(AppResources.Id.errorCodeText);
    int httpLabel = AppResources.StringIds.errorCodeLabel;
    // The code string fills the format argument of errorCodeLabel.
    codeTextView.setText(getContext().getString(httpLabel, code));
    dialog = new AlertDialog.Builder(getContext())
        .setTitle(title)
        .setView(view)
        .setPositiveButton(AppResources.StringIds.okButton, (dialog, which) -> onPositiveClick(dialog, which))
        .create();
    return dialog;
  }

  /**
   * Runs the listener, if one is set, before dismissing the stored dialog.
   */
  private void onPositiveClick(final DialogInterface dialog, final int which) {
    if (listener != null) {
      listener.onClick();
    }
    ErrorDialogFragment.this.dialog.dismiss();
  }

  @Override
  public final void onStop() {
    super.onStop();
    // The dialog is hidden rather than dismissed when the fragment stops. The field is null if
    // onCreateDialog never ran.
    if (dialog != null) {
      dialog.hide();
    }
  }

  /**
   * Extends Parcelable so the listener can travel in the arguments bundle and survive fragment
   * recreation.
   */
  public interface PositiveClickListener extends Parcelable {

    void onClick();
  }
}
