/*
 * Request body for an inquiry, which Gson writes as "customer_id" and "product_code" and which
 * RemoteDataSource.getInquiry passes unchanged to InquiryApi; the setters let one instance be
 * reused for another customer or product.
 */
package kudo.mobile.app.billpay.entity.inquiry;

import com.google.gson.annotations.SerializedName;

public class InquiryModel {

  @SerializedName("customer_id")
  String mCustomerId;

  @SerializedName("product_code")
  String mProductCode;

  public InquiryModel(String customerId, String productCode) {
    mCustomerId = customerId;
    mProductCode = productCode;
  }

  public String getCustomerId() {
    return mCustomerId;
  }

  public void setCustomerId(String customerId) {
    this.mCustomerId = customerId;
  }

  public String getProductCode() {
    return mProductCode;
  }

  public void setProductCode(String productCode) {
    this.mProductCode = productCode;
  }
}
