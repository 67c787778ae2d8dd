/*
 * Holds an agent's second registration step: an address line, a post code, the province, city,
 * kecamatan and kelurahan ids, the record id and the step number. Gson maps fields by their
 * annotated JSON keys. RegistrationAgentStep2$$Parcelable accesses the package-private fields
 * directly and builds instances with the no-arg constructor.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegistrationAgentStep2 {
    @SerializedName("id")
    long mId;
    @SerializedName("address")
    String mAddress;
    /**
     * Stored as an int, so a code written with leading zeros keeps only its numeric value.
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
    /**
     * The value is only stored and returned; nothing here checks it against the class's step.
     */
    @SerializedName("registration_step")
    int mRegistrationStep;

    /**
     * The parcel reader uses this constructor; ids stay 0 and the address stays null until filled.
     */
    public RegistrationAgentStep2() {
    }

    public RegistrationAgentStep2(long id, String address, int postCode, int provinceId, int cityId,
                                  int kecamatanId, int kelurahanId, int registrationStep) {
        mId = id;
        mAddress = address;
        mPostCode = postCode;
        mProvinceId = provinceId;
        mCityId = cityId;
        mKecamatanId = kecamatanId;
        mKelurahanId = kelurahanId;
        mRegistrationStep = registrationStep;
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
