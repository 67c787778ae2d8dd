/*
 * Wraps a list of vouchers so it can be passed around as a single object.
 */
package kudo.mobile.app.product.pulsa.c;

import java.util.List;

import kudo.mobile.app.product.pulsa.entity.VoucherList;

public final class VoucherListHolder {

  private List<VoucherList> vouchers;

  public VoucherListHolder(List<VoucherList> vouchers) {
    this.vouchers = vouchers;
  }

  public List<VoucherList> getVouchers() {
    return vouchers;
  }
}
