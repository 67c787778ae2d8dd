/*
 * Holds a tiered user's profile: account, personal info, business data, store address, images, an
 * active status, and a rejection type and cause. Each @SerializedName gives the JSON key Gson uses
 * for that field. The @Parcel annotation pairs each class here with a wrapper that assigns the
 * package-private fields directly and rebuilds instances through the no-argument constructors. The
 * nested static beans group related fields and follow the same pattern, with BusinessDataBean
 * holding a further StoreBean and a JobType. Apart from storing values in constructors and
 * setters, nothing validates them, so any reference field may be null and any int may be 0.
 */
package kudo.mobile.app.entity.session;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.registration.tiered.JobType;

import org.parceler.Parcel;

/**
 * Fields stay package-private rather than private because the wrappers in this package assign them
 * directly when reading a parcel.
 */
@Parcel
public class UserTiered {

  @SerializedName("account")
  AccountBean mAccount;
  @SerializedName("user_info")
  UserInfoBean mUserInfo;
  /**
   * The business_data JSON object maps to BusinessDataBean, which itself nests StoreBean and a
   * JobType from the registration package.
   */
  @SerializedName("business_data")
  BusinessDataBean mBusinessData;
  @SerializedName("store_address")
  StoreDataBean mStoreAddress;
  @SerializedName("image")
  ImageBean mImage;
  /**
   * mActiveStatus is a plain int, so an absent active_status key leaves it at its default of 0,
   * and the parcel stores it as a raw int.
   */
  @SerializedName("active_status")
  int mActiveStatus;
  @SerializedName("rejection_cause")
  String mRejectionCause;
  @SerializedName("rejection_type")
  String mRejectionType;

  /**
   * This constructor takes the account first, while the parcel order begins with the user info;
   * the two orders are independent.
   */
  public UserTiered(AccountBean account, UserInfoBean userInfo, BusinessDataBean businessData,
      StoreDataBean storeAddress, ImageBean image, int activeStatus, String rejectionCause,
      String rejectionType) {
    this.mAccount = account;
    this.mUserInfo = userInfo;
    this.mBusinessData = businessData;
    this.mStoreAddress = storeAddress;
    this.mImage = image;
    this.mActiveStatus = activeStatus;
    this.mRejectionCause = rejectionCause;
    this.mRejectionType = rejectionType;
  }

  /**
   * Each single-part constructor sets one section and leaves the others null, with mActiveStatus
   * at 0.
   */
  public UserTiered(AccountBean account) {
    this.mAccount = account;
  }

  public UserTiered(UserInfoBean userInfo) {
    this.mUserInfo = userInfo;
  }

  public UserTiered(BusinessDataBean businessData) {
    this.mBusinessData = businessData;
  }

  public UserTiered(StoreDataBean storeAddress) {
    this.mStoreAddress = storeAddress;
  }

  /**
   * UserTiered$$Parcelable.read needs this constructor, because it creates an empty instance and
   * fills the fields afterwards.
   */
  public UserTiered() {
  }

  public AccountBean getAccount() {
    return mAccount;
  }

  /**
   * Returns 0 when active_status was never set.
   */
  public int getActiveStatus() {
    return mActiveStatus;
  }

  public BusinessDataBean getBusinessData() {
    return mBusinessData;
  }

  public ImageBean getImage() {
    return mImage;
  }

  public String getRejectionCause() {
    return mRejectionCause;
  }

  public String getRejectionType() {
    return mRejectionType;
  }

  public void setRejectionType(String rejectionType) {
    mRejectionType = rejectionType;
  }

  public StoreDataBean getStoreAddress() {
    return mStoreAddress;
  }

  public UserInfoBean getUserInfo() {
    return mUserInfo;
  }

  public void setAccount(AccountBean account) {
    mAccount = account;
  }

  public void setActiveStatus(int activeStatus) {
    mActiveStatus = activeStatus;
  }

  public void setBusinessData(BusinessDataBean businessData) {
    mBusinessData = businessData;
  }

  public void setImage(ImageBean image) {
    mImage = image;
  }

  public void setRejectionCause(String rejectionCause) {
    mRejectionCause = rejectionCause;
  }

  public void setStoreAddress(StoreDataBean storeAddress) {
    mStoreAddress = storeAddress;
  }

  public void setUserInfo(UserInfoBean userInfo) {
    mUserInfo = userInfo;
  }

  /**
   * Holds account credentials and contact data. mAvatar and mEmailStatus have no constructor
   * parameter, so only setters, Gson or the parcel reader fill them.
   */
  @Parcel
  public static class AccountBean {

    @SerializedName("avatar")
    String mAvatar;
    @SerializedName("email_status")
    String mEmailStatus;
    @SerializedName("username")
    String mUsername;
    @SerializedName("phonenumber")
    String mPhonenumber;
    @SerializedName("email")
    String mEmail;
    @SerializedName("update_profile_token")
    String mUpdateProfileToken;
    @SerializedName("key_otp")
    String mKeyOtp;

    /**
     * Leaves mKeyOtp, mAvatar and mEmailStatus null.
     */
    public AccountBean(String username, String phonenumber, String email, String updateProfileToken) {
      this.mUsername = username;
      this.mPhonenumber = phonenumber;
      this.mEmail = email;
      this.mUpdateProfileToken = updateProfileToken;
    }

    public AccountBean(String username, String phonenumber, String email, String keyOtp, String updateProfileToken) {
      this.mUsername = username;
      this.mPhonenumber = phonenumber;
      this.mEmail = email;
      this.mKeyOtp = keyOtp;
      this.mUpdateProfileToken = updateProfileToken;
    }

    /**
     * No-argument constructor used by the parcel reader.
     */
    public AccountBean() {
    }

    public String getKeyOtp() {
      return mKeyOtp;
    }

    public void setKeyOtp(String keyOtp) {
      mKeyOtp = keyOtp;
    }

    public String getAvatar() {
      return mAvatar;
    }

    public String getEmail() {
      return mEmail;
    }

    public String getEmailStatus() {
      return mEmailStatus;
    }

    public String getPhonenumber() {
      return mPhonenumber;
    }

    public String getUsername() {
      return mUsername;
    }

    public void setAvatar(String avatar) {
      mAvatar = avatar;
    }

    public void setEmail(String email) {
      mEmail = email;
    }

    public void setEmailStatus(String emailStatus) {
      mEmailStatus = emailStatus;
    }

    public void setPhonenumber(String phonenumber) {
      mPhonenumber = phonenumber;
    }

    public void setUsername(String username) {
      mUsername = username;
    }
  }

  /**
   * Holds personal details. All six fields are strings, including mDateOfBirth and mGender, so
   * their format is whatever the JSON carries and nothing here parses them.
   */
  @Parcel
  public static class UserInfoBean {

    @SerializedName("name")
    String mName;
    @SerializedName("date_of_birth")
    String mDateOfBirth;
    @SerializedName("gender")
    String mGender;
    @SerializedName("phonenumber")
    String mPhonenumber;
    @SerializedName("email")
    String mEmail;
    @SerializedName("token_facebook")
    String mTokenFacebook;

    public UserInfoBean(String name, String dateOfBirth, String gender, String phonenumber, String email, String tokenFacebook) {
      this.mName = name;
      this.mDateOfBirth = dateOfBirth;
      this.mGender = gender;
      this.mPhonenumber = phonenumber;
      this.mEmail = email;
      this.mTokenFacebook = tokenFacebook;
    }

    /**
     * No-argument constructor that the parcel reader calls before assigning each string.
     */
    public UserInfoBean() {
    }

    public String getDateOfBirth() {
      return mDateOfBirth;
    }

    public String getEmail() {
      return mEmail;
    }

    public String getTokenFacebook() {
      return mTokenFacebook;
    }

    public String getGender() {
      return mGender;
    }

    public String getName() {
      return mName;
    }

    public String getPhonenumber() {
      return mPhonenumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
      mDateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
      mEmail = email;
    }

    public void setTokenFacebook(String tokenFacebook) {
      mTokenFacebook = tokenFacebook;
    }

    public void setGender(String gender) {
      mGender = gender;
    }

    public void setName(String name) {
      mName = name;
    }

    public void setPhonenumber(String phonenumber) {
      mPhonenumber = phonenumber;
    }
  }

  /**
   * mHaveStore is an int flag, not a boolean. The JSON key for mJobType is occupation, which
   * matches the setter setOccupation but not the getter getJobType.
   */
  @Parcel
  public static class BusinessDataBean {

    @SerializedName("have_store")
    int mHaveStore;
    @SerializedName("occupation")
    JobType mJobType;
    @SerializedName("store")
    StoreBean mStore;

    public BusinessDataBean(int haveStore, JobType jobType, StoreBean store) {
      this.mHaveStore = haveStore;
      this.mJobType = jobType;
      this.mStore = store;
    }

    /**
     * Leaves mHaveStore at 0 and both nested objects null until they are set.
     */
    public BusinessDataBean() {
    }

    public int getHaveStore() {
      return mHaveStore;
    }

    public JobType getJobType() {
      return mJobType;
    }

    public StoreBean getStore() {
      return mStore;
    }

    public void setHaveStore(int haveStore) {
      mHaveStore = haveStore;
    }

    /**
     * Sets mJobType; the method name follows the JSON key occupation.
     */
    public void setOccupation(JobType jobType) {
      mJobType = jobType;
    }

    public void setStore(StoreBean store) {
      mStore = store;
    }

    /**
     * Describes the store type by id, name and image string. Because it is nested inside
     * BusinessDataBean, its parcel wrapper is named after both outer classes.
     */
    @Parcel
    public static class StoreBean {

      @SerializedName("type_id")
      int mTypeId;
      @SerializedName("type_name")
      String mTypeName;
      @SerializedName("image")
      String mImage;

      public StoreBean(int typeId, String typeName, String image) {
        this.mTypeId = typeId;
        this.mTypeName = typeName;
        this.mImage = image;
      }

      /**
       * Leaves mTypeId at 0 and both strings null.
       */
      public StoreBean() {
      }

      public String getImage() {
        return mImage;
      }

      public int getTypeId() {
        return mTypeId;
      }

      public String getTypeName() {
        return mTypeName;
      }

      public void setImage(String image) {
        mImage = image;
      }

      public void setTypeId(int typeId) {
        mTypeId = typeId;
      }

      public void setTypeName(String typeName) {
        mTypeName = typeName;
      }
    }
  }

  /**
   * Holds two image references as strings under the JSON keys photo_ktp and photo_selfie. The
   * constructor takes mPhotoKtp first, while the parcel writes mPhotoSelfie first.
   */
  @Parcel
  public static class ImageBean {

    @SerializedName("photo_ktp")
    String mPhotoKtp;
    @SerializedName("photo_selfie")
    String mPhotoSelfie;

    public ImageBean(String photoKtp, String photoSelfie) {
      this.mPhotoKtp = photoKtp;
      this.mPhotoSelfie = photoSelfie;
    }

    public ImageBean() {
    }

    public String getPhotoKtp() {
      return mPhotoKtp;
    }

    public String getPhotoSelfie() {
      return mPhotoSelfie;
    }

    public void setPhotoKtp(String photoKtp) {
      mPhotoKtp = photoKtp;
    }

    public void setPhotoSelfie(String photoSelfie) {
      mPhotoSelfie = photoSelfie;
    }
  }

  /**
   * Holds a store address, with mAddress under the JSON key address_location. Coordinates are
   * strings, while the region ids are ints that stay 0 when absent.
   */
  @Parcel
  public static class StoreDataBean {

    @SerializedName("address_location")
    String mAddress;
    @SerializedName("latitude")
    String mLatitude;
    @SerializedName("longitude")
    String mLongitude;
    @SerializedName("pin_location")
    String mPinLocation;
    @SerializedName("location")
    String mLocation;
    @SerializedName("province_id")
    int mProvinceId;
    @SerializedName("city_id")
    int mCityId;
    @SerializedName("district_id")
    int mDistrictId;
    @SerializedName("subdistrict_id")
    int mSubdistrictId;
    @SerializedName("street")
    String mStreet;
    @SerializedName("zip_code")
    String mZipCode;

    /**
     * Sets the location, region ids, street and zip code. mAddress, mLatitude, mLongitude and
     * mPinLocation stay null until their setters are called.
     */
    public StoreDataBean(String location, int provinceId, int cityId, int districtId, int subdistrictId,
        String street, String zipCode) {
      this.mLocation = location;
      this.mProvinceId = provinceId;
      this.mCityId = cityId;
      this.mDistrictId = districtId;
      this.mSubdistrictId = subdistrictId;
      this.mStreet = street;
      this.mZipCode = zipCode;
    }

    /**
     * No-argument constructor used by the parcel reader and by Gson.
     */
    public StoreDataBean() {
    }

    public String getLatitude() {
      return mLatitude;
    }

    public void setLatitude(String latitude) {
      mLatitude = latitude;
    }

    public String getLongitude() {
      return mLongitude;
    }

    public void setLongitude(String longitude) {
      mLongitude = longitude;
    }

    public String getPinLocation() {
      return mPinLocation;
    }

    public void setPinLocation(String pinLocation) {
      mPinLocation = pinLocation;
    }

    public String getAddress() {
      return mAddress;
    }

    public void setAddress(String address) {
      mAddress = address;
    }

    /**
     * The region id getters return 0 when that id was never set.
     */
    public int getCityId() {
      return mCityId;
    }

    public int getDistrictId() {
      return mDistrictId;
    }

    public String getLocation() {
      return mLocation;
    }

    public int getProvinceId() {
      return mProvinceId;
    }

    public String getStreet() {
      return mStreet;
    }

    public int getSubdistrictId() {
      return mSubdistrictId;
    }

    public String getZipCode() {
      return mZipCode;
    }

    public void setCityId(int cityId) {
      mCityId = cityId;
    }

    public void setDistrictId(int districtId) {
      mDistrictId = districtId;
    }

    public void setLocation(String location) {
      mLocation = location;
    }

    public void setProvinceId(int provinceId) {
      mProvinceId = provinceId;
    }

    public void setStreet(String street) {
      mStreet = street;
    }

    public void setSubdistrictId(int subdistrictId) {
      mSubdistrictId = subdistrictId;
    }

    public void setZipCode(String zipCode) {
      mZipCode = zipCode;
    }
  }

}
