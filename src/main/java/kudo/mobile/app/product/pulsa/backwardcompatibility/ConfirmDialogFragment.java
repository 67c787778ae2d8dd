/*
 * Shows a one-button confirmation dialog with an optional title and message. newInstance stores
 * the texts both in fields and in the fragment's arguments bundle. onCreateDialog reads them back
 * from the bundle, inflates the custom layout and hides any empty text view. The button dismisses
 * the dialog first and then calls the listener, if one is set.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.product.pulsa.R;
import kudo.mobile.app.ui.KudoButton;

public final class ConfirmDialogFragment extends AppCompatDialogFragment {

  private CharSequence title;
  private CharSequence message;
  private DialogInterface.OnClickListener onClickListener;
  private CharSequence buttonText;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    // When there are no arguments, the fields keep whatever newInstance assigned.
    if (args != null) {
      title = args.getCharSequence("title");
      message = args.getCharSequence("message");
      buttonText = args.getCharSequence("buttonText");
    }
    View view = LayoutInflater.from(getContext()).inflate(R.layout.confirm_dialog, null, false);
    TextView titleView = view.findViewById(R.id.title);
    // TextUtils.isEmpty treats both null and "" as empty, so the view is hidden rather than shown
    // blank.
    if (TextUtils.isEmpty(this.title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
    }
    final KudoButton button = view.findViewById(R.id.button);
    button.setText(buttonText);
    TextView messageView = view.findViewById(R.id.message);
    if (TextUtils.isEmpty(message)) {
      messageView.setVisibility(View.GONE);
    } else {
      messageView.setText(message);
    }
    // The builder gets only the custom view and no built-in buttons, so the KudoButton is the
    // dialog's only action.
    final Dialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();

    button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The dialog is dismissed before the listener runs; the listener receives this dialog and
        // BUTTON_POSITIVE.
        dismiss();
        if (onClickListener != null) {
          onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
      }
    });
    return dialog;
  }

  public static ConfirmDialogFragment newInstance(CharSequence title, CharSequence message,
      CharSequence buttonText) {
    ConfirmDialogFragment frag = new ConfirmDialogFragment();
    frag.title = title;
    frag.message = message;
    frag.onClickListener = null;
    frag.buttonText = buttonText;
    // The framework keeps fragment arguments across recreation, so onCreateDialog can restore the
    // texts even after the fields are lost.
    Bundle args = new Bundle();
    args.putCharSequence("title", title);
    args.putCharSequence("message", message);
    args.putCharSequence("buttonText", buttonText);
    frag.setArguments(args);

    return frag;
  }
}
