/*
 * Computes a DiffUtil diff between an adapter's old and new lists on a background thread, then on
 * the main thread copies the new list into the adapter and dispatches the changes, provided the
 * version captured at start still matches.
 */
package kudo.mobile.app.driveronboarding.ui;

import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

final class DiffTask extends AsyncTask {

    DiffTask(BindingListAdapter adapter,
             List oldItems, List newItems, int version) {
        super();
        this.adapter = adapter;
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.version = version;
    }
    final BindingListAdapter adapter;
    final List oldItems;
    final List newItems;
    final int version;

    @Override
    protected final Object doInBackground(Object[] params) {
        return DiffUtil.calculateDiff(new DiffCallback(this));
    }

    @Override
    protected final void onPostExecute(Object result) {
        DiffUtil.DiffResult res = (DiffUtil.DiffResult) result;
        // only apply the result if no newer list was set in the meantime
        if (this.version == this.adapter.version) {
            // The list is replaced before dispatching so getItemCount already reports the new size
            // when RecyclerView handles the notifications.
            this.adapter.items = null;
            this.adapter.items = new ArrayList(this.newItems);
            res.dispatchUpdatesTo(this.adapter);
        }
    }
}
