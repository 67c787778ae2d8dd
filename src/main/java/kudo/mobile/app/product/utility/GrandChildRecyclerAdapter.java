/*
 * RecyclerView adapter that lists grand child products and picks a row layout from each item's
 * maintenance flag. Every row gets a GrandChildViewHolder that reports clicks to the listener
 * passed in. setItems replaces the whole list at once.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class GrandChildRecyclerAdapter extends RecyclerView.Adapter {
  private final Context context;

  private final UtilityFragment.UtilityFragmentListener listener;

  private final List<ProductsUtilityGrandChild> items = new ArrayList<>();

  public GrandChildRecyclerAdapter(Context context,
      UtilityFragment.UtilityFragmentListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    GrandChildViewHolder viewHolder = (GrandChildViewHolder) holder;
    viewHolder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  // 1 = available item, 2 = item under maintenance
  @Override
  public int getItemViewType(int position) {
    boolean isAvailable = !items.get(position).isMaintenance();
    return isAvailable ? 1 : 2;
  }

  public void setItems(List<ProductsUtilityGrandChild> newItems) {
    // The entries are copied into the adapter's own list, so later changes to the caller's list do
    // not show until setItems is called again.
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    FrameLayout view;
    // Type 1 inflates item_grand_child; any other type, which getItemViewType makes 2, inflates
    // item_grand_child_maintenance. The root of both layouts is cast to FrameLayout.
    if (viewType == 1) {
      view = (FrameLayout) LayoutInflater.from(context)
          .inflate(R.layout.item_grand_child, parent, false);
    } else {
      view = (FrameLayout) LayoutInflater.from(context)
          .inflate(R.layout.item_grand_child_maintenance, parent, false);
    }

    // Maintenance rows get the same listener as available rows, so they can be clicked as well.
    return new GrandChildViewHolder(view, listener);
  }
}
