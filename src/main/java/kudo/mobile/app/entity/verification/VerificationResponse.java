/*
 * Holds one verification record as received as JSON: Gson fills the fields through their
 * @SerializedName keys, and plain getters and setters expose each field to the rest of the app.
 * The fields are package-private so that VerificationResponse$$Parcelable in the same package can
 * copy them directly when the record goes into or comes out of an Android Parcel. Owner data and
 * store data sit side by side, with the store_ keys repeating the location fields for the store.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationResponse {

    @SerializedName(value = "address_location")
    String mAddressLocation;

    @SerializedName(value = "address")
    String mAddress;

    @SerializedName(value = "birth_date")
    String mBirthDate;

    @SerializedName(value = "business_license")
    String mBusinessLicense;

    /**
     * Ids are plain int, so a key missing from the JSON leaves 0 here, which a caller cannot tell
     * apart from an id that really is 0.
     */
    @SerializedName(value = "city_id")
    int mCityId;

    /**
     * counter is stored as given; nothing in this class increments or checks it.
     */
    @SerializedName(value = "counter")
    int mCounter;

    /**
     * String fields stay null when their key is absent, and the Parcel round trip through
     * writeString and readString keeps that null.
     */
    @SerializedName(value = "email")
    String mEmail;

    /**
     * failure_reason and failure_step are kept as free text, with no check against any set of
     * values.
     */
    @SerializedName(value = "failure_reason")
    String mFailureReason;

    @SerializedName(value = "failure_step")
    String mFailureStep;

    @SerializedName(value = "full_name")
    String mFullName;

    @SerializedName(value = "gender")
    String mGender;

    /**
     * have_store and is_license are held as int rather than boolean, so whatever integer the JSON
     * carries is kept unchanged.
     */
    @SerializedName(value = "have_store")
    int mHaveStore;

    /**
     * id is an int here, while VerificationStoreStep1 keeps its id as a long.
     */
    @SerializedName(value = "id")
    int mId;

    @SerializedName(value = "is_license")
    int mIsLicense;

    @SerializedName(value = "kecamatan_id")
    int mKecamatanId;

    @SerializedName(value = "kelurahan_id")
    int mKelurahanId;

    /**
     * Latitude and longitude are kept as strings exactly as received; nothing in this class parses
     * them into numbers.
     */
    @SerializedName(value = "latitude")
    String mLatitude;

    @SerializedName(value = "longitude")
    String mLongitude;

    @SerializedName(value = "nis")
    String mNis;

    @SerializedName(value = "nis_referral")
    String mNisReferral;

    /**
     * occupation is the same JSON key that VerificationStoreStep1 maps onto its mJobType field.
     */
    @SerializedName(value = "occupation")
    int mOccupation;

    @SerializedName(value = "other_document")
    String mOtherDocument;

    @SerializedName(value = "phone_number")
    String mPhoneNumber;

    @SerializedName(value = "photo_ktp")
    String mPhotoKtp;

    @SerializedName(value = "photo_with_ktp")
    String mPhotoWithKtp;

    @SerializedName(value = "post_code")
    int mPostCode;

    @SerializedName(value = "province_id")
    int mProvinceId;

    @SerializedName(value = "registration_status")
    int mRegistrationStatus;

    /**
     * registration_step and registration_status arrive under separate keys, and this class
     * attaches no rules to either value.
     */
    @SerializedName(value = "registration_step")
    int mRegistrationStep;

    @SerializedName(value = "status")
    int mStatus;

    /**
     * The store_ fields mirror the owner's address, post code and region ids for the store itself,
     * each under its own JSON key.
     */
    @SerializedName(value = "store_address")
    String mStoreAddress;

    @SerializedName(value = "store_city_id")
    int mStoreCityId;

    @SerializedName(value = "store_id")
    int mStoreId;

    @SerializedName(value = "store_kecamatan_id")
    int mStoreKecamatanId;

    @SerializedName(value = "store_kelurahan_id")
    int mStoreKelurahanId;

    @SerializedName(value = "store_name")
    String mStoreName;

    @SerializedName(value = "store_photo")
    String mStorePhoto;

    @SerializedName(value = "store_post_code")
    int mStorePostCode;

    @SerializedName(value = "store_province_id")
    int mStoreProvinceId;

    /**
     * nik_number is kept as a String, so no digits or formatting are altered on the way in.
     */
    @SerializedName(value = "nik_number")
    String mNikNumber;

    /**
     * store_type_id is also carried by VerificationStoreStep1 under the same key.
     */
    @SerializedName(value = "store_type_id")
    int mStoreTypeId;

    /**
     * Accessors only read or assign the field; none validates, copies or converts a value.
     */
    public String getAddressLocation() {
        return mAddressLocation;
    }

    public void setAddressLocation(String addressLocation) {
        mAddressLocation = addressLocation;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public String getBusinessLicense() {
        return mBusinessLicense;
    }

    public int getCityId() {
        return mCityId;
    }

    public int getCounter() {
        return mCounter;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFailureReason() {
        return mFailureReason;
    }

    public String getFailureStep() {
        return mFailureStep;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getGender() {
        return mGender;
    }

    public int getHaveStore() {
        return mHaveStore;
    }

    public int getId() {
        return mId;
    }

    public int getIsLicense() {
        return mIsLicense;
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

    public String getNikNumber() {
        return mNikNumber;
    }

    public String getNis() {
        return mNis;
    }

    public String getNisReferral() {
        return mNisReferral;
    }

    public int getOccupation() {
        return mOccupation;
    }

    public String getOtherDocument() {
        return mOtherDocument;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getPhotoKtp() {
        return mPhotoKtp;
    }

    public String getPhotoWithKtp() {
        return mPhotoWithKtp;
    }

    public int getPostCode() {
        return mPostCode;
    }

    public int getProvinceId() {
        return mProvinceId;
    }

    public int getRegistrationStatus() {
        return mRegistrationStatus;
    }

    public int getRegistrationStep() {
        return mRegistrationStep;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getStoreAddress() {
        return mStoreAddress;
    }

    public int getStoreCityId() {
        return mStoreCityId;
    }

    public int getStoreId() {
        return mStoreId;
    }

    public int getStoreKecamatanId() {
        return mStoreKecamatanId;
    }

    public int getStoreKelurahanId() {
        return mStoreKelurahanId;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStorePhoto() {
        return mStorePhoto;
    }

    public int getStorePostCode() {
        return mStorePostCode;
    }

    public int getStoreProvinceId() {
        return mStoreProvinceId;
    }

    public int getStoreTypeId() {
        return mStoreTypeId;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
    }

    public void setBusinessLicense(String businessLicense) {
        mBusinessLicense = businessLicense;
    }

    public void setCityId(int cityId) {
        mCityId = cityId;
    }

    public void setCounter(int counter) {
        mCounter = counter;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFailureReason(String failureReason) {
        mFailureReason = failureReason;
    }

    public void setFailureStep(String failureStep) {
        mFailureStep = failureStep;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHaveStore(int haveStore) {
        mHaveStore = haveStore;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIsLicense(int isLicense) {
        mIsLicense = isLicense;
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

    public void setNikNumber(String nikNumber) {
        mNikNumber = nikNumber;
    }

    public void setNis(String nis) {
        mNis = nis;
    }

    public void setNisReferral(String nisReferral) {
        mNisReferral = nisReferral;
    }

    public void setOccupation(int occupation) {
        mOccupation = occupation;
    }

    public void setOtherDocument(String otherDocument) {
        mOtherDocument = otherDocument;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setPhotoKtp(String photoKtp) {
        mPhotoKtp = photoKtp;
    }

    public void setPhotoWithKtp(String photoWithKtp) {
        mPhotoWithKtp = photoWithKtp;
    }

    public void setPostCode(int postCode) {
        mPostCode = postCode;
    }

    public void setProvinceId(int provinceId) {
        mProvinceId = provinceId;
    }

    public void setRegistrationStatus(int registrationStatus) {
        mRegistrationStatus = registrationStatus;
    }

    public void setRegistrationStep(int regstrationStep) {
        mRegistrationStep = regstrationStep;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setStoreAddress(String storeAddress) {
        mStoreAddress = storeAddress;
    }

    public void setStoreCityId(int storeCityId) {
        mStoreCityId = storeCityId;
    }

    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    public void setStoreKecamatanId(int storeKecamatanId) {
        mStoreKecamatanId = storeKecamatanId;
    }

    public void setStoreKelurahanId(int storeKelurahanId) {
        mStoreKelurahanId = storeKelurahanId;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public void setStorePhoto(String storePhoto) {
        mStorePhoto = storePhoto;
    }

    public void setStorePostCode(int storePostCode) {
        mStorePostCode = storePostCode;
    }

    public void setStoreProvinceId(int storeProvinceId) {
        mStoreProvinceId = storeProvinceId;
    }

    /**
     * With a setter for every field, a caller can build or adjust a record by hand before it is
     * parceled.
     */
    public void setStoreTypeId(int storeTypeId) {
        mStoreTypeId = storeTypeId;
    }

}
