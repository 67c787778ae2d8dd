/*
 * Click listener that forwards every click to an Action callback, ignoring the clicked view.
 */
package kudo.mobile.sdk.grovo.view.click;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    final Action callback;
    /**
     * Always 1, since the only constructor sets it that way.
     */
    final int mode;

    public ActionClickListener(Action callback) {
        this.callback = callback;
        this.mode = 1;
    }

    @Override
    public final void onClick(View v) {
        callback.perform();
    }

    public interface Action {
        void perform();
    }

}
