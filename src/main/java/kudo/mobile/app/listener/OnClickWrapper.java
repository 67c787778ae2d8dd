/*
 * View.OnClickListener that ignores the clicked view and forwards each click to a ClickCallback;
 * id is fixed at 1.
 */
package kudo.mobile.app.listener;

import android.view.View;

public final class OnClickWrapper implements View.OnClickListener {
    final int id;
    final ClickCallback callback;

    public OnClickWrapper(ClickCallback callback) {
        this.id = 1;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.onClicked();
    }

    public interface ClickCallback {
        void onClicked();
    }
}
