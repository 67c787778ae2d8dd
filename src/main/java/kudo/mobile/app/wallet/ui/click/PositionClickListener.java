/*
 * Click listener that reports a fixed item position to a callback, so one callback can serve many
 * rows.
 */
package kudo.mobile.app.wallet.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface Callback {

        void onItemClick(int position);
    }

    final Callback callback;
    final int position;

    public PositionClickListener(Callback callback, int position) {

        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // Passes the position fixed at construction, not the view's current place in its list.
        callback.onItemClick(position);
    }
}
