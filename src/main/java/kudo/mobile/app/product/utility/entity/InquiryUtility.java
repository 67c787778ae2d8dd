/*
 * Gson model of a utility inquiry response: top-level prices, merchant text and ids, plus two
 * lists of nested records, one for billing lines and one for customer data. Gson sets the fields
 * only through the @SerializedName keys, and no setters exist.
 */
package kudo.mobile.app.product.utility.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity for Inquiry Utility Response.
 */

public class InquiryUtility {

  /**
   * Used for parsing Monthly Bill in Inquiry Utility Response
   */
  public static class BillingDetail {

    @SerializedName("period") private String mPeriod;
    @SerializedName("title_1") private String mTitle1;
    @SerializedName("title_2") private String mTitle2;
    @SerializedName("title_3") private String mTitle3;
    /**
     * A missing value_n key leaves 0.0, while a missing title_n or period stays null.
     */
    @SerializedName("value_1") private float mValue1;
    @SerializedName("value_2") private float mValue2;
    @SerializedName("value_3") private float mValue3;

    public String getPeriod() {
      return mPeriod;
    }

    public String getTitle1() {
      return mTitle1;
    }

    public String getTitle2() {
      return mTitle2;
    }

    public String getTitle3() {
      return mTitle3;
    }

    public float getValue1() {
      return mValue1;
    }

    public float getValue2() {
      return mValue2;
    }

    public float getValue3() {
      return mValue3;
    }
  }

  /**
   * Used for parsing Customer Data in Inquiry Utility Response
   */
  public static class CustomerData {

    /**
     * Both fields stay null when the matching key is absent.
     */
    @SerializedName("title") private String mTitle;
    @SerializedName("value") private String mValue;

    public String getTitle() {
      return mTitle;
    }

    public String getValue() {
      return mValue;
    }
  }

  /**
   * Lists stay null rather than empty when their key is absent, so callers must null-check before
   * iterating.
   */
  @SerializedName("billing_detail") private List<BillingDetail> mBillingDetail;
  /**
   * Prices are int, so Gson rejects a JSON price with a fractional part, such as 1500.5, instead
   * of rounding it; a missing price reads as 0.
   */
  @SerializedName("bill_price") private int mBillPrice;
  @SerializedName("customer_data") private List<CustomerData> mCustomerData;
  @SerializedName("total_price") private int mTotalPrice;
  @SerializedName("merchant_detail") private String mMerchantDetail;
  @SerializedName("merchant_name") private String mMerchantName;
  @SerializedName("merchant_desc") private String mMerchantDesc;
  @SerializedName("shop_item_id") private int mShopItemId;
  @SerializedName("item_reference_id") private String mItemReferenceId;
  @SerializedName("admin_price") private int mAdminPrice;

  public int getAdminPrice() {
    return mAdminPrice;
  }

  public int getBillPrice() {
    return mBillPrice;
  }

  /**
   * Returns the held list itself, so changes made through it alter this response object.
   */
  public List<BillingDetail> getBillingDetail() {
    return mBillingDetail;
  }

  public List<CustomerData> getCustomerData() {
    return mCustomerData;
  }

  public String getItemReferenceId() {
    return mItemReferenceId;
  }

  public String getMerchantDesc() {
    return mMerchantDesc;
  }

  public String getMerchantDetail() {
    return mMerchantDetail;
  }

  public String getMerchantName() {
    return mMerchantName;
  }

  public int getShopItemId() {
    return mShopItemId;
  }

  public int getTotalPrice() {
    return mTotalPrice;
  }
}
