/*
 * Shows a list in a RecyclerView through data-binding rows: subclasses build a row in
 * createBinding and fill it in bindItem. setItems notifies at once when either list is null,
 * otherwise it diffs the old and new lists in a DiffTask that applies its result only if no later
 * setItems call came in meanwhile.
 */
package kudo.mobile.app.driveronboarding.ui;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter<T, V extends ViewDataBinding>
        extends RecyclerView.Adapter {

    protected List<T> items;
    /**
     * Bumped by every setItems call, null cases included; e.g. two quick calls start tasks holding
     * 1 and 2, and when task 1 finishes the field already reads 2, so its result is dropped.
     */
    int version = 0;

    protected abstract void bindItem(V itemBinding, T item, int position);

    protected abstract V createBinding(ViewGroup parent);

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder<V> binding = (BindingViewHolder<V>) holder;
        if (items != null) {
            bindItem(binding.binding, items.get(position), position);
        }
        // Runs even when there are no items, flushing pending binding changes into the row's views
        // before it is laid out.
        binding.binding.executePendingBindings();
    }

    @SuppressLint("StaticFieldLeak")
    public final void setItems(final List<T> newItems) {
        version++;
        if (items == null) {
            if (newItems == null) {
                return;
            }
            items = null;
            items = new ArrayList(newItems);
            notifyDataSetChanged();
            return;
        }
        if (newItems == null) {
            int countItems = items.size();
            items = null;
            // Reports every old row as removed, e.g. 5 old items gives a removed range starting at
            // 0 with count 5.
            notifyItemRangeRemoved(0, countItems);
            return;
        }
        int version = this.version;
        final List<T> oldItems = this.items;
        new DiffTask(this, oldItems, newItems, version).execute();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        return new BindingViewHolder(binding);
    }
}
