/*
 * RecyclerView adapter that shows one row per VoucherList, binding each through a
 * VoucherViewHolder that also receives the tap listener and the Settings2 flag. The adapter keeps
 * its own list, which setVoucherLists replaces as a whole.
 */
package kudo.mobile.app.product.pulsa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.entity.VoucherList;

public final class VoucherListAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<VoucherList> voucherLists = new ArrayList<>();
  private VoucherSelectListener itemListener;
  Settings2 analyticsTracker;

  public VoucherListAdapter(Context context,
                            VoucherSelectListener itemListener,
                            Settings2 analyticsTracker) {
    this.context = context;
    this.itemListener = itemListener;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(PulsaResources.LayoutIds.voucherItem, parent, false);
    // There is a single view type, so viewType is ignored and every row inflates the same layout.
    return new VoucherViewHolder(view, itemListener, analyticsTracker);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VoucherViewHolder voucherViewHolder = (VoucherViewHolder) holder;
    voucherViewHolder.bind(voucherLists.get(position));
  }

  @Override
  public int getItemCount() {
    return voucherLists.size();
  }

  public void setVoucherLists(List<VoucherList> voucherLists) {
    this.voucherLists.clear();
    // The entries are copied into the adapter's own list, so the caller may change its list
    // afterwards; a null argument makes addAll throw, and notifyDataSetChanged rebinds every row.
    this.voucherLists.addAll(voucherLists);
    notifyDataSetChanged();
  }
}
