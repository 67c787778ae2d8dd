/*
 * Filters an adapter's full list by a lowercase query and shows the matches. The background step
 * computes a diff through FilterDiffCallback. onPostExecute then runs on the main thread, collects
 * the matching CityItem entries into matches, sets them as the adapter's items and dispatches that
 * diff.
 */
package kudo.mobile.sdk.dss.ui;

import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.Locale;

import kudo.mobile.sdk.dss.entity.CityItem;

final class FilterAsyncTask<T> extends AsyncTask {

  final BindingListAdapter adapter;
  final ArrayList snapshot;
  final int size;
  final String query;
  final ArrayList matches;

  FilterAsyncTask(BindingListAdapter adapter, ArrayList snapshot, int size, String query,
      ArrayList matches) {
    this.adapter = adapter;
    this.snapshot = snapshot;
    this.size = size;
    this.query = query;
    this.matches = matches;
  }

  @Override protected final Object doInBackground(Object[] objects) {
    FilterDiffCallback<T> callback = new FilterDiffCallback<>(this);
    return DiffUtil.calculateDiff(callback);
  }

  @Override protected final void onPostExecute(Object result) {
    DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) result;

    // A city matches if its name contains the query or one of its words starts with it
    for (int i = 0; i < size; i++) {
      final T item = (T) snapshot.get(i);
      // Only CityItem entries can match, and an empty query matches nothing, which yields an empty
      // list.
      if (item instanceof CityItem && !query.isEmpty()) {
        String text = ((CityItem) item).getName().toLowerCase(Locale.getDefault());
        // Example: for the query "jak", the name "North Jakarta" lowercases to "north jakarta" and
        // matches through contains.
        if (text.contains(query)) {
          matches.add(item);
        } else {
          String[] words = text.split(" ");
          for (String word : words) {
            if (word.startsWith(query)) {
              matches.add(item);
              // The break stops after the first matching word, so an item is added at most once.
              break;
            }
          }
        }
      }
    }
    // items is replaced with a copy of the matches before the diff is dispatched to the adapter.
    adapter.items = null;
    adapter.items = new ArrayList(matches);
    diffResult.dispatchUpdatesTo(adapter);
  }

}
