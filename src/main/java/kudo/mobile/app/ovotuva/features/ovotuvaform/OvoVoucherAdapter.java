/*
 * Turns voucher entries into data-bound list rows. createBinding inflates one row layout for each
 * view holder, and bindItem fills that binding with the item, cast to OvoVoucherLists, plus a
 * click listener. The listener forwards each click to the form view model's selectVoucher, so
 * every row reports to the single view model given at construction.
 */
package kudo.mobile.app.ovotuva.features.ovotuvaform;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.ovotuva.R;
import kudo.mobile.app.ovotuva.binding.VoucherItemBinding;
import kudo.mobile.app.ovotuva.entity.OvoVoucherLists;

public final class OvoVoucherAdapter extends BindingListAdapter {

  private final TuvaFormViewModel viewModel;

  @Override
  protected final void bindItem(ViewDataBinding binding, Object item) {
    // This cast holds only while createBinding inflates a layout whose binding class is
    // VoucherItemBinding, so the layout and this cast must change together.
    VoucherItemBinding voucherItemBinding = (VoucherItemBinding) binding;
    voucherItemBinding.setVoucher((OvoVoucherLists) item);
    voucherItemBinding.setListener(number -> viewModel.selectVoucher(number));
  }

  public OvoVoucherAdapter(TuvaFormViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected final ViewDataBinding createBinding(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false, so the parent only supplies layout params and the list attaches the
    // row itself.
    return DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.getContext()),
        R.layout.ovo_voucher_item,
        viewGroup,
        false
    );
  }

  public static interface OnVoucherClickListener {

    void onVoucherClicked(OvoVoucherLists voucher);
  }

  @Override
  protected final boolean areItemsSame(Object oldItem, Object newItem) {
    return false;
  }

  @Override
  protected final boolean areContentsEqual(Object oldItem, Object newItem) {
    return false;
  }
}
