/*
 * Base RecyclerView adapter that shows a list of items through data-binding rows, with subclasses
 * supplying row creation, binding and item comparison. `setItems` handles the empty cases on the
 * spot. When both the old and new lists are present, it computes a DiffUtil result on a background
 * thread and applies it on the main thread. The `version` counter ties each background diff to the
 * call that started it, so only the newest list is ever applied.
 */
package kudo.mobile.app.common.dialog;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter {
    /**
     * The adapter's current list, or null when empty. It is always a fresh ArrayList copy, so
     * later changes to the caller's list don't change what is shown.
     */
    protected List<T> items;
    /**
     * Bumped by every `setItems` call. Example: a diff started at version 5 finishes after another
     * call has raised it to 6, so 5 != 6 and that stale result is dropped.
     */
    int version = 0;

    protected abstract V createBinding(ViewGroup parent, int viewType);

    protected abstract void bindItem(V binding, T item);

    protected abstract boolean areContentsEqual(T a, T b);

    protected abstract boolean areItemsSame(T a, T b);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because `onCreateViewHolder` only ever creates BindingViewHolder
        // instances.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        if (items != null) {
            bindItem((V) ((BindingViewHolder) holder).binding, items.get(position));
            // Applies the binding now rather than on the next frame, so the row already shows this
            // item when RecyclerView measures it.
            bindingViewHolder.binding.executePendingBindings();
        }
    }

    @SuppressLint ("StaticFieldLeak")
    public final void setItems(List<T> newItems) {
        // The immediate paths below bump the version too, so a diff still running from an earlier
        // call is discarded when it finishes.
        final int version = ++this.version;
        if (this.items == null) {
            if (newItems == null) {
                return;
            }
            this.items = null;
            this.items = new ArrayList<> (newItems);
            // Going from empty to filled needs no diff; a full refresh is reported instead.
            notifyDataSetChanged();
            return;
        } else if (newItems == null) {
            // The size is read before the list is cleared, so the removal range covers every old
            // row.
            int count = this.items.size();
            this.items = null;
            notifyItemRangeRemoved(0, count);
            return;
        }
        // The diff compares this snapshot against `newItems`, while `items` keeps showing the old
        // list until the result comes back.
        final List<T> oldItems = this.items;
        new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Void... voids) {
                return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public final int getOldListSize() {
                        return oldItems.size();
                    }

                    @Override
                    public final int getNewListSize() {
                        return newItems.size();
                    }

                    @Override
                    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        T old = oldItems.get(oldItemPosition);
                        T aNew = newItems.get(newItemPosition);
                        // DiffUtil asks whether two entries are the same item;
                        // `areContentsTheSame` is only consulted for pairs that pass this check.
                        return areItemsSame(old, aNew);
                    }

                    @Override
                    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        T old = oldItems.get(oldItemPosition);
                        T neww = newItems.get(newItemPosition);
                        return areContentsEqual(old, neww);
                    }
                });
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // Runs on the main thread, so the list swap and the change notifications happen
                // together and stay in step with what RecyclerView has already drawn.
                if (version == BindingListAdapter.this.version) {
                    items = null;
                    items = new ArrayList<> (newItems);
                    diffResult.dispatchUpdatesTo(BindingListAdapter.this);
                }
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent, viewType);
        return new BindingViewHolder(binding);
    }
}
