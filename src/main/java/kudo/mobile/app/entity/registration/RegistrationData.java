/*
 * Holds everything collected for one registration in plain fields without Gson keys; the
 * constructor sets all but the card image bytes, and address, region ids, image path, job id and
 * nikFo have getters only, so they stay fixed after construction.
 */
package kudo.mobile.app.entity.registration;

public class RegistrationData {

  private String mName;
  private String mEmail;
  private String mPhoneNumber;
  private String mCode;
  private String mAddress;
  private int mProvinceId;
  private int mCityId;
  private int mDistrictId;
  private int mVillageId;
  private int mPostalCode;
  private String mImagePath;
  private int mStatus;
  private String mId;
  private String mActivationCode;
  /**
   * Not set by the constructor, so it is null until setCardIdUpload is called.
   */
  private byte[] mCardIdUpload;
  private int mJobId;
  private String mNikFo;

  /**
   * Arguments are positional and several neighbours share a type, such as the four region ids and
   * the postal code, so swapping two of them compiles and stores the wrong values.
   */
  public RegistrationData(String name, String email, String phoneNumber, String code,
      String address, int provinceId, int cityId, int districtId, int villageId, int postalCode,
      String imagePath, int status, String id, String activationCode, int jobId, String nikFo) {

    this.mName = name;
    this.mEmail = email;
    this.mPhoneNumber = phoneNumber;
    this.mCode = code;
    this.mAddress = address;
    this.mProvinceId = provinceId;
    this.mCityId = cityId;
    this.mDistrictId = districtId;
    this.mVillageId = villageId;
    this.mPostalCode = postalCode;
    this.mImagePath = imagePath;
    this.mStatus = status;
    this.mId = id;
    this.mActivationCode = activationCode;
    mJobId = jobId;
    mNikFo = nikFo;
  }

  public String getActivationCode() {
    return mActivationCode;
  }

  public void setActivationCode(String activationCode) {
    this.mActivationCode = activationCode;
  }

  public String getAddress() {
    return mAddress;
  }

  /**
   * Returns an empty string instead of null, so callers can use the code directly, e.g. in
   * concatenation or a length check, without a null check.
   */
  public String getCode() {
    if (mCode == null) {
      return "";
    } else {
      return mCode;
    }
  }

  public void setCode(String code) {
    this.mCode = code;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    this.mEmail = email;
  }

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public String getImagePath() {
    return mImagePath;
  }

  public int getDistrictId() {
    return mDistrictId;
  }

  public int getVillageId() {
    return mVillageId;
  }

  public int getPostalCode() {
    return mPostalCode;
  }

  public int getCityId() {
    return mCityId;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.mPhoneNumber = phoneNumber;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    this.mStatus = status;
  }

  /**
   * Returns the stored array itself, so changes the caller makes to it show up in this object.
   */
  public byte[] getCardIdUpload() {
    return mCardIdUpload;
  }

  /**
   * Keeps the given array reference rather than a copy.
   */
  public void setCardIdUpload(byte[] cardIdUpload) {
    this.mCardIdUpload = cardIdUpload;
  }

  public int getJobId() {
    return mJobId;
  }

  public String getNikFo() {
    return mNikFo;
  }
}
