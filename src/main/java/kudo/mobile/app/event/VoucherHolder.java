/*
 * Holds either a voucher code or a VoucherTransaction, depending on the constructor. Whichever
 * field that constructor did not set reads as null.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.entity.transaction.VoucherTransaction;

public final class VoucherHolder {

  private String code;

  private VoucherTransaction voucherTransaction;

  public VoucherHolder(String voucherCode) {
    this.code = voucherCode;
  }

  public VoucherHolder(VoucherTransaction voucherTransaction) {
    this.code = null;
    this.voucherTransaction = voucherTransaction;
  }

  public String getCode() {
    return code;
  }

  public VoucherTransaction getVoucherTransaction() {
    return voucherTransaction;
  }
}
