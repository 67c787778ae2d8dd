/*
 * Base for dialog fragments whose dialog is shown without a title bar and which notes when a
 * back-key event reaches the dialog, exposing that to subclasses through backEnabled.
 */
package kudo.mobile.sdk.phantom.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.Window;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * Starts true and turns false on the first back-key event, and nothing here sets it back; the
     * listener returns false, so the default back handling still runs.
     */
    protected boolean backEnabled = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog d = super.onCreateDialog(savedInstanceState);
        final Window window = d.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        d.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                backEnabled = false;
            }

            return false;
        });
        return d;
    }
}
