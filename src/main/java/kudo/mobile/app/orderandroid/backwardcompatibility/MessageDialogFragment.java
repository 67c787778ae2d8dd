/*
 * Shows a one-button message dialog built from a custom layout. newInstance stores the title,
 * message and button text in fields. onCreateDialog inflates the layout and hides the title or
 * message view when its text is null or empty, then wraps the view in an AlertDialog. Pressing the
 * button dismisses the fragment and then calls the listener, if one is set, with BUTTON_POSITIVE.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoButton;

public final class MessageDialogFragment extends AppCompatDialogFragment {

  private CharSequence title;
  private CharSequence message;
  private DialogInterface.OnClickListener listener;
  private CharSequence buttonText;

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated with a null parent and not attached, because AlertDialog.Builder.setView hosts the
    // view inside the dialog's own layout.
    View rootView =
        LayoutInflater.from(getContext()).inflate(AppResources.Layout2.dialog_message, null, false);

    TextView titleText = rootView.findViewById(AppResources.Id.title_text);
    if (TextUtils.isEmpty(title)) {
      titleText.setVisibility(View.GONE);
    } else {
      titleText.setText(title);
    }

    KudoButton okButton = rootView.findViewById(AppResources.Id.ok_button);
    okButton.setText(buttonText);

    TextView messageText = rootView.findViewById(AppResources.Id.message_text);
    if (TextUtils.isEmpty(message)) {
      messageText.setVisibility(View.GONE);
    } else {
      messageText.setText(message);
    }

    AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(rootView).create();

    // The click handler is set after create(), so the lambda can capture the built dialog and pass
    // it to the listener.
    okButton.setOnClickListener(view -> onPositiveClick(dialog, view));
    return dialog;
  }

  private void onPositiveClick(AlertDialog dialog, View view) {
    // The dismiss happens first, so the dialog is already closing when the listener runs.
    dismiss();
    if (listener != null) listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
  }

  public static MessageDialogFragment newInstance(CharSequence title, CharSequence message, CharSequence buttonText) {
    MessageDialogFragment fragment = new MessageDialogFragment();
    fragment.title = title;
    fragment.message = message;
    fragment.listener = null;
    fragment.buttonText = buttonText;
    return fragment;
  }
}
