package kudo.mobile.app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import kudo.mobile.app.orderandroid.AppResources;

/**
 * Confirmation dialog with a checkbox. Its checked state is reported to the listener only when the
 * positive button is pressed.
 */
public class CheckBoxConfirmDialog extends AppCompatDialogFragment {
    /**
     * Interface listener for dialog click
     */
    public interface CheckedListener {
        /**
         * On dialog positive click action.
         *
         * @param isChecked Whether checkbox checked or not.
         */
        void onChecked(boolean isChecked);
    }

    /**
     * The title of the displayed message.
     */
    CharSequence title;

    /**
     * The positive button text.
     */
    CharSequence positiveText;

    /**
     * The checkbox text.
     */
    CharSequence checkboxText;

    /**
     * The listener notified when the positive button is clicked.
     */
    CheckedListener listener;

    /**
     * Creates a new instance of dialog by specifying title, checkbox text, positive text and
     * a {@link CheckedListener} to notify on positive click.
     *
     * @param title        the title of the displayed message.
     * @param checkboxText The checkbox text.
     * @param positiveText The positive button text.
     * @param listener     on click listener for dialog.
     * @return a newly created dialog
     */
    public static CheckBoxConfirmDialog newInstance(
            CharSequence title,
            CharSequence checkboxText,
            CharSequence positiveText,
            CheckedListener listener) {

        // Values live in plain fields, not arguments or saved state. A fragment recreated by the
        // system has null texts and no listener.
        CheckBoxConfirmDialog fragment = new CheckBoxConfirmDialog();
        fragment.title = title;
        fragment.listener = listener;
        fragment.checkboxText = checkboxText;
        fragment.positiveText = positiveText;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because the view is handed to the AlertDialog builder rather than
        // attached here.
        View dialogView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.dialog_checkbox_confirm, null, false);
        final CheckBox checkBox = (CheckBox)dialogView.findViewById(AppResources.Id.dialog_checkbox);
        ((TextView)dialogView.findViewById(AppResources.Id.dialog_title)).setText(this.title);
        checkBox.setText(this.checkboxText);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // There is only a positive button. Closing the dialog any other way never calls the
        // listener.
        builder.setPositiveButton(
                this.positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // checkBox is final so the anonymous listener can read its state at
                            // click time.
                            listener.onChecked(checkBox.isChecked());
                        }
                    }
                }
        );

        builder.setView(dialogView);
        return builder.create();
    }
}
