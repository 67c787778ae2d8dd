/*
 * Describes shipping for a placed order, and Gson maps it to the shipping object of the order
 * body. The only constructor sets the nine values known at order time. The shipping code and
 * shipping status have no constructor argument, so they stay null until their setters are called.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public class PlaceOrderShippingDetails {

  @SerializedName(value = "address_id") int mAddressId;

  @SerializedName(value = "courier") String mCourier;

  /**
   * Insurance cost is kept as a String while the other costs are floats, so it goes to JSON as a
   * quoted value.
   */
  @SerializedName(value = "insurance_cost") String mInsuranceCost;

  /**
   * Defaults to true, but the only constructor overwrites it with its save argument.
   */
  @SerializedName(value = "save") boolean mSave = true;

  @SerializedName(value = "shipping_cost") float mShippingCost;

  @SerializedName(value = "shipping_cost_vendor") float mShippingCostVendor;

  @SerializedName(value = "shipping_detail") String mShippingDetail;

  @SerializedName(value = "shipping_type") int mShippingType;

  @SerializedName(value = "weight") float mWeight;

  /**
   * Sent under the JSON key shipping_code, while the getter and setter use the name
   * OrderItemNoResi.
   */
  @SerializedName(value = "shipping_code") String mOrderItemNoResi;

  @SerializedName(value = "status_shipping") String mShippingStatus;

  /**
   * The argument order differs from the field order: weight comes second and shippingType third.
   * Because several arguments share a type (three floats, three Strings), swapping two of them
   * still compiles.
   */
  public PlaceOrderShippingDetails(int addressId, float weight, int shippingType, String courier,
      float shippingCost, float shippingCostVendor, boolean save, String insuranceCost,
      String shippingDetail) {
    mAddressId = addressId;
    mWeight = weight;
    mShippingType = shippingType;
    mCourier = courier;
    mShippingCost = shippingCost;
    mShippingCostVendor = shippingCostVendor;
    mSave = save;
    mInsuranceCost = insuranceCost;
    mShippingDetail = shippingDetail;
  }

  public float getWeight() {
    return mWeight;
  }

  public void setWeight(float weight) {
    mWeight = weight;
  }

  public int getShippingType() {
    return mShippingType;
  }

  public void setShippingType(int shippingType) {
    mShippingType = shippingType;
  }

  public String getCourier() {
    return mCourier;
  }

  public void setCourier(String courier) {
    mCourier = courier;
  }

  public float getShippingCost() {
    return mShippingCost;
  }

  public void setShippingCost(float shippingCost) {
    mShippingCost = shippingCost;
  }

  public float getShippingCostVendor() {
    return mShippingCostVendor;
  }

  public void setShippingCostVendor(float shippingCostVendor) {
    mShippingCostVendor = shippingCostVendor;
  }

  public boolean isSave() {
    return mSave;
  }

  public void setSave(boolean save) {
    mSave = save;
  }

  public String getInsuranceCost() {
    return mInsuranceCost;
  }

  public void setInsuranceCost(String insuranceCost) {
    mInsuranceCost = insuranceCost;
  }

  public String getShippingDetail() {
    return mShippingDetail;
  }

  public void setShippingDetail(String shippingDetail) {
    mShippingDetail = shippingDetail;
  }

  public String getOrderItemNoResi() {
    return mOrderItemNoResi;
  }

  public void setOrderItemNoResi(String orderItemNoResi) {
    mOrderItemNoResi = orderItemNoResi;
  }

  public String getShippingStatus() {
    return mShippingStatus;
  }

  public void setShippingStatus(String shippingStatus) {
    mShippingStatus = shippingStatus;
  }

  public int getAddressId() {
    return mAddressId;
  }

  public void setAddressId(int addressId) {
    mAddressId = addressId;
  }
}
