/*
 * Holds one shipping choice parsed by Gson. It carries the choice's name and service, a price and
 * a vendor price, a numeric shipping type, an insurance cost and a shipping detail (both held as
 * strings), and a list of per-item ShippingCostDetail lines. Every field except the vendor price
 * has a setter; the vendor price is set only by parsing.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingCostOption {

  @SerializedName(value = "details") private List<ShippingCostDetail> mDetails;
  @SerializedName(value = "name") private String mName;
  @SerializedName(value = "price") private float mPrice;
  @SerializedName(value = "price_vendor") private float mPriceVendor;
  @SerializedName(value = "service") private String mService;
  @SerializedName(value = "shipping_type") private int mShippingType;
  /**
   * The insurance cost is kept as a String, unlike the float prices, so any arithmetic on it needs
   * a parse first.
   */
  @SerializedName(value = "insurance_cost") private String mInsuranceCost;
  @SerializedName(value = "shipping_detail") private String mShippingDetail;

  public String getInsuranceCost() {
    return mInsuranceCost;
  }

  public void setInsuranceCost(String pInsuranceCost) {
    mInsuranceCost = pInsuranceCost;
  }

  public String getShippingDetail() {
    return mShippingDetail;
  }

  public void setShippingDetail(String pShippingDetail) {
    mShippingDetail = pShippingDetail;
  }

  /**
   * The text form is only the option name, which is null if the JSON had no name.
   */
  @Override public String toString() {
    return mName;
  }

  public List<ShippingCostDetail> getDetails() {
    return mDetails;
  }

  public void setDetails(List<ShippingCostDetail> pDetails) {
    mDetails = pDetails;
  }

  public String getName() {
    return mName;
  }

  public void setName(String pName) {
    mName = pName;
  }

  public float getPrice() {
    return mPrice;
  }

  public void setPrice(float pPrice) {
    mPrice = pPrice;
  }

  public float getPriceVendor() {
    return mPriceVendor;
  }

  public String getService() {
    return mService;
  }

  public void setService(String pService) {
    mService = pService;
  }

  public int getShippingType() {
    return mShippingType;
  }

  public void setShippingType(int pShippingType) {
    mShippingType = pShippingType;
  }
}
