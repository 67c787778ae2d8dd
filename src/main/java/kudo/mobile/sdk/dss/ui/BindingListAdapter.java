/*
 * Base RecyclerView adapter whose rows are data-binding objects. Subclasses create the binding,
 * fill it for each item, and define item identity and content equality. items holds what the list
 * shows, while fullList keeps a copy of the last list passed to setItems for filtering. setItems
 * applies a first list or a clearing at once and hands later replacements to DiffAsyncTask. filter
 * hands matching to FilterAsyncTask, and both tasks write items back and dispatch the changes.
 */
package kudo.mobile.sdk.dss.ui;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BindingListAdapter<T, V extends ViewDataBinding>
    extends RecyclerView.Adapter {

  protected List<T> items;
  protected List<T> fullList;
  /**
   * Bumped on every setItems call; a pending diff is applied only if this still equals the version
   * it started with, so the newest list wins.
   */
  int version = 0;

  protected abstract V createBinding(ViewGroup parent);

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    V binding = createBinding(parent);
    return new BindingViewHolder<>(binding);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BindingViewHolder<V> binding = (BindingViewHolder<V>) holder;

    // The binding is filled first, then executePendingBindings pushes its values to the views now
    // rather than on the next frame, so the row shows the right data before it is drawn.
    bindItem(binding.binding, items.get(position), position);

    binding.binding.executePendingBindings();
  }

  protected abstract void bindItem(V binding, T item, int position);

  @SuppressLint("StaticFieldLeak")
  public void setItems(List<T> newItems) {
    this.version++;

    // Copied so later changes to the caller's list do not reach filtering; a null list becomes an
    // empty one.
    fullList = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);

    if (items == null) {
      if (newItems == null) {
        return;
      }

      items = null;
      // Starting from no items, the whole list is applied at once without a diff.
      items = new ArrayList<>(newItems);
      notifyDataSetChanged();
    } else {
      if (newItems == null) {
        int oldSize = items.size();
        items = null;
        // oldSize is read before clearing because getItemCount reports 0 once items is null.
        notifyItemRangeRemoved(0, oldSize);
      } else {
        List<T> oldItems = items;
        int currentVersion = version;

        // The version lets the task drop its result if a newer list arrived meanwhile
        new DiffAsyncTask<>(this, oldItems, newItems, currentVersion).execute();
      }
    }
  }

  @Override public int getItemCount() {
    if (items == null) {
      return 0;
    }

    return items.size();
  }

  protected abstract boolean areContentsTheSame(T oldItem, T newItem);

  protected abstract boolean areItemsTheSame(T oldItem, T newItem);

  public final List<T> getItems() {
    return items;
  }

  @SuppressLint("StaticFieldLeak")
  public void filter(String query) {
    // Lowercased with the default locale, the same way FilterAsyncTask lowercases city names
    // before comparing.
    String filterQuery = query.toLowerCase(Locale.getDefault());
    // A copy of fullList, so filtering works on a fixed list even if setItems runs meanwhile.
    ArrayList<T> snapshot = new ArrayList<>(fullList);
    int size = snapshot.size();

    ArrayList<T> modifiedItems = new ArrayList<>();

    new FilterAsyncTask<>(this, snapshot, size, filterQuery, modifiedItems).execute();
  }
}
