/*
 * Holds the request values for a shipping-cost lookup: a vendor id, the destination's province,
 * city, district and sub-district ids, and lists of item ids, quantities, pack counts and
 * wholesale values, plus a cart id. Gson's SerializedName keys set the JSON names, so renaming a
 * Java field leaves the wire format unchanged but editing an annotation changes it. Values arrive
 * through the full constructor or the setters; the cart, pack and wholesale fields are set only by
 * the constructor.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingCostParam {

    @SerializedName("vendor_id")
    private int mVendorId;

    @SerializedName("province")
    private int mProvinceId;

    @SerializedName("city")
    private int mCityId;

    @SerializedName("district")
    private int mDistrictId;

    /**
     * Sent under the key sub_district; the getter and setter use the Kelurahan name for this same
     * value.
     */
    @SerializedName("sub_district")
    private int mKelurahanId;

    @SerializedName("item_ids")
    private List<String> mItemIds;

    @SerializedName("qty")
    private List<Integer> mQuantityList;

    @SerializedName("cart_id")
    private String mCartId;

    @SerializedName("pack")
    private List<Integer> mPackQuantities;

    @SerializedName("wholesale")
    private List<Integer> mWholesales;


    /**
     * Stores each argument as given; the lists are kept by reference, so later changes the caller
     * makes to them show up in this object.
     */
    public ShippingCostParam(int vendorId, int provinceId, int cityId, int districtId,
            int kelurahanId, List<String> itemIds, List<Integer> quantityList, String cartId,
            List<Integer> packQuantities, List<Integer> wholesales) {

        mVendorId = vendorId;
        mProvinceId = provinceId;
        mCityId = cityId;
        mDistrictId = districtId;
        mKelurahanId = kelurahanId;
        mItemIds = itemIds;
        mQuantityList = quantityList;
        mCartId = cartId;
        mPackQuantities = packQuantities;
        mWholesales = wholesales;
    }

    /**
     * Leaves the ints at 0 and the lists and cart id null until the setters fill them.
     */
    public ShippingCostParam() {

    }

    public int getCityId() {
        return mCityId;
    }

    public void setCityId(int cityId) {
        mCityId = cityId;
    }

    public int getDistrictId() {
        return mDistrictId;
    }

    public void setDistrictId(int districtId) {
        mDistrictId = districtId;
    }

    public List<String> getItemIds() {
        return mItemIds;
    }

    public void setItemIds(List<String> itemIds) {
        mItemIds = itemIds;
    }

    public int getKelurahanId() {
        return mKelurahanId;
    }

    public void setKelurahanId(int kelurahanId) {
        mKelurahanId = kelurahanId;
    }

    public int getProvinceId() {
        return mProvinceId;
    }

    public void setProvinceId(int provinceId) {
        mProvinceId = provinceId;
    }

    public List<Integer> getQuantityList() {
        return mQuantityList;
    }

    public void setQuantityList(List<Integer> quantityList) {
        mQuantityList = quantityList;
    }

    public int getVendorId() {
        return mVendorId;
    }

    public void setVendorId(int vendorId) {
        mVendorId = vendorId;
    }
}
