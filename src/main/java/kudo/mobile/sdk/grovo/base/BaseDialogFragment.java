/*
 * Dialog fragment base that shows its dialog without a title bar and records in the cancelable
 * field whether the back key was pressed, so subclasses can read it.
 */
package kudo.mobile.sdk.grovo.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.Window;

public class BaseDialogFragment extends AppCompatDialogFragment {

  protected boolean cancelable = true;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    // hide the title bar
    if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
    // track presses of the back button
    dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKey(dialog1, keyCode, event));
    return dialog;
  }

  /**
   * Returns false so the key is not consumed and the dialog still handles back as usual.
   * cancelable turns false on any back key event, whether down or up, and nothing here sets it
   * back to true.
   */
  private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      cancelable = false;
    }
    return false;
  }
}
