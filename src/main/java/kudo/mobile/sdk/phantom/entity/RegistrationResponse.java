/*
 * Holds one registration record as a plain mutable bean. Gson fills its package-private fields by
 * matching each JSON key named in @SerializedName, and callers then read or change them through
 * the getters and setters. No accessor checks or converts anything; each one reads or writes a
 * single field, so the object carries exactly what the JSON or the caller gave it. Keys absent
 * from the JSON leave fields at Java defaults: 0 for numbers and null for strings. Callers cannot
 * tell those defaults apart from a real zero or a real missing value.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    @SerializedName("id")
    long mId;
    @SerializedName("registration_step")
    int mRegistrationStep;

    /**
     * Of the three referral ids, only nis_referral has a parameter in the long constructor.
     * distributor_id_referral and fo_id_referral get values only from Gson or from their own
     * setters.
     */
    @SerializedName("nis_referral")
    long mNisReferral;
    @SerializedName("distributor_id_referral")
    long mDistributorIdReferral;
    @SerializedName("fo_id_referral")
    long mFoIdReferral;

    @SerializedName("full_name")
    String mFullName;
    @SerializedName("gender")
    String mGender;
    /**
     * Stored as a long, so it keeps no leading zeros. A JSON number beyond long range makes Gson
     * parsing fail rather than wrap.
     */
    @SerializedName("nik_number")
    long mNikNumber;
    /**
     * Kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @SerializedName("birth_date")
    String mBirthDate;
    @SerializedName("phone_number")
    String mPhoneNumber;
    @SerializedName("email")
    String mEmail;

    /**
     * The home address ids are plain ints. A value of 0 may come from a missing key or from a real
     * zero, since nothing here tells the two apart.
     */
    @SerializedName("address")
    String mAddress;
    @SerializedName("province_id")
    int mProvinceId;
    @SerializedName("city_id")
    int mCityId;
    @SerializedName("post_code")
    int mPostCode;
    @SerializedName("kecamatan_id")
    int mKecamatanId;
    @SerializedName("kelurahan_id")
    int mKelurahanId;

    /**
     * Both photo fields hold whatever string arrives; nothing they point to is loaded or checked
     * here.
     */
    @SerializedName("photo_ktp")
    String mPhotoKtp;
    @SerializedName("photo_with_ktp")
    String mPhotoWithKtp;
    /**
     * registration_status, status and registration_step are three separate keys in three separate
     * fields. None of them is derived from another.
     */
    @SerializedName("registration_status")
    int mRegistrationStatus;

    /**
     * The store block repeats the home address layout under store_ prefixed keys. Its values stay
     * independent of the owner's address fields.
     */
    @SerializedName("store_id")
    int mStoreId;
    @SerializedName("store_type_id")
    int mStoreTypeId;
    @SerializedName("store_name")
    String mStoreName;
    /**
     * Arrives as an int, not a boolean, so any integer is kept as is. Callers decide which values
     * count as licensed.
     */
    @SerializedName("is_license")
    int mIsLicense;
    @SerializedName("business_license")
    String mBusinessLicense;

    @SerializedName("store_photo")
    String mStorePhoto;

    @SerializedName("other_document")
    String mOtherDocument;

    @SerializedName("store_address")
    String mStoreAddress;
    @SerializedName("store_province_id")
    int mStoreProvinceId;
    @SerializedName("store_city_id")
    int mStoreCityId;
    @SerializedName("store_kecamatan_id")
    int mStoreKecamatanId;
    @SerializedName("store_kelurahan_id")
    int mStoreKelurahanId;
    @SerializedName("store_post_code")
    int mStorePostCode;

    /**
     * Coordinates are strings, so no numeric parsing or range check happens here. A caller that
     * needs doubles must parse them and handle malformed text itself.
     */
    @SerializedName("latitude")
    String mLatitude;
    @SerializedName("longitude")
    String mLongitude;

    @SerializedName("status")
    int mStatus;
    /**
     * Stored as sent; nothing in this class increments or resets it.
     */
    @SerializedName("counter")
    int mCounter;

    /**
     * Free text from the server, null when the key is absent.
     */
    @SerializedName("message")
    String mMessage;

    /**
     * A separate string under its own key. It is not built from address or the coordinates.
     */
    @SerializedName("address_location")
    String mAddressLocation;

    /**
     * Gson uses this no-argument constructor and then writes only the fields whose keys appear in
     * the JSON. Every other field keeps its default.
     */
    public RegistrationResponse() {
    }

    /**
     * Copies each argument into the matching field, with no null or range check. The two referral
     * fields without a parameter stay 0 until setDistributorIdReferral or setFoIdReferral runs.
     */
    public RegistrationResponse(long id, int registrationStep, long nisReferral, String fullName, String gender, long nikNumber, String birthDate, String phoneNumber, String email, String address, int provinceId, int cityId, int postCode, int kecamatanId, int kelurahanId, String photoKtp, String photoWithKtp, int registrationStatus, int storeId, int storeTypeId, String storeName, int isLicense, String businessLicense, String storePhoto, String otherDocument, String storeAddress, int storeProvinceId, int storeCityId, int storeKecamatanId, int storeKelurahanId, int storePostCode, String latitude, String longitude, int status, int counter, String message, String addressLocation) {
        mId = id;
        mRegistrationStep = registrationStep;
        mNisReferral = nisReferral;
        mFullName = fullName;
        mGender = gender;
        mNikNumber = nikNumber;
        mBirthDate = birthDate;
        mPhoneNumber = phoneNumber;
        mEmail = email;
        mAddress = address;
        mProvinceId = provinceId;
        mCityId = cityId;
        mPostCode = postCode;
        mKecamatanId = kecamatanId;
        mKelurahanId = kelurahanId;
        mPhotoKtp = photoKtp;
        mPhotoWithKtp = photoWithKtp;
        mRegistrationStatus = registrationStatus;
        mStoreId = storeId;
        mStoreTypeId = storeTypeId;
        mStoreName = storeName;
        mIsLicense = isLicense;
        mBusinessLicense = businessLicense;
        mStorePhoto = storePhoto;
        mOtherDocument = otherDocument;
        mStoreAddress = storeAddress;
        mStoreProvinceId = storeProvinceId;
        mStoreCityId = storeCityId;
        mStoreKecamatanId = storeKecamatanId;
        mStoreKelurahanId = storeKelurahanId;
        mStorePostCode = storePostCode;
        mLatitude = latitude;
        mLongitude = longitude;
        mStatus = status;
        mCounter = counter;
        mMessage = message;
        mAddressLocation = addressLocation;
    }

    public String getAddressLocation() {
        return mAddressLocation;
    }

    /**
     * Returns 0 for objects built with the long constructor unless the setter has run.
     */
    public long getDistributorIdReferral() {
        return mDistributorIdReferral;
    }

    public long getFoIdReferral() {
        return mFoIdReferral;
    }

    public void setAddressLocation(String addressLocation) {
        mAddressLocation = addressLocation;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setDistributorIdReferral(long distributorIdReferral) {
        mDistributorIdReferral = distributorIdReferral;
    }

    public void setFoIdReferral(long foIdReferral) {
        mFoIdReferral = foIdReferral;
    }

    public void setMessage(String message) {
        mMessage = message;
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

    public String getFullName() {
        return mFullName;
    }

    public String getGender() {
        return mGender;
    }

    public long getId() {
        return mId;
    }

    /**
     * Returns the raw is_license integer unchanged.
     */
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

    public long getNikNumber() {
        return mNikNumber;
    }

    public long getNisReferral() {
        return mNisReferral;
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

    public int getRegistrationStep() {
        return mRegistrationStep;
    }

    public int getRegistrationStatus() {
        return mRegistrationStatus;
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

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setId(long id) {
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

    public void setNikNumber(long nikNumber) {
        mNikNumber = nikNumber;
    }

    public void setNisReferral(long nisReferral) {
        mNisReferral = nisReferral;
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

    public void setRegistrationStep(int registrationStep) {
        mRegistrationStep = registrationStep;
    }

    public void setRegistrationStatus(int registrationStatus) {
        mRegistrationStatus = registrationStatus;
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

    public void setStoreTypeId(int storeTypeId) {
        mStoreTypeId = storeTypeId;
    }

}
