/*
 * Click listener fixed to one position at construction. Every click forwards that same position to
 * the callback, so the listener must be recreated when a view is rebound to another position.
 */
package kudo.mobile.app.salesperformance.listener;

import android.view.View;

/**
 * Click listener that forwards the bound position to a callback
 *
 */
public final class ItemClickListener implements View.OnClickListener {
    final Callback listener;
    final int position;

    public ItemClickListener(Callback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        listener.onItemClicked(position);
    }

    public interface Callback {
        void onItemClicked(int position);
    }
}
