/*
 * Gson-serialized order attributes for this feature, used through OrderAttributes. They hold a
 * "customer" object with a "cellphone_number" and a "purchase_referral" object.
 */
package kudo.mobile.app.ovotuva.entity;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.transaction.OrderAttributes;

public class TuvaOrderAttributes implements OrderAttributes {

  /**
   * Under Gson's default settings, a null customer or referral is left out of the JSON rather than
   * written as null.
   */
  @SerializedName("customer")
  private Customer mCustomer;

  @SerializedName("purchase_referral")
  private PurchaseReferral mPurchaseReferral;

  public void setPurchaseReferral(PurchaseReferral purchaseReferral) {
    this.mPurchaseReferral = purchaseReferral;
  }

  public PurchaseReferral getPurchaseReferral() {
    return mPurchaseReferral;
  }

  public Customer getCustomer() {
    return mCustomer;
  }

  public void setCustomer(Customer customer) {
    this.mCustomer = customer;
  }

  /**
   * Static nested class, so Gson can create it without an enclosing TuvaOrderAttributes instance.
   */
  public static class Customer {

    @SerializedName("cellphone_number")
    private String mCellphoneNumber;

    public String getCellphoneNumber() {
      return mCellphoneNumber;
    }

    public void setCellphoneNumber(String mCellphoneNumber) {
      this.mCellphoneNumber = mCellphoneNumber;
    }
  }
}
