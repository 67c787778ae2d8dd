/*
 * Shows an error dialog with a title, a message and a numeric code. newInstance packs these into
 * the arguments bundle, with the code turned into text, and onCreate reads them back, so the
 * fragment must carry those arguments. onCreateDialog inflates the layout, fills in message and
 * formatted code, and keeps the built dialog so the OK button can dismiss it and onStop can hide
 * it.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.product.utility.R;

/**
 * A dialog fragment to show an error to the user.
 */
public final class ErrorDialogFragment extends AppCompatDialogFragment {

  public interface PositiveClickListener extends Parcelable {
    
  }

  private String title;
  private String message;
  private String code;
  private PositiveClickListener listener;
  private AlertDialog dialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments must be set before onCreate, or reading them fails.
    Bundle bundle = getArguments();
    title = bundle.getString("title");
    message = bundle.getString("message");
    code = bundle.getString("code");
    listener = bundle.getParcelable("listener");
  }

  public static ErrorDialogFragment newInstance(String title, String message, int code) {
    // A code of 404 is stored as the text "404" and later passed to the error_code_format string.
    String codeText = String.valueOf(code);

    ErrorDialogFragment fragment = new ErrorDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("message", message);
    bundle.putString("code", codeText);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_error, null);
    final TextView message = view.findViewById(R.id.error_message);
    message.setText(this.message);

    TextView codeText = view.findViewById(R.id.error_code);
    codeText.setText(getContext().getString(R.string.error_code_format, code));

    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext()).setTitle(title)
        .setView(view)
        .setPositiveButton(R.string.action_ok, (d, id) -> onPositiveClick(d, id));

    // Kept in a field so the OK handler and onStop can reach the same dialog.
    this.dialog = dialog.create();
    return this.dialog;
  }

  private void onPositiveClick(DialogInterface dialog, int id) {
    this.dialog.dismiss();
  }

  @Override
  public void onStop() {
    super.onStop();
    // The field is set only in onCreateDialog, so it can still be null here.
    if (dialog != null) {
      dialog.hide();
    }
  }
}
