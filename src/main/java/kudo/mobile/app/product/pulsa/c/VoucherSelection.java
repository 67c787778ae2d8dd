/*
 * An immutable record of one voucher, whether it is selected and its quantity; everything is fixed
 * at construction.
 */
package kudo.mobile.app.product.pulsa.c;

import kudo.mobile.app.product.pulsa.entity.VoucherList;

public final class VoucherSelection {

  private boolean selected;
  private VoucherList voucher;
  private int quantity;

  public VoucherSelection(boolean selected, VoucherList voucher, int quantity) {
    this.selected = selected;
    this.voucher = voucher;
    this.quantity = quantity;
  }

  public boolean isSelected() {
    return selected;
  }

  public VoucherList getVoucher() {
    return voucher;
  }

  public int getQuantity() {
    return quantity;
  }
}
