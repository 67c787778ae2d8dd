/*
 * Alert dialog fragment that reads title, message, error code and a Parcelable listener from its
 * arguments in onCreate, then in onCreateDialog inflates a custom view showing the message and the
 * code formatted through a string resource. The built AlertDialog is kept in a field so the
 * positive click and onStop can reach it.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.mainmenu.MainMenuResources;

public final class ErrorDialogFragment extends AppCompatDialogFragment {

    private AlertDialog dialog;
    private String title;
    private String message;
    private String code;
    private PositiveClickListener listener;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created; without them args is null and the
        // next line throws.
        final Bundle args = getArguments();
        title = args.getString("title");
        message = args.getString("message");
        code = args.getString("code");
        listener = args.getParcelable("listener");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final View customView =
                LayoutInflater.from(getContext()).inflate(MainMenuResources.IncludeIds.dialog_error, null);

        ((TextView) customView.findViewById(MainMenuResources.Id.error_message)).setText(message);
        ((TextView) customView.findViewById(MainMenuResources.Id.error_code))
                .setText(getContext().getString(MainMenuResources.Strings.error_code_format, code));

        dialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(customView)
                .setPositiveButton(MainMenuResources.Strings.button_ok, this::onPositiveClick).create();
        return dialog;
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        // The positive button only dismisses the stored dialog.
        this.dialog.dismiss();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides rather than dismisses on stop, so the dialog object survives for the fragment's
        // next start; the null check covers a stop before onCreateDialog ran.
        if (dialog != null) dialog.hide();
    }

    /**
     * Extends Parcelable so a listener can travel inside the arguments Bundle.
     */
    public interface PositiveClickListener extends Parcelable {}
}
