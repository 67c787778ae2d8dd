/*
 * Holds one sub-balance. Gson fills its id, type, name, status, load int, card flag and balance
 * from JSON. SubBalance$$Parcelable reads and writes these package-private fields directly, so
 * making any of them private would break that class.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Must keep a no-argument constructor, implicit here, because SubBalance$$Parcelable.read creates
 * instances with new SubBalance().
 */
@Parcel public class SubBalance {

  /**
   * Two id values named as constants. Nothing in this class compares mId against them.
   */
  public static final int SPP_BALANCE_ID = 1;
  public static final int OVO_BALANCE_ID = 2;

  @SerializedName(value = "id")
  int mId;
  @SerializedName(value = "type")
  String mType;
  @SerializedName(value = "name")
  String mName;
  @SerializedName(value = "status")
  int mStatus;
  /**
   * "is_success_load" arrives as an int, not a boolean, and the parcel wrapper also writes it as
   * an int.
   */
  @SerializedName(value = "is_success_load")
  int mSuccessLoad;
  @SerializedName(value = "show_spp_card")
  boolean mShowSppCard;
  @SerializedName(value = "balance")
  double mBalance;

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
}
