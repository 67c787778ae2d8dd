/*
 * Holds one delivery address parsed by Gson. It stores the recipient name, phone number, email,
 * street address and postcode, and the province, city, district (kecamatan) and kelurahan, each as
 * both a name and an int id. It also stores the address id and an ownership flag. Names and ids
 * are separate fields, so nothing here keeps a name matching its id; setting one leaves the other
 * unchanged. The fields are package-private so the Parcelable wrapper in this package reads and
 * writes them directly.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ShippingAddress {

  @SerializedName(value = "address") String mAddress;
  @SerializedName(value = "recipient_name") String mRecipientName;
  @SerializedName(value = "city") String mCity;
  @SerializedName(value = "city_id") int mCityId;
  /**
   * Starts as an empty string rather than null, so a JSON object without this key leaves it empty.
   * Reading from a Parcel replaces it with whatever string was written.
   */
  @SerializedName(value = "kecamatan") String mDistrict = "";
  @SerializedName(value = "kecamatan_id") int mDistrictId;
  @SerializedName(value = "phone_number") String mPhoneNumber;
  @SerializedName(value = "email") String mEmail;
  @SerializedName(value = "address_id") int mAddressId;
  @SerializedName(value = "province") String mProvince;
  @SerializedName(value = "province_id") int mProvinceId;
  /**
   * The flag has a getter but no setter, so it is only set from parsed JSON or by the Parcelable
   * wrapper.
   */
  @SerializedName(value = "ownership") boolean mOwnership;
  @SerializedName(value = "postcode") String mPostcode;
  /**
   * Like mDistrict, this starts empty, so it is not null when the key is absent.
   */
  @SerializedName(value = "kelurahan") String mKelurahan = "";
  @SerializedName(value = "kelurahan_id") int mKelurahanId;

  public int getAddressId() {
    return mAddressId;
  }

  public void setAddressId(int pAddressId) {
    mAddressId = pAddressId;
  }

  public String getAddress() {
    return mAddress;
  }

  public void setAddress(String pAddress) {
    mAddress = pAddress;
  }

  public String getCity() {
    return mCity;
  }

  public void setCity(String pCity) {
    mCity = pCity;
  }

  public int getCityId() {
    return mCityId;
  }

  public void setCityId(int pCityId) {
    mCityId = pCityId;
  }

  public String getDistrict() {
    return mDistrict;
  }

  public void setDistrict(String pDistrict) {
    mDistrict = pDistrict;
  }

  public int getDistrictId() {
    return mDistrictId;
  }

  public void setDistrictId(int pDistrictId) {
    mDistrictId = pDistrictId;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String pEmail) {
    mEmail = pEmail;
  }

  public String getKelurahan() {
    return mKelurahan;
  }

  public void setKelurahan(String pKelurahan) {
    mKelurahan = pKelurahan;
  }

  public int getKelurahanId() {
    return mKelurahanId;
  }

  public void setKelurahanId(int pKelurahanId) {
    mKelurahanId = pKelurahanId;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setPhoneNumber(String pPhoneNumber) {
    mPhoneNumber = pPhoneNumber;
  }

  public String getPostcode() {
    return mPostcode;
  }

  public void setPostcode(String pPostcode) {
    mPostcode = pPostcode;
  }

  public String getProvince() {
    return mProvince;
  }

  public void setProvince(String pProvince) {
    mProvince = pProvince;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public void setProvinceId(int pProvinceId) {
    mProvinceId = pProvinceId;
  }

  public String getRecipientName() {
    return mRecipientName;
  }

  public void setRecipientName(String pRecipientName) {
    mRecipientName = pRecipientName;
  }

  public boolean isOwnership() {
    return mOwnership;
  }
}
