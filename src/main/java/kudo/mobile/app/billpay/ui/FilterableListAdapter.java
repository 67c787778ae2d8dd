package kudo.mobile.app.billpay.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FilterableListAdapter<T, V extends ViewDataBinding>
    extends RecyclerView.Adapter {

  // A copy of the original items so we can reinstate items if search text
  // is changed, i.e. after being removed by the filter.
  // What appears in the view is held in items.
  List<T> allItems;

  protected List<T> items;

  // snapshot version to avoid sync problems across threads
  int version = 0;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    @SuppressWarnings("unchecked") final BindingViewHolder<V> binding = (BindingViewHolder<V>) holder;
    if (items != null) {
      bindItem(binding.binding, items.get(position), position);
    }
    binding.binding.executePendingBindings();
  }

  protected abstract V createBinding(ViewGroup parent);

  protected abstract void bindItem(V binding, T item, int position);

  @SuppressLint("StaticFieldLeak") public void setItems(List<T> newItems) {
    version++;
    final int snapshot = version;

    allItems = newItems != null ? new ArrayList<>(newItems) : new ArrayList<T>();

    //Pass the current list to the AsyncTask
    final List<T> oldItems = this.items;

    // this is the first time we have got some updates clear everything
    if (oldItems == null) {
      // nothing to show, no need of calculating a diff set
      if (newItems == null) {
        return;
      }
      // clear any existing list
      this.items = null;
      // create new instance of list
      this.items = new ArrayList<>(newItems);
      // notify the adapter of the change
      notifyDataSetChanged();
    } else {
      // are we killing off the list?
      if (newItems == null) {
        int size = this.items.size();
        this.items = null;
        this.notifyItemRangeRemoved(0, size); // notify every item being removed since we killed off the entire list
      } else {
        new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
          @SuppressLint("WrongThread") @Override
          protected DiffUtil.DiffResult doInBackground(Void... params) {
            // calculate the differential between old list and new list
            return DiffUtil.calculateDiff(new DiffUtil.Callback() {
              @Override public int getOldListSize() {
                return oldItems.size();
              }

              @Override public int getNewListSize() {
                return newItems.size();
              }

              @Override
              public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                return false;
              }

              @Override public boolean areContentsTheSame(final int oldItemPosition,
                  final int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                return false;
              }
            });
          }

          @Override protected void onPostExecute(DiffUtil.DiffResult results) {
            if (snapshot == version) {
              // clear the current list
              FilterableListAdapter.this.items = null;
              // create new instance of list with the updates
              FilterableListAdapter.this.items = new ArrayList<>(newItems);
              // Notify anyone interested of the changes.
              results.dispatchUpdatesTo(FilterableListAdapter.this);
            }
          }
        }.execute();
      }
    }
  }

  @Override public int getItemCount() {
    if (items == null) {
      return 0;
    } else {
      return items.size();
    }
  }

  public final List<T> getItems() {
    return items;
  }

  @SuppressLint("StaticFieldLeak") public void filter(final String constraint) {
    final String constraintLc = constraint.toLowerCase(Locale.getDefault());
    // clone the arguments to pass them to the AsyncTask
    final ArrayList<T> clonedOldItems = new ArrayList<>(allItems);
    final int size = clonedOldItems.size();
    final ArrayList<T> filteredItems = new ArrayList<T>();

    new FilterTask(this, clonedOldItems, size, constraintLc, filteredItems).execute();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final V binding = createBinding(parent);

    // create the view holder from the binding.
    return new BindingViewHolder<>(binding);
  }

}
