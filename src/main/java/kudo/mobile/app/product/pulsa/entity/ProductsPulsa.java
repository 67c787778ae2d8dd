/*
 * Gson target for a JSON object holding prefix_areas and vouchers arrays. Gson fills the private
 * fields by reflection, and any key absent from the JSON leaves its array null.
 */
package kudo.mobile.app.product.pulsa.entity;

import com.google.gson.annotations.SerializedName;

public class ProductsPulsa {
    @SerializedName("prefix_areas")
    private PrefixAreas[] mPrefixAreas;
    @SerializedName("vouchers")
    private Vouchers[] mVouchers;

    public PrefixAreas[] getPrefixAreas() {
        return mPrefixAreas;
    }

    public void setPrefixAreas(PrefixAreas[] prefixAreas) {
        mPrefixAreas = prefixAreas;
    }

    public Vouchers[] getVouchers() {
        return mVouchers;
    }

    public void setVouchers(Vouchers[] vouchers) {
        mVouchers = vouchers;
    }
}
