/*
 * Holds one wallet entry parsed by Gson: id, type and name; description and image; status; a
 * load-result int; two card-visibility flags with migration text; the balance; and an int PIN
 * status. WalletBalanceGroup holds a list of these under "wallets". Every field has its own JSON
 * key, and nothing here derives one value from another.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class WalletBalance {

  /**
   * Both constants equal 1, and no method in this class compares a field against either of them.
   */
  public static final int WALLET_SUCCESSFUL_LOAD = 1;
  public static final int OVO_ACTIVE = 1;

  @SerializedName(value = "id")
  int mId;

  @SerializedName(value = "type")
  String mType;

  @SerializedName(value = "name")
  String mName;

  @SerializedName(value = "status")
  int mStatus;

  @SerializedName(value = "description")
  String mDescription;

  @SerializedName(value = "image")
  String mImage;

  /**
   * Gson leaves this at 0 when "is_success_load" is absent, which differs from
   * WALLET_SUCCESSFUL_LOAD.
   */
  @SerializedName(value = "is_success_load")
  int mSuccessLoad;

  @SerializedName(value = "show_spp_card")
  boolean mShowSppCard;

  /**
   * The JSON key is "migrate_info". If the server sends a different key, this field stays null
   * without any error.
   */
  @SerializedName(value = "migrate_info")
  String mMigrationInfo;

  @SerializedName(value = "show_migration_card")
  boolean mShowMigrationCard;


  /**
   * Stored as a double, so any fraction in the JSON number is kept. It is 0.0 when the key is
   * absent.
   */
  @SerializedName(value = "balance")
  double mBalance;

  /**
   * Uses the same "ovo_pin_status" key and int type as VerifyOtpResponseEntity.mOvoPin.
   */
  @SerializedName(value = "ovo_pin_status")
  int mOvoPin;

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    this.mType = type;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    this.mStatus = status;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    this.mDescription = description;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    this.mImage = image;
  }

  public double getBalance() {
    return mBalance;
  }

  public void setBalance(double balance) {
    this.mBalance = balance;
  }

  public int getSuccessLoad() {
    return mSuccessLoad;
  }

  public void setSuccessLoad(int successLoad) {
    mSuccessLoad = successLoad;
  }

  public boolean isShowSppCard() {
    return mShowSppCard;
  }

  public void setShowSppCard(boolean showSppCard) {
    mShowSppCard = showSppCard;
  }

  public boolean isShowMigrationCard() {
    return mShowMigrationCard;
  }

  public void setShowMigrationCard(boolean showMigrationCard) {
    mShowMigrationCard = showMigrationCard;
  }

  public String getMigrationInfo() {
    return mMigrationInfo;
  }

  public void setMigrationInfo(String migrationInfo) {
    this.mMigrationInfo = migrationInfo;
  }

  public int getOvoPin() {
    return mOvoPin;
  }

  public void setOvoPin(int ovoPin) {
    this.mOvoPin = ovoPin;
  }
}
