/*
 * Shows a one-button confirmation dialog with a title, a message and a button label, inflated from
 * a themed layout. newInstance sets the texts and the listener as plain fields, and onCreateDialog
 * puts them into the views. A tap on the button closes the dialog and then reports BUTTON_POSITIVE
 * to the listener if one was given.
 */
package kudo.mobile.app.remittance.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.remittance.RemittanceIds;
import kudo.mobile.app.ui.KudoButton;

public final class SimpleConfirmDialogFragment extends AppCompatDialogFragment {

  /**
   * These fields are not put in the arguments, so a fragment that the system recreates starts with
   * all four null.
   */
  String title;
  String message;
  String buttonText;
  DialogInterface.OnClickListener listener;

  public static SimpleConfirmDialogFragment newInstance(
      final String title,
      final String message,
      final String buttonText,
      final DialogInterface.OnClickListener listener) {
    final SimpleConfirmDialogFragment simpleConfirmDialogFragment =
        new SimpleConfirmDialogFragment();
    simpleConfirmDialogFragment.title = title;
    simpleConfirmDialogFragment.message = message;
    simpleConfirmDialogFragment.buttonText = buttonText;
    simpleConfirmDialogFragment.listener = listener;
    return simpleConfirmDialogFragment;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // Inflating through a ContextThemeWrapper applies the dialog theme to the custom layout,
    // whatever theme the activity itself uses.
    final View view = LayoutInflater.from(getContext())
        .cloneInContext(new ContextThemeWrapper(
            getActivity(), RemittanceIds.StyleRes.dialogTheme))
        .inflate(RemittanceIds.LayoutRes.simpleConfirmDialogLayout, null, false);

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view);

    final TextView titleView = view.findViewById(RemittanceIds.IdRes.simpleTitle);
    titleView.setText(title);
    final TextView messageView = view.findViewById(RemittanceIds.IdRes.simpleMessage);
    messageView.setText(message);

    final KudoButton confirmBtn = view.findViewById(
        RemittanceIds.IdRes.simpleButton);
    confirmBtn.setText(buttonText);
    final AlertDialog alertDialog = builder.create();
    confirmBtn.setOnClickListener(view1 -> onConfirmClicked(alertDialog, view1));

    return alertDialog;
  }

  /**
   * The listener gets the AlertDialog and BUTTON_POSITIVE, the same arguments a built-in positive
   * button passes, so one handler can serve both kinds of dialog.
   */
  private void onConfirmClicked(final AlertDialog dialog, final View v) {
    dismiss();
    if (listener != null) {
      listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
  }
}
