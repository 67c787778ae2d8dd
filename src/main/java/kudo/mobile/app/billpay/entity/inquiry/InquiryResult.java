/*
 * Holds the inquiry response for a bill. Gson maps each JSON key, named by the NAME_ constants,
 * onto the field below, and @Parcel links the class to InquiryResult$$Parcelable, which copies
 * every field in a fixed order. Fields are package-private so that wrapper can reach them
 * directly, and its read uses the implicit no-argument constructor to create an empty instance.
 * The price, fee and amount fields are ints, so a missing JSON key leaves 0, while missing strings
 * and the list stay null.
 */
package kudo.mobile.app.billpay.entity.inquiry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class InquiryResult {

  /**
   * Kept public so other code can use the same JSON key names as the annotations below.
   */
  public static final String NAME_ADDITIONAL_CUSTOMER_DATA = "additional_customer_data";
  public static final String NAME_ADMIN_FEE = "admin_fee";
  public static final String NAME_CUSTOMER_NUMBER = "customer_number";
  public static final String NAME_PARTNER_PRICE = "partner_price";
  public static final String NAME_PRODUCT_CODE = "product_code";
  public static final String NAME_TOTAL_PRICE = "total_price";
  public static final String NAME_TRANSACTION_REFERENCE_NUMBER =
      "transaction_reference_number";
  public static final String NAME_TRANSACTION_AMOUNT = "transaction_amount";
  public static final String NAME_EXPIRY_TIME = "expiry_time";

  /**
   * Null when the response has no such key; the Parcelable wrapper keeps null and an empty list
   * apart.
   */
  @SerializedName(NAME_ADDITIONAL_CUSTOMER_DATA)
  List<AdditionalCustomerData> mAdditionalCustomerData;

  @SerializedName(NAME_ADMIN_FEE)
  int mAdminFee;

  @SerializedName(NAME_CUSTOMER_NUMBER)
  String mCustomerNumber;

  @SerializedName(NAME_PARTNER_PRICE)
  int mPartnerPrice;

  @SerializedName(NAME_PRODUCT_CODE)
  String mProductCode;

  @SerializedName(NAME_TOTAL_PRICE)
  int mTotalPrice;

  @SerializedName(NAME_TRANSACTION_REFERENCE_NUMBER)
  String mTransactionReferenceNumber;

  @SerializedName(NAME_TRANSACTION_AMOUNT)
  int mTransactionAmount;

  @SerializedName(NAME_EXPIRY_TIME)
  String mExpiryTime;

  /**
   * Stores the given list reference itself, so later changes the caller makes to that list show up
   * here.
   */
  public void setAdditionalCustomerData(
      List<AdditionalCustomerData> additionalCustomerData) {
    this.mAdditionalCustomerData = additionalCustomerData;
  }

  public void setAdminFee(int adminFee) {
    this.mAdminFee = adminFee;
  }

  public void setCustomerNumber(String customerNumber) {
    this.mCustomerNumber = customerNumber;
  }

  public void setPartnerPrice(int partnerPrice) {
    this.mPartnerPrice = partnerPrice;
  }

  public void setProductCode(String productCode) {
    this.mProductCode = productCode;
  }

  public void setTotalPrice(int totalPrice) {
    this.mTotalPrice = totalPrice;
  }

  public void setTransactionAmount(int transactionAmount) {
    this.mTransactionAmount = transactionAmount;
  }

  public void setTransactionReferenceNumber(String transactionReferenceNumber) {
    this.mTransactionReferenceNumber = transactionReferenceNumber;
  }

  /**
   * Returns the stored list rather than a copy, so a caller that modifies it changes this result.
   */
  public List<AdditionalCustomerData> getAdditionalCustomerData() {
    return mAdditionalCustomerData;
  }

  public int getAdminFee() {
    return mAdminFee;
  }

  public String getCustomerNumber() {
    return mCustomerNumber;
  }

  public int getPartnerPrice() {
    return mPartnerPrice;
  }

  public String getProductCode() {
    return mProductCode;
  }

  public int getTotalPrice() {
    return mTotalPrice;
  }

  public String getTransactionReferenceNumber() {
    return mTransactionReferenceNumber;
  }

  public int getTransactionAmount() {
    return mTransactionAmount;
  }

  public String getExpiryTime() {
    return mExpiryTime;
  }

  public void setExpiryTime(String expiryTime) {
    this.mExpiryTime = expiryTime;
  }
}
