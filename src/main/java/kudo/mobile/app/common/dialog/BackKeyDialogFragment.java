/*
 * Shows a dialog with no title bar and notes when the back key reaches it, in dismissOnBack, which
 * subclasses can read once the dialog closes.
 */
package kudo.mobile.app.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.Window;

public class BackKeyDialogFragment extends AppCompatDialogFragment {
  /** True until the back key has been pressed on the dialog. */
  protected boolean dismissOnBack = true;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dlg = super.onCreateDialog(savedInstanceState);
    Window window = dlg.getWindow();
    if (window != null) {
      // requestFeature has to run before the dialog's content is added, and onCreateDialog runs
      // before that happens.
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    dlg.setOnKeyListener((dialog, keyCode, event) -> BackKeyDialogFragment.this.onKey(dialog, keyCode, event));

    return dlg;
  }

  private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Both the key-down and the key-up event for back match here, so the flag is cleared on the
      // first one.
      dismissOnBack = false;
    }
    // Returning false leaves the key to the dialog's default handling, so back still cancels the
    // dialog.
    return false;
  }
}
