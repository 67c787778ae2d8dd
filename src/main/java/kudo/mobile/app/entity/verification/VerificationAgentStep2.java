/*
 * Carries the address data of the second agent verification step. Gson fills it from snake_case
 * JSON keys given by @SerializedName, and Parceler's @Parcel makes it parcelable.
 * VerificationAgentStep2$$Parcelable accesses the package-private fields directly. The accessors
 * only store and return values.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationAgentStep2 {

  @SerializedName("id")
  long mId;

  @SerializedName("address")
  String mAddress;

  /**
   * An absent JSON key leaves this and the other int ids at 0. Nothing here checks that the
   * province, city, kecamatan and kelurahan ids agree with each other.
   */
  @SerializedName("post_code")
  int mPostCode;

  @SerializedName("province_id")
  int mProvinceId;

  @SerializedName("city_id")
  int mCityId;

  @SerializedName("kecamatan_id")
  int mKecamatanId;

  @SerializedName("kelurahan_id")
  int mKelurahanId;

  @SerializedName("registration_step")
  int mRegistrationStep;

  @SerializedName("is_revamp")
  int mRevamp;

  /**
   * The parcel wrapper creates instances through this constructor before filling the fields.
   */
  public VerificationAgentStep2() {
  }

  /**
   * The parameter order differs from the parcel order: id, address, postCode, provinceId, cityId,
   * kecamatanId, kelurahanId, registrationStep, revamp.
   */
  public VerificationAgentStep2(long id, String address, int postCode, int provinceId, int cityId,
      int kecamatanId, int kelurahanId, int registrationStep, int revamp) {
    mId = id;
    mAddress = address;
    mPostCode = postCode;
    mProvinceId = provinceId;
    mCityId = cityId;
    mKecamatanId = kecamatanId;
    mKelurahanId = kelurahanId;
    mRegistrationStep = registrationStep;
    mRevamp = revamp;
  }

  public int getRevamp() {
    return mRevamp;
  }

  public void setRevamp(int revamp) {
    mRevamp = revamp;
  }

  public long getId() {
    return mId;
  }

  public void setId(long id) {
    mId = id;
  }

  public String getAddress() {
    return mAddress;
  }

  public int getCityId() {
    return mCityId;
  }

  public int getKecamatanId() {
    return mKecamatanId;
  }

  public int getKelurahanId() {
    return mKelurahanId;
  }

  public int getPostCode() {
    return mPostCode;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public void setAddress(String address) {
    mAddress = address;
  }

  public void setCityId(int cityId) {
    mCityId = cityId;
  }

  public void setKecamatanId(int kecamatanId) {
    mKecamatanId = kecamatanId;
  }

  public void setKelurahanId(int kelurahanId) {
    mKelurahanId = kelurahanId;
  }

  public void setPostCode(int postCode) {
    mPostCode = postCode;
  }

  public void setProvinceId(int provinceId) {
    mProvinceId = provinceId;
  }

  public int getRegistrationStep() {
    return mRegistrationStep;
  }

  public void setRegistrationStep(int registrationStep) {
    mRegistrationStep = registrationStep;
  }
}
