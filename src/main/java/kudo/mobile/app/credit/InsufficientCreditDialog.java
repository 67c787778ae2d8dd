/*
 * Shows a custom-layout dialog with a title, a message and up to two buttons. It tells an optional
 * listener which button was pressed, then closes. onCreateDialog takes the four texts from the
 * fragment arguments when present, overriding the fields set in newInstance. The listener lives
 * only in a field, so it has to be set with setListener on the instance being shown.
 */
package kudo.mobile.app.credit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

public final class InsufficientCreditDialog extends AppCompatDialogFragment {

  /**
   * Optional; when null, the buttons only dismiss the dialog.
   */
  private DialogInterface.OnClickListener listener;
  /**
   * Package-visible texts; onCreateDialog overwrites them from the arguments, so assigning them
   * directly after newInstance has no effect.
   */
  String title;
  String message;
  String positiveLabel;
  String negativeLabel;

  private static final String ARG_TITLE = "title";
  private static final String ARG_MESSAGE = "message";
  private static final String ARG_POSITIVE_LABEL = "positive_label";
  private static final String ARG_NEGATIVE_LABEL = "negative_label";

  /**
   * The values go into plain fields and into fragment arguments, so a recreated dialog keeps them.
   */
  public static InsufficientCreditDialog newInstance(String title, String message,
      String positiveLabel, String negativeLabel) {
    final InsufficientCreditDialog dialog = new InsufficientCreditDialog();
    dialog.title = title;
    dialog.message = message;
    dialog.positiveLabel = positiveLabel;
    dialog.negativeLabel = negativeLabel;
    final Bundle args = new Bundle();
    args.putString(ARG_TITLE, title);
    args.putString(ARG_MESSAGE, message);
    args.putString(ARG_POSITIVE_LABEL, positiveLabel);
    args.putString(ARG_NEGATIVE_LABEL, negativeLabel);
    dialog.setArguments(args);
    return dialog;
  }

  public void setListener(DialogInterface.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments are null only for an instance not built by newInstance; then the fields are used
    // as they stand.
    final Bundle args = getArguments();
    if (args != null) {
      title = args.getString(ARG_TITLE);
      message = args.getString(ARG_MESSAGE);
      positiveLabel = args.getString(ARG_POSITIVE_LABEL);
      negativeLabel = args.getString(ARG_NEGATIVE_LABEL);
    }
    final View layout = LayoutInflater.from(getContext())
        .inflate(R.layout.dialog_fragment_insufficient_credit, null);

    final TextView messageText = (TextView) layout.findViewById(R.id.dialog_message_tv_message);
    // A null label leaves its button as the layout defines it, so a dialog can carry one button or
    // none.
    if (positiveLabel != null) {
      final Button button = (Button) layout.findViewById(R.id.dialog_message_btn_positive);
      button.setOnClickListener(this::onPositiveClicked);
      button.setText(positiveLabel);
      button.setVisibility(View.VISIBLE);
    }

    if (negativeLabel != null) {
      final Button button = (Button) layout.findViewById(R.id.dialog_message_btn_negative);
      button.setOnClickListener(this::onNegativeClicked);
      button.setText(negativeLabel);
      button.setVisibility(View.VISIBLE);
    }

    final KudoTextView titleText = (KudoTextView) layout.findViewById(R.id.dialog_message_tv_title);
    messageText.setText(message);
    titleText.setText(title);
    // The builder gets only the custom view, so the dialog has no built-in buttons and every click
    // comes through the layout buttons.
    return new AlertDialog.Builder(getContext()).setView(layout).create();
  }

  /**
   * The listener is told before dismiss, so getDialog still returns the dialog it belongs to.
   */
  private void onPositiveClicked(View view) {
    if (listener != null) {
      listener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    }
    dismiss();
  }

  private void onNegativeClicked(View view) {
    if (listener != null) {
      listener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
    }
    dismiss();
  }
}
