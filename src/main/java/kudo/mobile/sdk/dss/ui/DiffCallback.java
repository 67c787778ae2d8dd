/*
 * Feeds DiffUtil the sizes and items of the task's old and new lists, and leaves identity and
 * content checks to the adapter's abstract methods. Both checks look up the two items by position
 * and cast them to T without a check.
 */
package kudo.mobile.sdk.dss.ui;

import android.support.v7.util.DiffUtil;

final class DiffCallback<T> extends DiffUtil.Callback {

  final DiffAsyncTask<T> task;

  DiffCallback(DiffAsyncTask<T> task) {
    this.task = task;
  }

  @Override public final int getOldListSize() {
    return task.oldList.size();
  }

  @Override public final int getNewListSize() {
    return task.newList.size();
  }

  /**
   * Identity is checked first; DiffUtil asks for content equality only on pairs reported as the
   * same item.
   */
  @Override public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = (T) task.oldList.get(oldItemPosition);
    T newItem = (T) task.newList.get(newItemPosition);

    return task.adapter.areItemsTheSame(oldItem, newItem);
  }

  @Override public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = (T) task.oldList.get(oldItemPosition);
    T newItem = (T) task.newList.get(newItemPosition);

    return task.adapter.areContentsTheSame(oldItem, newItem);
  }
}
