/*
 * Builds a two-button dialog that offers to fill in flight passenger data. newInstance turns the
 * user name and the passenger list into a title, a message and button labels, and stores them in
 * fields. onCreateDialog later inflates the custom layout and fills it from those fields. It sends
 * both buttons to one optional listener, which is set through setButtonClickListener.
 */
package kudo.mobile.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightPassenger2;

public final class AutofillDialogFragment extends AppCompatDialogFragment {

    /**
     * Only newInstance fills these fields, and onCreateDialog reads them; they are not put into
     * the fragment arguments.
     */
    CharSequence  title, message, positiveText, negativeText;

    boolean cancelable;

    private DialogInterface.OnClickListener buttonClickListener;

    /**
     * Sets a listener to be called when either button of this dialog is pressed.
     *
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */
    public final void setButtonClickListener(DialogInterface.OnClickListener listener) {
        buttonClickListener = listener;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_autofill,
                null);

        TextView title = (TextView) view.findViewById(android.R.id.title);
        title.setText(this.title);

        TextView message = (TextView) view.findViewById(android.R.id.message);
        message.setText(this.message);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.AppTheme_Kudo_Dialog_Alert)
                .setView(view).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(dialog, which);
                        }
                    }
                }).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(dialog, which);
                        }
                    }
                }).create();

        // When a listener is set, the back key and an outside touch cannot close the dialog, so it
        // closes through a button the listener sees. Without a listener it stays cancelable; the
        // cancelable field is not consulted here.
        if (buttonClickListener != null) {
            setCancelable(false);
        }

        return dialog;
    }

    /**
     * Creates new instance
     *
     * @param context context
     * @param userName user name
     * @param passengers list of passengers
     * @return instance of a dialog
     */
    public static AutofillDialogFragment newInstance(Context context, String userName,
                                                     FlightPassenger2[] passengers) {

        // Builds one line per passenger: the short title, a space, then the name. Two passengers
        // give two lines, each ending in a newline, and the trim below drops the last one. An
        // empty array leaves the string empty, and a null array throws.
        String passengersString = "";

        for (FlightPassenger2 passenger : passengers) {
            passengersString += FlightPassenger2.getShortTitle(passenger.getTitle()) + " " +
                    passenger.getName() + "\n";
        }

        AutofillDialogFragment dialog = new AutofillDialogFragment();

        dialog.title = context.getString(R.string.autofill_dialog_title);
        // The user name and the passenger lines are the two format arguments of the message
        // string.
        dialog.message = context.getString(R.string.autofill_dialog_message, userName,
                passengersString.trim());
        dialog.positiveText = context.getString(R.string.use_data);
        dialog.negativeText = context.getString(R.string.no);
        dialog.cancelable = true;

        return dialog;
    }
}
