/*
 * Shows a dialog with a title, an optional message, a numbered list of strings and positive and
 * negative buttons. The static factories fill the fields directly, and `onCreateDialog` builds an
 * AlertDialog around the inflated content view. A positive click calls the caller's listener and
 * then dismisses the dialog. Every dismissal, whether from a button or a cancel, ends in
 * `onDismiss`, which notifies the optional DismissListener.
 */
package kudo.mobile.app.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.ui.KudoTextView;

public final class ChoiceDialog extends AppCompatDialogFragment {
	
	private String title;
	private String message;
	private List<String> items;
	private CharSequence positiveText;

	private CharSequence negativeText;
	private DialogInterface.OnClickListener listener;
	private DismissListener dismissListener;

	@Override
	public final Dialog onCreateDialog (Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder;
		dialogBuilder = new AlertDialog.Builder (getContext ());
		View contentView = LayoutInflater.from (getContext ())
                .inflate (CommonResources.LayoutId.dialog_choice, (ViewGroup) getView (), false);

		KudoTextView titleView = contentView.findViewById (CommonResources.ViewId.choice_title);    
		titleView.setText (title);

        KudoTextView messageView = contentView.findViewById (CommonResources.ViewId.choice_message);
		// Covers both null and empty text; the first factory never sets a message, so that form
		// always hides the message view.
		if (!TextUtils.isEmpty (message)) {
			messageView.setText (message);
		} else {
			messageView.setVisibility (View.GONE);
		}

		RecyclerView itemList = contentView.findViewById (CommonResources.ViewId.choice_list);
		itemList.setLayoutManager (new LinearLayoutManager (getContext ()));
		// StringListAdapter numbers the rows from 1 and renders each string as HTML.
		itemList.setAdapter (new StringListAdapter (getContext (), items));

		// AlertDialog hides a button whose label is empty, so a null label leaves that button out.
		dialogBuilder.setPositiveButton(positiveText, this::onPositiveClicked);
		dialogBuilder.setNegativeButton(negativeText, this::onNegativeClicked);

		dialogBuilder.setView (contentView);
		// Back and outside taps can close the dialog; these close it without calling `listener`,
		// but they still reach `onDismiss`.
		dialogBuilder.setCancelable (true);

		return dialogBuilder.create ();
	}


	private void onPositiveClicked(DialogInterface dialogInterface, int i) {
		if (listener != null) {
			// The listener gets AlertDialog's own interface and `which` value, for example
			// BUTTON_POSITIVE.
			listener.onClick (dialogInterface, i);
		}
		if (dialogInterface != null) {
			// Allowing state loss means a click that lands after the host saved its state does not
			// throw.
			dismissAllowingStateLoss ();
		}
	}

	private void onNegativeClicked(DialogInterface dialogInterface, int i) {
		if (dialogInterface != null) {
			dismissAllowingStateLoss ();
		}
	}

	/**
	 * This form leaves `message` and `dismissListener` null, so there is no message line and no
	 * close callback.
	 */
	public static ChoiceDialog newInstance (String title, List<String> items, CharSequence positiveText, DialogInterface.OnClickListener listener) {
		ChoiceDialog dialog = new ChoiceDialog ();
		dialog.title = title;
		dialog.items = items;
		dialog.positiveText = positiveText;
		dialog.listener = listener;
		return dialog;
	}

	public static ChoiceDialog newInstance (String title, String message, List<String> items,
				CharSequence positiveText, DialogInterface.OnClickListener listener, DismissListener dismissListener) {
		ChoiceDialog dialog = new ChoiceDialog ();
		dialog.message = message;
		dialog.title = title;
		dialog.items = items;
		dialog.positiveText = positiveText;
		dialog.listener = listener;
		dialog.dismissListener = dismissListener;
		return dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDialogClosed();
		}
	}

	public interface DismissListener {
		void onDialogClosed();
	}
}
