/*
 * Holds the signed-in user's account data in three forms. Gson fills it from snake_case JSON keys,
 * ORMLite keeps it in the "user" table, and Parceler carries it across Android components. The
 * sets of fields differ by channel: some have only a JSON key and no database column, so they come
 * back as defaults after a database load. Most fields have a getter and a setter. Token,
 * commission and transaction have only getters and are filled by Gson, ORMLite, the full
 * constructor, or same-package code using the fields. The fields stay package-private so that
 * same-package code can reach them.
 */
package kudo.mobile.app.entity.session;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

@Parcel @DatabaseTable(tableName = User.TABLE_NAME) public class User {

  /**
   * The annotation above reads this constant, so the table name and this value cannot drift apart.
   */
  public static final String TABLE_NAME = "user";
  public static final String USER_FIRST_LOGIN = "0";

  //@formatter:off
  @SerializedName("first_login") String mFirstLogin = "";

  /**
   * The nis column is the primary key, so saving another User with the same nis updates that row
   * rather than adding one.
   */
  @DatabaseField(columnName = "nis", id = true)
  @SerializedName("nis")
  String mNis;
  @DatabaseField(columnName = "balance")
  @SerializedName("balance")
      double mBalance;
  @DatabaseField(columnName = "transaction")
  @SerializedName("transaction")
      double mTransaction;
  @DatabaseField(columnName = "commission")
  @SerializedName("commission")
      double mCommission;
  /**
   * getFullName does not read this field; it is stored and parceled as given, and only setFullName
   * or the constructor changes it.
   */
  @DatabaseField(columnName = "fullName")
  @SerializedName("full_name")
      String mFullName;
  @DatabaseField(columnName = "firstName") @SerializedName("first_name") String mFirstName;
  @DatabaseField(columnName = "lastName") @SerializedName("last_name") String mLastName;
  @DatabaseField(columnName = "phonenumber") @SerializedName("phonenumber") String mPhonenumber;
  @DatabaseField(columnName = "email") @SerializedName("email") String mEmail;
  @DatabaseField(columnName = "avatar") @SerializedName("avatar") String mAvatar;
  @DatabaseField(columnName = "referral_code")
  @SerializedName("referral_code")
      String mReferralCode;
  @DatabaseField(columnName = "referral_commission") @SerializedName("referral_commission") String mReferralCommission;
  @DatabaseField(columnName = "token") @SerializedName("token") String mToken;
  @DatabaseField(columnName = "facebook_id") @SerializedName("facebook_id") String mFacebookId;

  @SerializedName("referrer_code") String mReferrerCode;
  @DatabaseField(columnName = "is_shop") @SerializedName("is_shop") boolean mShop;
  @DatabaseField(columnName = "is_shop_pin") @SerializedName("is_shop_pin") boolean mShopPin;
  @DatabaseField(columnName = "active_status")
  @SerializedName("active_status")
      int mActiveStatus;
  @DatabaseField(columnName = "email_status") @SerializedName("email_status") int mEmailStatus;
  @DatabaseField(columnName = "rejection_cause") @SerializedName("rejection_cause") String mRejectionCause;
  @SerializedName("city_id") int mCityId;
  @SerializedName("province_id") int mProvinceId;
  @SerializedName("store_type") int mStoreType;

  @SerializedName("agent_id") long mAgentId;
  /**
   * The JSON key "drawer_image" fills the shop image field.
   */
  @SerializedName("drawer_image") String mShopImage;
  //@formatter:on

  public User() {
  }

  /**
   * Arguments are assigned in order to the matching fields; referrerCode, agentId and shopImage
   * are not parameters, so they keep null or 0, and mFirstLogin takes the argument even if it is
   * null.
   */
  public User(String nis, double balance, double transaction, double commission, String fullName,
      String firstName, String lastName, String phonenumber, String email, String avatar,
      String referralCode, String referralCommission, String token, String firstLogin,
      String facebookId, boolean shop, boolean shopPin, int activeStatus, int emailStatus,
      String rejectionCause, int cityId, int provinceId, int storeType) {
    mNis = nis;
    mBalance = balance;
    mTransaction = transaction;
    mCommission = commission;
    mFullName = fullName;
    mFirstName = firstName;
    mLastName = lastName;
    mPhonenumber = phonenumber;
    mEmail = email;
    mAvatar = avatar;
    mReferralCode = referralCode;
    mReferralCommission = referralCommission;
    mToken = token;
    mFirstLogin = firstLogin;
    mFacebookId = facebookId;
    mShop = shop;
    mShopPin = shopPin;
    mActiveStatus = activeStatus;
    mEmailStatus = emailStatus;
    mRejectionCause = rejectionCause;
    mCityId = cityId;
    mProvinceId = provinceId;
    mStoreType = storeType;
  }

  public String getReferrerCode() {
    return mReferrerCode;
  }

  public void setReferrerCode(String referrerCode) {
    mReferrerCode = referrerCode;
  }

  public long getAgentId() {
    return mAgentId;
  }

  public void setAgentId(long agentId) {
    mAgentId = agentId;
  }

  public boolean getShop() {
    return mShop;
  }

  public void setShop(boolean shop) {
    mShop = shop;
  }

  public boolean getShopPin() {
    return mShopPin;
  }

  public void setShopPin(boolean pin) {
    mShopPin = pin;
  }

  public String getFacebookId() {
    return mFacebookId;
  }

  public void setFacebookId(String facebookId) {
    mFacebookId = facebookId;
  }

  public String getRejectionCause() {
    return mRejectionCause;
  }

  public void setRejectionCause(String rejectionCause) {
    mRejectionCause = rejectionCause;
  }

  public int getEmailStatus() {
    return mEmailStatus;
  }

  public void setEmailStatus(int emailStatus) {
    mEmailStatus = emailStatus;
  }

  public int getActiveStatus() {
    return mActiveStatus;
  }

  public void setActiveStatus(int activeStatus) {
    mActiveStatus = activeStatus;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public void setAvatar(String avatar) {
    mAvatar = avatar;
  }

  public double getBalance() {
    return mBalance;
  }

  public void setBalance(double balance) {
    mBalance = balance;
  }

  /**
   * No setter exists for commission, transaction or token; the parcel reader assigns those fields
   * directly.
   */
  public double getCommission() {
    return mCommission;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getFirstLogin() {
    return mFirstLogin;
  }

  public void setFirstLogin(String firstLogin) {
    mFirstLogin = firstLogin;
  }

  public String getFirstName() {
    return mFirstName;
  }

  public void setFirstName(String firstName) {
    mFirstName = firstName;
  }

  /**
   * Joins first and last names with one space and ignores mFullName, so "Ana" and "Putri" give
   * "Ana Putri"; string joining turns a null part into the word "null".
   */
  public String getFullName() {
    return mFirstName + " " + mLastName;
  }

  /**
   * Changes only the stored field; getFullName still returns the first and last names joined.
   */
  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public String getLastName() {
    return mLastName;
  }

  public void setLastName(String lastName) {
    mLastName = lastName;
  }

  public void setNis(String nis) {
    mNis = nis;
  }

  public String getNis() {
    return mNis;
  }

  public String getPhonenumber() {
    return mPhonenumber;
  }

  public void setPhonenumber(String phonenumber) {
    mPhonenumber = phonenumber;
  }

  public String getReferralCode() {
    return mReferralCode;
  }

  public void setReferralCode(String referralCode) {
    mReferralCode = referralCode;
  }

  public String getReferralCommission() {
    return mReferralCommission;
  }

  public void setReferralCommission(String referralCommission) {
    mReferralCommission = referralCommission;
  }

  public String getToken() {
    return mToken;
  }

  public double getTransaction() {
    return mTransaction;
  }

  public String getShopImage() {
    return mShopImage;
  }

  public void setShopImage(String shopImage) {
    mShopImage = shopImage;
  }

  public int getCityId() {
    return mCityId;
  }

  public void setCityId(int cityId) {
    mCityId = cityId;
  }

  public int getProvinceId() {
    return mProvinceId;
  }

  public void setProvinceId(int provinceId) {
    mProvinceId = provinceId;
  }

  public int getStoreType() {
    return mStoreType;
  }

  public void setStoreType(int storeType) {
    mStoreType = storeType;
  }
}
