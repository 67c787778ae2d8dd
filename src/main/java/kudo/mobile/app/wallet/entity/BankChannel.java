/*
 * Describes one bank channel whose fields Gson fills from the JSON keys in their @SerializedName
 * annotations, and which @Parcel marks for BankChannel$$Parcelable to copy into a Parcel. Fields
 * are package-private so that class can read and write them directly. Options are further
 * BankChannel objects, so a channel can form a tree, and isBankOptionAvailable reports whether
 * that list has entries.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * Entity Bean for bank channel
 */
@Parcel
public class BankChannel {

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
     * Kept as a constant because it is also the JSON key on mBankGroupId, so code that names this
     * key stays in step with the field.
     */
    public static final String BANK_GROUP_ID_KEY = "bank_group_id";

    @SerializedName(value = "maintenance")
    boolean mBankMaintenance;

    @SerializedName(value = "description")
    String mBankDescription;

    @SerializedName(value = "bank_id")
    int mBankId;

    @SerializedName(value = "image_icon")
    String mBankUrl;

    @SerializedName(value = BANK_GROUP_ID_KEY)
    int mBankGroupId;

    @SerializedName(value = "used_url")
    BankLinkChannel mBankLinkList;

    boolean mSelected;

    /**
     * Each option is itself a BankChannel and may carry its own options.
     */
    @SerializedName(value = "options")
    List<BankChannel> mOptionList;

    @SerializedName(value = "display_name")
    String mBankName;

    /**
     * Holds the exact name of the mBankId field as a string, so renaming that field would leave
     * this constant out of step.
     */
    public static final String ID_BANK = "mBankId";

    public String getBankDescription() {
        return mBankDescription;
    }

    public void setBankDescription(String mBankDescription) {
        this.mBankDescription = mBankDescription;
    }

    public int getBankGroupId() {
        return mBankGroupId;
    }

    public void setBankGroupId(int mBankGroupId) {
        this.mBankGroupId = mBankGroupId;
    }

    public int getBankId() {
        return mBankId;
    }

    public void setBankId(int mBankId) {
        this.mBankId = mBankId;
    }

    public BankLinkChannel getBankLinkList() {
        return mBankLinkList;
    }

    public void setBankLinkList(BankLinkChannel mBankLinkList) {
        this.mBankLinkList = mBankLinkList;
    }

    public boolean getBankMaintenance() {
        return mBankMaintenance;
    }

    public void setBankMaintenance(boolean mBankMaintenance) {
        this.mBankMaintenance = mBankMaintenance;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String mBankName) {
        this.mBankName = mBankName;
    }

    public List<BankChannel> getOptionList() {
        return mOptionList;
    }

    public void setOptionList(List<BankChannel> optionList) {
        this.mOptionList = optionList;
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

    public void setUrl(String url) {
        this.mBankUrl = url;
    }

    public boolean isBankOptionAvailable() {
        // False both when the list is null and when it is empty.
        return mOptionList != null && !mOptionList.isEmpty();
    }

    public BankChannel() {
    }

    /**
     * Copies each field, but the option list and link object are the same references the source
     * holds, so changes made to them through one channel show in the other.
     */
    public BankChannel(BankChannel channel) {
        this.mBankGroupId = channel.getBankGroupId();
        this.mBankName = channel.getBankName();
        this.mBankUrl = channel.getUrl();
        this.mBankMaintenance = channel.getBankMaintenance();
        this.mBankDescription = channel.getBankDescription();
        this.mOptionList = channel.getOptionList();
        this.mBankLinkList = channel.getBankLinkList();
        this.mBankId = channel.getBankId();
        this.mSelected = channel.getSelected();
    }
}
