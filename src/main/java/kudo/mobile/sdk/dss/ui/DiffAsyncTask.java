/*
 * Computes a DiffUtil diff between an adapter's old and new item lists off the main thread, then
 * applies it on completion. The result is dropped if the adapter's version has changed since the
 * task started, that is, when a newer setItems call superseded it.
 */
package kudo.mobile.sdk.dss.ui;

import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

final class DiffAsyncTask<T> extends AsyncTask {

  final BindingListAdapter adapter;
  final List oldList;
  final List newList;
  final int expectedVersion;

  DiffAsyncTask(BindingListAdapter adapter, List oldList, List newList, int expectedVersion) {
    this.adapter = adapter;
    this.oldList = oldList;
    this.newList = newList;
    this.expectedVersion = expectedVersion;
  }

  @Override protected final Object doInBackground(Object[] objects) {
    DiffCallback<T> callback = new DiffCallback<>(this);
    return DiffUtil.calculateDiff(callback);
  }

  @Override protected final void onPostExecute(Object result) {
    DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) result;
    // Example: calls at versions 3 and 4 both start tasks; if the version-3 task finishes last, it
    // sees version 4 and is ignored.
    if (this.expectedVersion == this.adapter.version) {
      this.adapter.items = null;
      // items is replaced before dispatching, so the adapter already reports the new size when the
      // updates arrive.
      this.adapter.items = new ArrayList(this.newList);
      diffResult.dispatchUpdatesTo(this.adapter);
    }
  }
}
