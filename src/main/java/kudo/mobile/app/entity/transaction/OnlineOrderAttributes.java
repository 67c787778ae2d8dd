/*
 * Gson-mapped order attributes: weight, buyer notes, two float shipping costs and a nested
 * PurchaseReferral, each under the JSON key given by @SerializedName.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.onlineshop.PurchaseReferral;

public class OnlineOrderAttributes implements OrderAttributes {
    @SerializedName(value = "weight")
    private float mWeight;
    @SerializedName(value = "notes")
    private String mBuyerNotes;
    @SerializedName(value = "unique_shipping_cost")
    private float mUniqueShippingCost;
    @SerializedName(value = "unique_shipping_cost_vendor")
    private float mUniqueShippingCostVendor;
    @SerializedName(value = "purchase_referral")
    private PurchaseReferral mPurchaseReferral;

    public OnlineOrderAttributes() {

    }

    /**
     * Sets only the weight; notes and referral stay null and both shipping costs stay 0 until
     * their setters run.
     */
    public OnlineOrderAttributes(float weight) {
        mWeight = weight;
    }

    public float getWeight() {
        return mWeight;
    }

    /**
     * Of all the fields, only weight has a getter in this class; notes, both shipping costs and
     * the referral can only be set here.
     */
    public void setBuyerNotes(String buyerNotes) {
        this.mBuyerNotes = buyerNotes;
    }

    public void setUniqueShippingCost(float uniqueShippingCost) {
        this.mUniqueShippingCost = uniqueShippingCost;
    }

    public void setUniqueShippingCostVendor(float uniqueShippingCostVendor) {
        this.mUniqueShippingCostVendor = uniqueShippingCostVendor;
    }

    public void setPurchaseReferral(PurchaseReferral purchaseReferral) {
        this.mPurchaseReferral = purchaseReferral;
    }
}
