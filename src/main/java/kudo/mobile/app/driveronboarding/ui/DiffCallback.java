/*
 * Answers DiffUtil's questions for a DiffTask, reading sizes and items straight from the task's
 * old and new lists, which must not change while the diff runs in the background.
 */
package kudo.mobile.app.driveronboarding.ui;

import android.support.v7.util.DiffUtil;

final class DiffCallback extends DiffUtil.Callback {

    DiffCallback(DiffTask task) {
        super();
        this.task = task;
    }

    final DiffTask task;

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
        Object o = task.oldItems.get(oldItemPosition);
        Object n = task.newItems.get(newItemPosition);

        // Returns false for every pair of positions, whatever the two items hold.
        return false;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object o = task.oldItems.get(oldItemPosition);
        Object n = task.newItems.get(newItemPosition);

        return false;
    }
}
