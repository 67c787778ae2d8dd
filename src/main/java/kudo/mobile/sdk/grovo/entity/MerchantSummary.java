/*
 * Read-only row of a merchant listing, filled by Gson from the merchants array. There are no
 * setters, so values come only from deserialization. Status arrives as three strings (statusId,
 * statusNameIdn and storeStatusColor), while qrValidationStatus is an int that reads 0 when
 * absent.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class MerchantSummary {

  @SerializedName(value = "id") int id;
  @SerializedName(value = "merchant_code") String merchantCode;
  @SerializedName(value = "store_name") String storeName;
  @SerializedName(value = "store_address") String storeAddress;
  @SerializedName(value = "store_owner") String storeOwner;
  /**
   * Kept as a String, so the Date deserializer registered in GsonFactory does not apply to it and
   * no date parsing happens here.
   */
  @SerializedName(value = "registered_date") String registeredDate;
  /**
   * A String rather than an int, so comparisons need equals, and an absent key gives null.
   */
  @SerializedName(value = "status_id") String statusId;
  @SerializedName(value = "status_name_idn") String statusNameIdn;
  @SerializedName(value = "store_status_color") String storeStatusColor;
  /**
   * Null when the response carries no reject_reason key.
   */
  @SerializedName(value = "reject_reason") String rejectReason;
  @SerializedName(value = "qr_validation_status") int qrValidationStatus;

  public final String getRejectReason() {
    return rejectReason;
  }

  public final int getQrValidationStatus() {
    return qrValidationStatus;
  }

  public final String getStatusNameIdn() {
    return statusNameIdn;
  }

  public final String getStoreOwner() {
    return storeOwner;
  }

  public final String getStoreAddress() {
    return storeAddress;
  }

  public final String getStoreStatusColor() {
    return storeStatusColor;
  }

  public final int getId() {
    return id;
  }

  public final String getMerchantCode() {
    return merchantCode;
  }

  public final String getStoreName() {
    return storeName;
  }

  public final String getRegisteredDate() {
    return registeredDate;
  }

  public final String getStatusId() {
    return statusId;
  }
}
