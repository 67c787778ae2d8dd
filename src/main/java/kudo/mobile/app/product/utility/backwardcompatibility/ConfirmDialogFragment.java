/*
 * A two-button confirmation dialog built from a custom layout, where each button is set up and
 * made visible only when its label is non-null. A click reports BUTTON_POSITIVE or BUTTON_NEGATIVE
 * to the optional listener with the fragment's dialog and then dismisses. The text values are held
 * in fields set by the factory, not in arguments.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kudo.mobile.app.product.utility.AppResources;
import kudo.mobile.app.ui.KudoTextView;

public final class ConfirmDialogFragment extends AppCompatDialogFragment {

  /**
   * These package-private fields are filled by newInstance; a null label leaves that button
   * without a handler, at whatever visibility the layout gives it.
   */
  String message, title, positiveText, negativeText;

  private DialogInterface.OnClickListener onClickListener;

  public static ConfirmDialogFragment newInstance(
      String message, String title, String positiveText, String negativeText) {
    final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
    fragment.message = message;
    fragment.title = title;
    fragment.positiveText = positiveText;
    fragment.negativeText = negativeText;
    return fragment;
  }

  /**
   * The listener is read when a button is clicked, not when the dialog is built, so it can be set
   * at any time before then; if it is null, clicks only dismiss.
   */
  public final void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstance) {
    View view = LayoutInflater.from(getContext()).inflate(AppResources.Layout.dialog_confirm, null);
    TextView txtTitle = view.findViewById(AppResources.Id.dialog_message);

    if (positiveText != null) {
      Button btnPositive = view.findViewById(AppResources.Id.positive_button);
      btnPositive.setOnClickListener(this::onPositiveClick);
      btnPositive.setText(positiveText);
      btnPositive.setVisibility(View.VISIBLE);
    }

    if (negativeText != null) {
      Button btnNegative = view.findViewById(AppResources.Id.negative_button);
      btnNegative.setOnClickListener(this::onNegativeClick);
      btnNegative.setText(negativeText);
      btnNegative.setVisibility(View.VISIBLE);
    }

    KudoTextView txtContent = view.findViewById(AppResources.Id.dialog_title);

    // As written, txtTitle is the view found by the dialog_message id and txtContent is the view
    // found by the dialog_title id, so the title text goes into the dialog_message view and the
    // message text into the dialog_title view.
    txtTitle.setText(title);
    txtContent.setText(message);

    return new AlertDialog.Builder(getContext()).setView(view).create();
  }

  /**
   * The listener runs before dismiss(), while getDialog() still refers to the dialog being shown.
   */
  private void onPositiveClick(View view) {
    if (onClickListener != null) {
      onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    }
    dismiss();
  }

  /**
   * This mirrors onPositiveClick, reporting BUTTON_NEGATIVE instead.
   */
  private void onNegativeClick(View view) {
    if (onClickListener != null) {
      onClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
    }
    dismiss();
  }
}
