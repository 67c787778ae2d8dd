/*
 * Shows a list of packages with one row layout, binding each position to its package through the
 * row holder.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;

final class PackageListAdapter extends RecyclerView.Adapter {

  private final LayoutInflater inflater;
  private final List<OnlineShopPackage> packages;

  PackageListAdapter(Context context,
      List<OnlineShopPackage> packages) {
    this.inflater = LayoutInflater.from(context);
    // The caller's list is stored as given, so later changes to it appear only after the caller
    // notifies this adapter.
    this.packages = packages;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    // Every view type gets a package row; attachToRoot is false because RecyclerView attaches the
    // view itself.
    return new PackageItemViewHolder(inflater.inflate(
        R.layout.list_item_package_item,
        parent,
        false));
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder,
      int position) {
    ((PackageItemViewHolder) holder).bind(packages.get(position));
  }

  @Override public final int getItemCount() {
    return packages.size();
  }
}
