/*
 * DiffUtil callback for filtering that reports the adapter's full-list size for both the old and
 * the new list. It compares full-list items with the task's snapshot at the given positions, using
 * the adapter's identity and content checks.
 */
package kudo.mobile.sdk.dss.ui;

import android.support.v7.util.DiffUtil;

final class FilterDiffCallback<T> extends DiffUtil.Callback {

  final FilterAsyncTask<T> task;

  FilterDiffCallback(FilterAsyncTask<T> task) {
    this.task = task;
  }

  @Override public final int getOldListSize() {
    return task.adapter.fullList.size();
  }

  @Override public final int getNewListSize() {
    return task.adapter.fullList.size();
  }

  @Override public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = (T) task.adapter.fullList.get(oldItemPosition);
    // The snapshot is a copy of fullList taken when filtering started, so both lookups use the
    // same indexes.
    T newItem = (T) task.snapshot.get(newItemPosition);

    return task.adapter.areItemsTheSame(oldItem, newItem);
  }

  @Override public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = (T) task.adapter.fullList.get(oldItemPosition);
    T newItem = (T) task.snapshot.get(newItemPosition);

    return task.adapter.areContentsTheSame(oldItem, newItem);
  }
}
