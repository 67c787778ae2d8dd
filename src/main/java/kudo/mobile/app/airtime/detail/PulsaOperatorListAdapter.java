/*
 * RecyclerView adapter for voucher groups. createBinding inflates the item_voucher layout for
 * every row. bindItem puts each Vouchers item into its row binding and makes a tap on the row's
 * frame report that item to the registered VoucherClickListener.
 */
package kudo.mobile.app.airtime.detail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.airtime.BindingIds;
import kudo.mobile.app.airtime.binding.ItemVoucherBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

public final class PulsaOperatorListAdapter extends
    BindingListAdapter {
  private VoucherClickListener listener;

  @Override
  protected final void bindItem(ViewDataBinding binding, Object item) {
    ItemVoucherBinding voucherBinding = (ItemVoucherBinding) binding;
    Vouchers vouchers = (Vouchers) item;
    voucherBinding.setVouchers(vouchers);
    // The lambda captures this item, so a recycled row reports the item it was most recently bound
    // to.
    voucherBinding.voucherFrame.setOnClickListener(view -> onVoucherClicked(vouchers, view));
  }

  private void onVoucherClicked(Vouchers vouchers, View view) {
    // The listener is read at click time, so setListener must be called before the first tap.
    listener.onVoucherClick(vouchers);
  }

  public final void setListener(VoucherClickListener listener) {
    this.listener = listener;
  }

  @Override
  protected final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    int ITEM_VOUCHER = BindingIds.LayoutIds.item_voucher;
    return DataBindingUtil
        .inflate(layoutInflater, ITEM_VOUCHER, parent, false);
  }

  @Override
  protected final boolean areItemsSame(Object oldItem, Object newItem) {
    return false;
  }

  @Override
  protected final boolean areContentsEqual(Object oldItem, Object newItem) {
    return false;
  }

  public interface VoucherClickListener {
    void onVoucherClick(Vouchers vouchers);
  }
}
