/*
 * Describes one top-up payment method as sent in JSON, and also serves as an ORMLite row and a
 * Parceler-parcelable object. Its option list holds further Bank entries, which forms a tree, and
 * mBankLinkList holds the request paths for that method. The integer constants are fixed bank ids
 * for callers to compare against; nothing in this class reads them.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

import org.parceler.Parcel;

@Parcel public class Bank {

  /**
   * Names the database column of the id field, which stores mBankGroupId rather than mBankId.
   */
  public static final String ID_BANK = "mBankId";
  public static final String BANK_GROUP_ID_KEY = "bank_group_id";
  public static final int ID_BCA_TRANSFER = 2;
  public static final int ID_MANDIRI_TRANSFER = 3;
  public static final int ID_OTHER_BANK = 4;
  public static final int ID_MANDIRI_BILL_PAYMENT = 5;
  public static final int ID_BCA_VIRTUAL_ACCOUNT = 6;
  public static final int ID_BNI_VIRTUAL_ACCOUNT = 7;
  public static final int ID_BRI_TRANSFER = 9;
  public static final int ID_ALFAMART = 10;
  public static final int ID_INSTRUCTION_BNI = 41;
  public static final int ID_INSTRUCTION_BRI = 42;
  public static final int ID_INSTRUCTION_CIMB = 43;
  public static final int ID_INSTRUCTION_OTHER = 44;
  public static final int ID_INSTRUCTION_BTPN = 45;

  /**
   * The group id from "bank_group_id" is the primary key, so two entries that share a group id
   * share one row key.
   */
  @DatabaseField(id = true, columnName = ID_BANK) @SerializedName(value = BANK_GROUP_ID_KEY)
  int mBankGroupId;
  @DatabaseField @SerializedName(value = "maintenance") boolean mBankMaintenance;
  @SerializedName(value = "description") String mBankDescription;
  @DatabaseField @SerializedName(value = "display_name") String mBankName;
  @SerializedName(value = "options") List<Bank> mOptionList;
  @SerializedName(value = "bank_id") int mBankId;
  @DatabaseField @SerializedName(value = "image_icon") String mBankUrl;
  boolean mSelected;
  @SerializedName(value = "used_url") BankLink mBankLinkList;

  public String getBankDescription() {
    return mBankDescription;
  }

  public void setBankDescription(String bankDescription) {
    mBankDescription = bankDescription;
  }

  public int getBankGroupId() {
    return mBankGroupId;
  }

  public void setBankGroupId(int bankGroupId) {
    mBankGroupId = bankGroupId;
  }

  public int getBankId() {
    return mBankId;
  }

  public void setBankId(int bankId) {
    mBankId = bankId;
  }

  public BankLink getBankLinkList() {
    return mBankLinkList;
  }

  public void setBankLinkList(BankLink bankLinkList) {
    mBankLinkList = bankLinkList;
  }

  public boolean getBankMaintenance() {
    return mBankMaintenance;
  }

  public void setBankMaintenance(boolean bankMaintenance) {
    mBankMaintenance = bankMaintenance;
  }

  public String getBankName() {
    return mBankName;
  }

  public void setBankName(String bankName) {
    mBankName = bankName;
  }

  public List<Bank> getOptionList() {
    return mOptionList;
  }

  public void setOptionList(List<Bank> optionList) {
    mOptionList = optionList;
  }

  public boolean getSelected() {
    return mSelected;
  }

  public void setSelected(boolean selected) {
    mSelected = selected;
  }

  public String getUrl() {
    return mBankUrl;
  }

  public void setUrl(String bankUrl) {
    mBankUrl = bankUrl;
  }

  /**
   * True only for a non-null, non-empty option list: null or an empty list give false, and a
   * single option gives true.
   */
  public boolean isBankOptionAvailable() {
    return (mOptionList != null && !mOptionList.isEmpty());
  }
}
