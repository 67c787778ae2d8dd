/*
 * Supplies OrderAttributes data that Gson serializes as a customer object holding a cellphone
 * number, plus a purchase_referral object when one is set.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.onlineshop.PurchaseReferral;

public class PulsaOrderAttributes implements OrderAttributes {

  @SerializedName(value = "customer") private Customer mCustomer;

  /**
   * Only a setter exists, so the referral is written out but never read back through this class.
   */
  @SerializedName(value = "purchase_referral") private PurchaseReferral mPurchaseReferral;

  public void setPurchaseReferral(PurchaseReferral purchaseReferral) {
    mPurchaseReferral = purchaseReferral;
  }

  public Customer getCustomer() {
    return mCustomer;
  }

  public void setCustomer(Customer customer) {
    mCustomer = customer;
  }

  /**
   * A nested static type, so it can be created without an enclosing PulsaOrderAttributes instance.
   */
  public static class Customer {

    @SerializedName(value = "cellphone_number") private String mCellphoneNumber;

    public String getCellphoneNumber() {
      return mCellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
      mCellphoneNumber = cellphoneNumber;
    }
  }
}
