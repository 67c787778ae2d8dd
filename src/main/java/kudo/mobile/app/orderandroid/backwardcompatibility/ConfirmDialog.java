/*
 * Builds a confirm dialog from the dialog_confirm layout with a title, a message and up to two
 * buttons, and forwards button taps to one DialogInterface.OnClickListener. newInstance sets the
 * texts as plain fields, and setClickListener sets the listener separately.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoTextView;

public final class ConfirmDialog extends AppCompatDialogFragment {
  String title;
  String message;
  String positiveText;
  String negativeText;

  private DialogInterface.OnClickListener clickListener;

  public static ConfirmDialog newInstance(String title, String message, String positiveText,
      String negativeText) {
    ConfirmDialog dialog = new ConfirmDialog();

    dialog.title = title;
    dialog.message = message;
    dialog.positiveText = positiveText;
    dialog.negativeText = negativeText;

    return dialog;
  }

  public final void setClickListener(DialogInterface.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
    TextView messageView = (TextView) view.findViewById(R.id.message);

    // A button is shown and wired only when its text is non-null. With null text it keeps the
    // visibility set in the layout.
    if (positiveText != null) {
      Button positive = (Button) view.findViewById(R.id.positive);
      positive.setOnClickListener(this::onPositiveClick);
      positive.setText(positiveText);
      positive.setVisibility(View.VISIBLE);
    }

    if (negativeText != null) {
      Button negative = (Button) view.findViewById(R.id.negative);
      negative.setOnClickListener(this::onNegativeClick);
      negative.setText(negativeText);
      negative.setVisibility(View.VISIBLE);
    }

    KudoTextView title = (KudoTextView) view.findViewById(R.id.title);

    messageView.setText(message);
    title.setText(this.title);

    // The buttons come from the custom view, not the AlertDialog builder, so onPositiveClick and
    // onNegativeClick handle the taps.
    return new AlertDialog.Builder(getContext()).setView(view).create();
  }

  /**
   * Passes the dialog and BUTTON_POSITIVE to the listener first, then dismisses even when no
   * listener is set.
   */
  private void onPositiveClick(View view) {
    if (clickListener != null) {
      clickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    }
    dismiss();
  }

  private void onNegativeClick(View view) {
    if (clickListener != null) {
      clickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
    }
    dismiss();
  }
}
