package kudo.mobile.app.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Definition of bank transfer information
 */
public class BankTransferInfo {

    /** Name of bank associated */
    @SerializedName("bank_name")
    private String bankName;

    /** Account name */
    @SerializedName("account_name")
    private String accountName;

    /**
     * Held as a String, so leading zeros in a JSON string value are kept.
     */
    @SerializedName("account_number")
    private String accountNumber;

    /**
     * An Integer rather than an int, so a missing admin_fee stays null instead of 0, and
     * auto-unboxing it would throw.
     */
    @SerializedName("admin_fee")
    private Integer adminFee;

    @SerializedName("product_code")
    private String productCode;

    /** Retrieve account number */
    public final String getAccountNumber() {
        return accountNumber;
    }

    /** Retrieve bank name */
    public final String getBankName() {
        return bankName;
    }

    /** Retrieve account name */
    public final String getAccountName() {
        return accountName;
    }

    /** Retrieve admin fee */
    public final Integer getAdminFee() {
        return adminFee;
    }

    public final String getProductCode() {
        return productCode;
    }
}
