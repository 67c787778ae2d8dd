/*
 * Filters a snapshot of the adapter's items off the main thread and swaps the matches into the
 * adapter. doInBackground keeps matching ItemUtilityGrandChild entries in the shared results list
 * and computes a DiffUtil result against the adapter's current items. onPostExecute, on the main
 * thread, then replaces the adapter's items with a copy of the results and dispatches the changes.
 */
package kudo.mobile.app.billpay.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.Locale;

import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;

final class FilterTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {
  final FilterableListAdapter adapter;
  final ArrayList items;
  final int size;
  final String query;
  final ArrayList results;

  FilterTask(FilterableListAdapter adapter, ArrayList items, int size, String query,
      ArrayList results) {
    super();
    this.adapter = adapter;
    this.items = items;
    this.size = size;
    this.query = query;
    this.results = results;
  }

  @SuppressLint("WrongThread") @Override protected DiffUtil.DiffResult doInBackground(Void... params) {
    for (int i = 0; i < size; i++) {
      Object item = items.get(i);

      // filter utility items
      if (item instanceof ItemUtilityGrandChild) {
        // An empty query matches nothing, so the adapter ends up empty. The query is compared as
        // given, so callers pass it lowercased, as filter does.
        if (!query.isEmpty()) {
          ItemUtilityGrandChild recipe = (ItemUtilityGrandChild) item;

          // look up the values that we will filter by
          String name = recipe.getName().toLowerCase(Locale.getDefault());

          // a name containing the query is kept unless it is a history item
          if (name.contains(query)) {
            if (!((ItemUtilityGrandChild) item).isHistory()) {
              results.add(item);
            }
          } else {
            // look for any word starting with query
            String[] words = name.split(" ");
            // Items found by word prefix are kept even when they are history items; only
            // whole-name containment checks isHistory.
            for (String word : words) {
              // if it does then found so no need to look any further
              if (word.startsWith(query)) {
                results.add(item);
                break;
              }
            }
          }
        }
      }
    }
    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override public int getOldListSize() {
        return adapter.items.size();
      }

      @Override public int getNewListSize() {
        return results.size();
      }

      @Override
      public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Returning false makes DiffUtil report every old row removed and every result inserted.
        return false;
      }

      @Override
      public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        return false;
      }
    });
  }

  @Override protected void onPostExecute(DiffUtil.DiffResult diffResult) {
    adapter.items = null;
    adapter.items = new ArrayList(results);
    diffResult.dispatchUpdatesTo(adapter);
  }
}
