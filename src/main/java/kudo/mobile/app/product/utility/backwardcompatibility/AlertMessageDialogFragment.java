/*
 * Builds a one-button alert dialog from a custom layout, showing the title, message and button
 * label given to the factory. An empty title or message hides its text view instead of leaving a
 * blank line. The button dismisses the fragment and then, if a listener is held, reports a
 * positive click on the created dialog.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.product.utility.AppResources;
import kudo.mobile.app.ui.KudoButton;

public final class AlertMessageDialogFragment extends AppCompatDialogFragment {

  private CharSequence title;
  private CharSequence message;
  private CharSequence buttonText;
  private DialogInterface.OnClickListener listener;

  /**
   * The values go straight into fields rather than into fragment arguments, so they live only as
   * long as this instance; the listener starts as null.
   */
  public static AlertMessageDialogFragment newInstance(
      CharSequence title, CharSequence message, CharSequence buttonText) {
    final AlertMessageDialogFragment alertMessageDialogFragment =
        new AlertMessageDialogFragment();
    alertMessageDialogFragment.title = title;
    alertMessageDialogFragment.message = message;
    alertMessageDialogFragment.listener = null;
    alertMessageDialogFragment.buttonText = buttonText;
    return alertMessageDialogFragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View mDialogView =
        LayoutInflater.from(getContext())
            .inflate(AppResources.Layout.dialog_alert_message, null, false);

    TextView titleText = mDialogView.findViewById(AppResources.Id.dialog_title);
    // TextUtils.isEmpty treats null and "" the same, so either one hides the title view.
    if (TextUtils.isEmpty(title)) {
      titleText.setVisibility(View.GONE);
    } else {
      titleText.setText(title);
    }

    final KudoButton bContinue = mDialogView.findViewById(AppResources.Id.positive_button);
    bContinue.setText(buttonText);

    TextView messageText = mDialogView.findViewById(AppResources.Id.dialog_message);
    if (TextUtils.isEmpty(message)) {
      messageText.setVisibility(View.GONE);
    } else {
      messageText.setText(message);
    }

    final AlertDialog dialog =
        new AlertDialog.Builder(getActivity()).setView(mDialogView).create();

    // The click handler is attached after create() so that the anonymous class can capture the
    // final dialog, which it then passes to the listener.
    bContinue.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // dismiss() runs before the listener, so the listener is called on a dialog that is
            // already being dismissed.
            dismiss();
            if (listener != null) {
              listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
          }
        });

    return dialog;
  }
}
