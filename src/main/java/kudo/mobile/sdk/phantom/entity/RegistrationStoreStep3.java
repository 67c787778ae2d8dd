/*
 * Store registration data for one step, mapped to and from JSON by Gson through the
 * @SerializedName keys and marked @Parcel so the sibling $$Parcelable class can move it through a
 * Parcel. The fields are package-private, which lets that wrapper in the same package read and
 * assign them directly. It holds the store and owner ids, the step number, a free-text address
 * with coordinates, and the numeric region ids and post code.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationStoreStep3 {

  @SerializedName("address")
  String mAddress;
  @SerializedName("latitude")
  String mLatitude;
  @SerializedName("longitude")
  String mLongitude;
  @SerializedName("address_location")
  String mAddressLocation;
  @SerializedName("post_code")
  int mPostCode;
  @SerializedName("registration_step")
  int mRegistrationStep;
  @SerializedName("province_id")
  int mProvinceId;
  @SerializedName("city_id")
  int mCityId;
  @SerializedName("kecamatan_id")
  int mKecamatanId;
  @SerializedName("kelurahan_id")
  int mKelurahanId;
  @SerializedName("id")
  long mStoreId;
  @SerializedName("store_owner_id")
  long mStoreOwnerId;

  /** Constructor **/
  public RegistrationStoreStep3() {
  }

  /**
   * The argument order differs from the field order, so callers must match the parameters by
   * position with care.
   */
  public RegistrationStoreStep3(long storeId, long storeOwnerId, String address, int postCode,
      int provinceId, int cityId, int kecamatanId, int kelurahanId, String latitude,
      String longitude, int registrationStep, String addressLocation) {
    mStoreId = storeId;
    mStoreOwnerId = storeOwnerId;
    mAddress = address;
    mPostCode = postCode;
    mProvinceId = provinceId;
    mCityId = cityId;
    mKecamatanId = kecamatanId;
    mKelurahanId = kelurahanId;
    mLatitude = latitude;
    mLongitude = longitude;
    mRegistrationStep = registrationStep;
    mAddressLocation = addressLocation;
  }

  /** Setter and Getter **/
  public String getAddressLocation() {
    return mAddressLocation;
  }

  public void setAddressLocation(String addressLocation) {
    mAddressLocation = addressLocation;
  }

  public String getAddress() {
    return mAddress;
  }

  public int getCityId() {
    return mCityId;
  }

  /**
   * Returns the value stored under the JSON key "id".
   */
  public long getId() {
    return mStoreId;
  }

  public int getKecamatanId() {
    return mKecamatanId;
  }

  public int getKelurahanId() {
    return mKelurahanId;
  }

  public String getLatitude() {
    return mLatitude;
  }

  public String getLongitude() {
    return mLongitude;
  }

  public int getPostCode() {
    return mPostCode;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public int getRegistrationStep() {
    return mRegistrationStep;
  }

  public long getStoreOwnerId() {
    return mStoreOwnerId;
  }

  public void setAddress(String address) {
    mAddress = address;
  }

  public void setCityId(int cityId) {
    mCityId = cityId;
  }

  public void setId(long storeId) {
    mStoreId = storeId;
  }

  public void setKecamatanId(int kecamatanId) {
    mKecamatanId = kecamatanId;
  }

  public void setKelurahanId(int kelurahanId) {
    mKelurahanId = kelurahanId;
  }

  public void setLatitude(String latitude) {
    mLatitude = latitude;
  }

  public void setLongitude(String longitude) {
    mLongitude = longitude;
  }

  public void setPostCode(int postCode) {
    mPostCode = postCode;
  }

  public void setProvinceId(int provinceId) {
    mProvinceId = provinceId;
  }

  public void setRegistrationStep(int registrationStep) {
    mRegistrationStep = registrationStep;
  }

  public void setStoreOwnerId(long storeOwnerId) {
    mStoreOwnerId = storeOwnerId;
  }
}
