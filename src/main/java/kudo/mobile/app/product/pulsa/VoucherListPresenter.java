/*
 * Filters a voucher list by name and sends the result to the view held in value. A null list leads
 * to showEmpty. A list that filters down to nothing leads to showError. selectVoucher opens a
 * detail only for selections that carry this presenter's type.
 */
package kudo.mobile.app.product.pulsa;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.product.pulsa.backwardcompatibility.ValueHolder;
import kudo.mobile.app.product.pulsa.entity.VoucherList;

public final class VoucherListPresenter extends ValueHolder<PulsaContract.View2> {

  int voucherType;
  private List<VoucherList> vouchers;

  VoucherListPresenter(PulsaContract.View2 view, int type) {
    setValue(view);
    voucherType = type;
  }

  public void showFilteredVouchers(List<VoucherList> vouchers) {
    this.vouchers = vouchers;
    if (this.vouchers == null) {
      value.showEmpty();
      return;
    }

    // Type 1 keeps items whose name mentions "voucher", type 2 keeps all others
    List<VoucherList> filteredVoucherList = new ArrayList<>();
    // The match is case-sensitive and checks only "Voucher" and "voucher". With type 2, "Voucher
    // 10k" is dropped and "VOUCHER 5k" is kept. Any voucherType other than 1 or 2 keeps nothing,
    // which ends in showError.
    if (voucherType == 1) {
      for (int i = 0; i < this.vouchers.size(); i++) {
        if (this.vouchers.get(i).getName().contains("Voucher") || this.vouchers.get(i)
            .getName()
            .contains("voucher")) {
          filteredVoucherList.add(this.vouchers.get(i));
        }
      }
    } else if (voucherType == 2) {
      for (int i = 0; i < this.vouchers.size(); i++) {
        if (!this.vouchers.get(i).getName().contains("Voucher") && !this.vouchers.get(i)
            .getName()
            .contains("voucher")) {
          filteredVoucherList.add(this.vouchers.get(i));
        }
      }
    }

    if (filteredVoucherList.size() > 0) {
      value.showVouchers(filteredVoucherList);
    } else {
      value.showError();
    }
  }

  public void selectVoucher(VoucherList voucher, int selectedType) {
    // A selection tagged with a different type is ignored.
    if (voucherType == selectedType) {
      value.showVoucherDetail(voucher);
    }
  }
}
