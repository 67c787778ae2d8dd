/*
 * A generic RecyclerView adapter: createBinding makes a data binding for each row and bindItem
 * fills it from items. setItems handles a change to or from null directly; otherwise it diffs the
 * old and new lists on an AsyncTask and applies the result only if no later setItems call has
 * moved version on. filter and its two shortcuts copy the current rows and keep the
 * MerchantSummary rows that match status ids, QR validation ids, a registration date range or a
 * text query, then swap items and dispatch the diff. Notifications happen on the calling thread or
 * in onPostExecute, so callers must be on the main thread.
 */
package kudo.mobile.sdk.grovo.dialog;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kudo.mobile.sdk.grovo.entity.MerchantSummary;
import kudo.mobile.sdk.grovo.util.DateUtils;

public abstract class BindingListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter {

    /**
     * Null until the first non-null setItems and again after setItems(null); getItemCount treats
     * null as empty. The code here replaces the list rather than editing it.
     */
    protected List<T> items;

    /**
     * Incremented by each setItems call and compared by DiffTask before it applies its result.
     */
    int version = 0;

    /**
     * Empty query used by the filter shortcuts, so their text-query branch cannot match.
     */
    private static String defaultQuery = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        @SuppressWarnings("unchecked")
        BindingViewHolder<V> binding = (BindingViewHolder<V>) holder;
        bindItem(binding.binding, items.get(position));
        binding.binding.executePendingBindings();
    }

    @SuppressLint("StaticFieldLeak")
    public final void setItems(List<T> newItems) {
        // Incremented even when the call returns early, which still makes a diff already in flight
        // stale.
        ++version;
        // First list: it is copied, so later changes to the caller's list do not change the rows,
        // and everything is refreshed.
        if (items == null) {
            if (newItems == null) {
                return;
            }
            this.items = null;
            this.items = new ArrayList<>(newItems);
            notifyDataSetChanged();
        } else if (newItems == null) {
            int oldSize = this.items.size();
            this.items = null;
            notifyItemRangeRemoved(0, oldSize);
        } else {
            // Diffs off the main thread against the current list; items is swapped only when the
            // task finishes.
            DiffTask asyncTask = new DiffTask(this, this.items, newItems, version);
            asyncTask.execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void filterByDate(Date startDate, Date endDate) {
        filter(defaultQuery, null, null, startDate, endDate);
    }

    @SuppressLint("StaticFieldLeak")
    public final void filterByIds(List<Integer> qrValidationStatus, List<Integer> bankValidationStatus) {
        filter(defaultQuery, qrValidationStatus, bankValidationStatus, null, null);
    }

    /**
     * Returns the current items at once, because the filtered list is applied later in
     * FilterTask.onPostExecute; when items is null it returns an empty list and starts nothing.
     * query must not be null. Each call starts from the current items, which may already be
     * filtered, so successive calls narrow the list further.
     */
    @SuppressLint("StaticFieldLeak")
    public final List<T> filter(String query, List<Integer> statusId, List<Integer> qrValidationStatus,
                                Date startDate, Date endDate) {
        if (items == null) {
            return new ArrayList<>();
        }
        // Lowercased with the default locale to match the lowercased fields it is compared with.
        query = query.toLowerCase(Locale.getDefault());

        // Step 1: remember the current information.
        final ArrayList<T> oldItems = new ArrayList<>(items);
        final int oldSize = oldItems.size();

        // Step 2: rebuild the filtered items.
        final ArrayList<T> tempItems = new ArrayList<>();

        FilterTask asyncTask = new FilterTask(this, oldItems, oldSize, statusId, tempItems,
                qrValidationStatus, startDate, endDate, query);
        asyncTask.execute();

        return this.items;
    }

    /**
     * Adds s once for each entry equal to its QR validation status, and the loop does not stop at
     * a match, so an id listed twice adds the row twice. s must be a MerchantSummary and the list
     * must hold Integers.
     */
    static void addIfIdMatches(ArrayList tempItems, Object s, List qrValidationStatus) {
        Iterator iterator = qrValidationStatus.iterator();
        while (iterator.hasNext()) {
            Integer id = (Integer) iterator.next();
            if (((MerchantSummary) s).getQrValidationStatus() == id) {
                tempItems.add(s);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Called for each new view holder; the binding's root becomes the row view.
     */
    protected abstract V createBinding(ViewGroup parent);

    /**
     * Called on each bind, and pending bindings are executed as soon as it returns.
     */
    protected abstract void bindItem(V binding, T item);

    /**
     * Holds the list from setItems time and the new list; the diff runs in doInBackground and is
     * applied in onPostExecute on the main thread.
     */
    final class DiffTask extends AsyncTask {

        final BindingListAdapter adapter;
        final List oldItems;
        final List newItems;
        final int requestVersion;

        DiffTask(BindingListAdapter adapter, List oldItems, List newItems, int requestVersion) {
            this.adapter = adapter;
            this.oldItems = oldItems;
            this.newItems = newItems;
            this.requestVersion = requestVersion;
        }

        @Override
        protected final DiffUtil.DiffResult doInBackground(Object[] objects) {
            return DiffUtil.calculateDiff(new DiffCallback(this));
        }

        @Override
        protected final void onPostExecute(Object result) {
            DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) result;
            // Example: setItems(A) starts a task with version 3, and setItems(B) then raises
            // version to 4, so when the first task finishes 3 != 4 and its diff is discarded.
            if (requestVersion == adapter.version) {
                adapter.items = null;
                // items is replaced before dispatching so the adapter already reports the new size
                // when RecyclerView reacts to the updates.
                adapter.items = new ArrayList<>(newItems);
                diffResult.dispatchUpdatesTo(adapter);
            }
        }

        final class DiffCallback extends DiffUtil.Callback {

            final DiffTask task;

            DiffCallback(DiffTask task) {
                this.task = task;
            }

            @Override
            public final int getOldListSize() {
                return task.oldItems.size();
            }

            @Override
            public final int getNewListSize() {
                return task.newItems.size();
            }

            @Override
            public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItem = task.oldItems.get(oldItemPosition);
                Object newItem = task.newItems.get(newItemPosition);
                return false;
            }

            @Override
            public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItem = task.oldItems.get(oldItemPosition);
                Object newItem = task.newItems.get(newItemPosition);
                return false;
            }
        }
    }

    /**
     * Keeps a copy of the rows and the filter criteria. Only the diff runs in the background; the
     * row matching runs in onPostExecute on the main thread.
     */
    final class FilterTask extends AsyncTask {

        final BindingListAdapter adapter;
        /**
         * Copy of items taken when filter was called; size is its length.
         */
        final ArrayList copiedItems;
        final int size;
        final List ids;
        /**
         * Empty list from filter that onPostExecute fills and then copies into items.
         */
        final ArrayList filtered;
        final List secondaryIds;
        final Date startDate;
        final Date endDate;
        final String query;

        FilterTask(BindingListAdapter adapter, ArrayList copiedItems, int size, List ids,
                   ArrayList filtered, List secondaryIds, Date startDate, Date endDate, String query) {
            this.adapter = adapter;
            this.copiedItems = copiedItems;
            this.size = size;
            this.ids = ids;
            this.filtered = filtered;
            this.secondaryIds = secondaryIds;
            this.startDate = startDate;
            this.endDate = endDate;
            this.query = query;
        }

        @Override
        protected final DiffUtil.DiffResult doInBackground(Object[] objects) {
            DiffUtil.Callback callback = new FilterDiffCallback(this);
            return DiffUtil.calculateDiff(callback);
        }

        @Override
        protected final void onPostExecute(Object result) {
            DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) result;
            // Only the first criterion that is set is used, in this order: status ids, QR ids, the
            // date range (which needs both dates), then a non-empty query. Rows that are not
            // MerchantSummary, and every row when no criterion is set, are left out.
            for (int i = 0; i < size; i++) {
                Object s = copiedItems.get(i);

                if (s instanceof MerchantSummary) {
                    if (ids != null && !ids.isEmpty()) {
                        // Status ids are compared as text, so 5 matches a status id of "5" but not
                        // "05". When QR ids are also given, a row passes only if its QR status is
                        // among them as well.
                        for (Integer id : (List<Integer>) ids) {
                            if (((MerchantSummary) s).getStatusId().equalsIgnoreCase(String.valueOf(id))) {
                                if (secondaryIds != null && !secondaryIds.isEmpty()) {
                                    addIfIdMatches(filtered, s, secondaryIds);
                                    // continue skips the plain add below, so the row is added only
                                    // through the QR check.
                                    continue;
                                }
                                filtered.add(s);
                            }
                        }
                    } else if (secondaryIds != null && !secondaryIds.isEmpty()) {
                        addIfIdMatches(filtered, s, secondaryIds);
                    } else if (startDate != null && endDate != null) {
                        Date luncurDate = DateUtils
                                .parseDate(
                                        ((MerchantSummary) s).getRegisteredDate(),
                                        "yyyy-MM-dd"
                                );
                        // The product of the two comparisons is zero or positive when the date
                        // lies between the two bounds, in either order and including both ends.
                        // With the start on day 1, the end on day 31 and the date on day 15, both
                        // calls are negative and the product is positive, so the row is kept; a
                        // date on day 40 gives a negative times a positive and is dropped.
                        boolean inRange = startDate.compareTo(luncurDate) * luncurDate.compareTo(endDate) >= 0;
                        if (inRange) {
                            filtered.add(s);
                        }
                    } else if (!query.isEmpty()) {
                        MerchantSummary merchantSummary = (MerchantSummary) s;
                        String storeOwner = merchantSummary.getStoreOwner().toLowerCase(Locale.getDefault());
                        String storeName = merchantSummary.getStoreName().toLowerCase(Locale.getDefault());
                        String merchantCode = merchantSummary.getMerchantCode().toLowerCase(Locale.getDefault());

                        // The query can appear anywhere in the lowercased owner, store name or
                        // merchant code; for example, "ban" matches a store named "Urban Mart".
                        if (storeOwner.contains(query) || storeName.contains(query) || merchantCode.contains(query)) {
                            filtered.add(s);
                        } else {
                            boolean isSimilar = false;
                            String[] items = storeOwner.split(" ");

                            for (String nameItem : items) {
                                if (nameItem.startsWith(query)) {
                                    isSimilar = true;
                                    break;
                                }
                            }

                            if (isSimilar) {
                                filtered.add(s);
                            }
                        }
                    }
                }
            }

            // The filtered rows become the new items, copied so the task's list is not shared with
            // the adapter.
            adapter.items = null;
            adapter.items = new ArrayList<>(filtered);
            diffResult.dispatchUpdatesTo(adapter);
        }

        /**
         * Compares the adapter's items at diff time with the copy taken by filter.
         */
        final class FilterDiffCallback extends DiffUtil.Callback {

            final FilterTask task;

            FilterDiffCallback(FilterTask task) {
                this.task = task;
            }

            @Override
            public final int getOldListSize() {
                return task.adapter.items.size();
            }

            @Override
            public final int getNewListSize() {
                return task.copiedItems.size();
            }

            @Override
            public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItem = task.adapter.items.get(oldItemPosition);
                Object newItem = task.copiedItems.get(newItemPosition);
                return false;
            }

            @Override
            public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItem = task.adapter.items.get(oldItemPosition);
                Object newItem = task.copiedItems.get(newItemPosition);
                return false;
            }
        }
    }
}
