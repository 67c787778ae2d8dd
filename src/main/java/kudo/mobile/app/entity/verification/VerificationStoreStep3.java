/*
 * Holds fourteen values for one store record: store and owner ids, three text address fields, four
 * region ids, a post code, latitude and longitude as strings, a registration step and an int
 * revamp value. Gson maps each package-private field to the JSON key in its SerializedName, and
 * VerificationStoreStep3$$Parcelable copies the fields through a Parcel directly.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationStoreStep3 {

  /**
   * The Parcel wrapper calls this empty constructor and then sets every field itself.
   */
  public VerificationStoreStep3() {
  }

  /**
   * Sets thirteen of the fourteen fields; mStoreAddress stays null until setStoreAddress or JSON
   * fills it.
   */
  public VerificationStoreStep3(long storeId, long storeOwnerId, String address, int postCode,
      int provinceId, int cityId, int kecamatanId, int kelurahanId, String latitude, String longitude,
      int registrationStep, int revamp, String addressLocation) {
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
    mRevamp = revamp;
    mAddressLocation = addressLocation;
  }

  /**
   * Three separate text fields come from the JSON keys address, address_location and
   * store_address, and each has its own getter and setter.
   */
  @SerializedName("address")
  String mAddress;

  @SerializedName("address_location")
  String mAddressLocation;

  @SerializedName("store_address")
  String mStoreAddress;

  @SerializedName("city_id")
  int mCityId;

  /**
   * Kept as an int, not a boolean, under the JSON key is_revamp.
   */
  @SerializedName("is_revamp")
  int mRevamp;

  /**
   * Filled from the JSON key id and exposed through getId and setId.
   */
  @SerializedName("id")
  long mStoreId;

  @SerializedName("kecamatan_id")
  int mKecamatanId;

  @SerializedName("kelurahan_id")
  int mKelurahanId;

  /**
   * Latitude and longitude are kept as strings exactly as received; nothing here parses or checks
   * them.
   */
  @SerializedName("latitude")
  String mLatitude;

  @SerializedName("longitude")
  String mLongitude;

  @SerializedName("post_code")
  int mPostCode;

  @SerializedName("registration_step")
  int mRegistrationStep;

  @SerializedName("province_id")
  int mProvinceId;

  @SerializedName("store_owner_id")
  long mStoreOwnerId;

  public String getAddressLocation() {
    return mAddressLocation;
  }

  public String getStoreAddress() {
    return mStoreAddress;
  }

  public void setAddressLocation(String addressLocation) {
    mAddressLocation = addressLocation;
  }

  public int getRevamp() {
    return mRevamp;
  }

  public void setRevamp(int revamp) {
    mRevamp = revamp;
  }

  public String getAddress() {
    return mAddress;
  }

  public int getCityId() {
    return mCityId;
  }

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

  public void setStoreAddress(String storeAddress) {
    mStoreAddress = storeAddress;
  }

  public void setStoreOwnerId(long storeOwnerId) {
    mStoreOwnerId = storeOwnerId;
  }
}
