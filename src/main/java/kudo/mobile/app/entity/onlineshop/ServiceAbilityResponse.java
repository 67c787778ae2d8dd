/*
 * Holds one response about whether online-shop delivery is served at a city and whether free
 * shipping applies. Gson fills each field from the JSON key named in its @SerializedName, and
 * plain getters and setters read or overwrite the fields. Nothing here checks values, so a key
 * missing from the JSON leaves its number at 0 or the city name null.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

/**
 * Online Shop response atas service ability.
 */
public class ServiceAbilityResponse {

  /**
   * Kept as an int, like serviceability, so the JSON number is stored as sent; this class gives it
   * no yes/no meaning of its own.
   */
  @SerializedName("free_shipping")
  int mFreeShipping;

  @SerializedName("serviceability")
  int mServiceAbility;

  @SerializedName("free_shipment_minimum_purchase")
  double mFreeShippingMinimumPurchase;

  @SerializedName("free_shipment_caps")
  double mFreeShipmentCaps;

  @SerializedName("city_id")
  int mCityId;

  @SerializedName("city_name")
  String mCityName;

  public int getFreeShipping() {
    return mFreeShipping;
  }

  public void setFreeShipping(final int pFreeShipping) {
    mFreeShipping = pFreeShipping;
  }

  public int getServiceAbility() {
    return mServiceAbility;
  }

  public void setServiceAbility(final int pServiceAbility) {
    mServiceAbility = pServiceAbility;
  }

  public double getFreeShippingMinimumPurchase() {
    return mFreeShippingMinimumPurchase;
  }

  public void setFreeShippingMinimumPurchase(final double pFreeShippingMinimumPurchase) {
    mFreeShippingMinimumPurchase = pFreeShippingMinimumPurchase;
  }

  public double getFreeShipmentCaps() {
    return mFreeShipmentCaps;
  }

  public void setFreeShipmentCaps(final double pFreeShipmentCaps) {
    mFreeShipmentCaps = pFreeShipmentCaps;
  }

  public int getCityId() {
    return mCityId;
  }

  public void setCityId(final int pCityId) {
    mCityId = pCityId;
  }

  public String getCityName() {
    return mCityName;
  }

  public void setCityName(final String pCityName) {
    mCityName = pCityName;
  }
}
