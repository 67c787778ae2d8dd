/*
 * Base dialog fragment that removes the window title from the default dialog and records a
 * back-key press in dismissable.
 */
package kudo.mobile.sdk.dss.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.Window;

public class NoTitleDialogFragment extends AppCompatDialogFragment {
    protected boolean dismissable = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog's content is set, which is why it is
            // called here before the dialog is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOnKeyListener(this::onKeyEvent);

        return dialog;
    }

    private boolean onKeyEvent(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissable = false;
        }
        // Returning false leaves the key unconsumed, so back still behaves normally and the flag
        // only records the press.
        return false;
    }
}
