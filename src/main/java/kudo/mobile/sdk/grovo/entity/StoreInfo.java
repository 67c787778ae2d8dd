/*
 * Store section of a merchant record, nested under merchant_store in MerchantData and mapped by
 * SerializedName. It covers name, address and phone, store_pic contact details, settlement bank
 * and mdr_type, region ids and postal code, coordinates, location type and description, and
 * opening hours. Absent keys leave ints at 0, doubles at 0.0 and strings null, and several fields
 * have setters but no getters.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class StoreInfo {

  @SerializedName(value = "store_name") String storeName;
  @SerializedName(value = "store_address") String storeAddress;
  @SerializedName(value = "store_phone_number") String storePhoneNumber;
  /**
   * Kept as a string next to the latitude and longitude doubles. The setters do not derive one
   * form from the other, so a caller updating the location must set both.
   */
  @SerializedName(value = "store_geo_location") String storeGeoLocation;
  @SerializedName(value = "store_pic_name") String storePicName;
  @SerializedName(value = "store_pic_phone_number") String storePicPhoneNumber;
  @SerializedName(value = "store_pic_email") String storePicEmail;
  /**
   * Same key as MerchantInformation.mdrType; both copies are write-only and are set separately.
   */
  @SerializedName(value = "mdr_type") String mdrType;
  @SerializedName(value = "store_owner") String storeOwner;
  /**
   * The key store_settlement_bank_id differs from MerchantInformation's
   * merchant_settlement_bank_id, while settlement_bank_account and settlement_bank_name share keys
   * with it. Values are not copied between the two classes.
   */
  @SerializedName(value = "store_settlement_bank_id") int storeSettlementBankId;
  @SerializedName(value = "settlement_bank_account") String settlementBankAccount;
  @SerializedName(value = "settlement_bank_name") String settlementBankName;
  /**
   * storeProvinceId has only a setter, while city, district and subdistrict have both a getter and
   * a setter. A region id of 0 is what an absent key yields.
   */
  @SerializedName(value = "store_province_id") int storeProvinceId;
  @SerializedName(value = "store_city_id") int storeCityId;
  @SerializedName(value = "store_district_id") int storeDistrictId;
  @SerializedName(value = "store_subdistrict_id") int storeSubdistrictId;
  /**
   * Kept as a String, so any leading zeros in the JSON value are preserved.
   */
  @SerializedName(value = "store_postal_code") String storePostalCode;
  /**
   * Stored as an int and only settable; what its values mean is not defined in this class.
   */
  @SerializedName(value = "grab_food_acceptance") int grabFoodAcceptance;
  /**
   * Doubles default to 0.0 when absent, which is also a valid coordinate, so a location of 0.0,
   * 0.0 cannot be told apart from one that was never sent.
   */
  @SerializedName(value = "latitude") double latitude;
  @SerializedName(value = "longitude") double longitude;
  @SerializedName(value = "location_desc") String locationDesc;
  /**
   * Only the location type id is stored, with the free-text locationDesc beside it. A value of 0
   * means the key was absent or was sent as 0.
   */
  @SerializedName(value = "location_type_id") int locationTypeId;
  /**
   * Opening and closing times are stored as given, with no parsing or format check. Both are
   * write-only and use the keys open_time and closing_time.
   */
  @SerializedName(value = "open_time") String openTime;
  @SerializedName(value = "closing_time") String closingTime;

  public final void setOpenTime(final String openTime) {
    this.openTime = openTime;
  }

  public final void setClosingTime(final String closingTime) {
    this.closingTime = closingTime;
  }

  public final int getLocationTypeId() {
    return locationTypeId;
  }

  public final void setLocationTypeId(final int locationTypeId) {
    this.locationTypeId = locationTypeId;
  }

  public final String getLocationDesc() {
    return locationDesc;
  }

  public final void setLocationDesc(final String locationDesc) {
    this.locationDesc = locationDesc;
  }

  public final int getStoreDistrictId() {
    return storeDistrictId;
  }

  public final void setStoreDistrictId(final int storeDistrictId) {
    this.storeDistrictId = storeDistrictId;
  }

  public final int getStoreSubdistrictId() {
    return storeSubdistrictId;
  }

  public final void setStoreSubdistrictId(final int storeSubdistrictId) {
    this.storeSubdistrictId = storeSubdistrictId;
  }

  public final double getLatitude() {
    return latitude;
  }

  public final void setLatitude(final double latitude) {
    this.latitude = latitude;
  }

  public final double getLongitude() {
    return longitude;
  }

  public final void setLongitude(final double longitude) {
    this.longitude = longitude;
  }

  public final void setStoreName(final String storeName) {
    this.storeName = storeName;
  }

  public final void setStoreAddress(final String storeAddress) {
    this.storeAddress = storeAddress;
  }

  public final String getStorePhoneNumber() {
    return storePhoneNumber;
  }

  public final void setStorePhoneNumber(final String storePhoneNumber) {
    this.storePhoneNumber = storePhoneNumber;
  }

  public final String getStoreGeoLocation() {
    return storeGeoLocation;
  }

  public final void setStoreGeoLocation(final String storeGeoLocation) {
    this.storeGeoLocation = storeGeoLocation;
  }

  public final String getStorePicName() {
    return storePicName;
  }

  public final void setStorePicName(final String storePicName) {
    this.storePicName = storePicName;
  }

  public final void setStorePicPhoneNumber(final String storePicPhoneNumber) {
    this.storePicPhoneNumber = storePicPhoneNumber;
  }

  public final void setStorePicEmail(final String storePicEmail) {
    this.storePicEmail = storePicEmail;
  }

  public final void setMdrType(final String mdrType) {
    this.mdrType = mdrType;
  }

  public final String getStoreOwner() {
    return storeOwner;
  }

  public final void setStoreOwner(final String storeOwner) {
    this.storeOwner = storeOwner;
  }

  public final int getStoreSettlementBankId() {
    return storeSettlementBankId;
  }

  public final void setStoreSettlementBankId(final int storeSettlementBankId) {
    this.storeSettlementBankId = storeSettlementBankId;
  }

  public final String getSettlementBankAccount() {
    return settlementBankAccount;
  }

  public final void setSettlementBankAccount(final String settlementBankAccount) {
    this.settlementBankAccount = settlementBankAccount;
  }

  public final String getSettlementBankName() {
    return settlementBankName;
  }

  public final void setSettlementBankName(final String settlementBankName) {
    this.settlementBankName = settlementBankName;
  }

  public final void setStoreProvinceId(final int storeProvinceId) {
    this.storeProvinceId = storeProvinceId;
  }

  public final int getStoreCityId() {
    return storeCityId;
  }

  public final void setStoreCityId(final int storeCityId) {
    this.storeCityId = storeCityId;
  }

  public final void setStorePostalCode(final String storePostalCode) {
    this.storePostalCode = storePostalCode;
  }

  public final void setGrabFoodAcceptance(final int grabFoodAcceptance) {
    this.grabFoodAcceptance = grabFoodAcceptance;
  }
}
