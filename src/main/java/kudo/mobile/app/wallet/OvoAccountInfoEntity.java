/*
 * Read-only Gson model of an account's profile: name, phone number, type, KYC status, whether it
 * can upgrade, and a maximum limit. Gson fills the fields from the snake_case JSON keys. The class
 * has no setters or constructor, so values come only from deserialization.
 */
package kudo.mobile.app.wallet;

import com.google.gson.annotations.SerializedName;

public final class OvoAccountInfoEntity {

    @SerializedName("name")
    private String name;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("ovo_type")
    private String ovoType;
    @SerializedName("kyc_status")
    private String kycStatus;
    /**
     * A missing key leaves false.
     */
    @SerializedName("can_upgrade")
    private boolean canUpgrade;
    /**
     * Parsed as a double; a missing key leaves 0.0.
     */
    @SerializedName("max_limit")
    private double maxLimit;

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getOvoType() {
        return this.ovoType;
    }

    public final String getKycStatus() {
        return this.kycStatus;
    }

    public final boolean isCanUpgrade() {
        return this.canUpgrade;
    }

    public final double getMaxLimit() {
        return this.maxLimit;
    }
}
