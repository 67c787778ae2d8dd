package kudo.mobile.app.product.pulsa;

import kudo.mobile.app.product.pulsa.entity.VoucherList;

/**
 * Callback that receives the voucher tapped in a VoucherViewHolder row.
 */
public interface VoucherSelectListener {
  void onVoucherSelected(VoucherList voucher);
}
