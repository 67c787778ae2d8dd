/*
 * Immutable holder of one period's amounts, visible only inside this package; the constructor
 * takes adminFee before total, the reverse of the field order.
 */
package kudo.mobile.app.product.utility.entity;

class InquiryMonthlyBill {

  private String mPeriod;

  private int mTotal;

  private int mAdminFee;

  public InquiryMonthlyBill(String period, int adminFee, int total) {
    mPeriod = period;
    mTotal = total;
    mAdminFee = adminFee;
  }

  public int getAdminFee() {
    return mAdminFee;
  }

  public String getPeriod() {
    return mPeriod;
  }

  public int getTotal() {
    return mTotal;
  }
}
