/*
 * Holds the attributes of one item in a multiple-package online order, for Gson to serialize. The
 * constructor passes the price to the OnlineOrderAttributes constructor and keeps the variant id,
 * redeem address id and deal type here.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.transaction.OnlineOrderAttributes;

public class MultiplePackageItemAttributes extends OnlineOrderAttributes {

    /**
     * Intended values for mDealType. The constructor and setDealType accept any string, so nothing
     * limits the field to these two.
     */
    public static final String DEAL_TYPE_PRODUCT = "PRODUCT";
    public static final String DEAL_TYPE_VOUCHER = "VOUCHER";

    @SerializedName(value = "variant_id") private String mVariantId;
    @SerializedName(value = "redeem_address_id") private int mRedeemAddressId;
    @SerializedName(value = "deal_type") private String mDealType;

    public MultiplePackageItemAttributes(String variantId, float price, int redeemAddressId, String dealType) {
        super(price);
        mVariantId = variantId;
        mRedeemAddressId = redeemAddressId;
        mDealType = dealType;
    }

    public String getDealType() {
        return mDealType;
    }

    public void setDealType(String dealType) {
        mDealType = dealType;
    }

    public int getRedeemAddressId() {
        return mRedeemAddressId;
    }

    public void setRedeemAddressId(int redeemAddressId) {
        mRedeemAddressId = redeemAddressId;
    }

    public String getVariantId() {
        return mVariantId;
    }

    public void setVariantId(String variantId) {
        mVariantId = variantId;
    }
}
