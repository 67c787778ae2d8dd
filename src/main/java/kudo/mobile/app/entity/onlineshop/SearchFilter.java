/*
 * Carries the filter choices a search result offers (brands, seller names, sizes and vendors) as
 * lists read from JSON; there are no setters, and a list is null when its key is absent.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.entity.Vendor;

public class SearchFilter {

    @SerializedName("brand")
    private List<String> mBrand;
    @SerializedName("seller_name")
    private List<String> mSellerName;
    @SerializedName("size")
    private List<String> mSize;
    @SerializedName("vendor")
    private List<Vendor> mVendor;

    public List<String> getBrand() {
        return mBrand;
    }

    public List<String> getSize() {
        return mSize;
    }

    public List<Vendor> getVendor() {
        return mVendor;
    }

    public List<String> getSellerName() {
        return mSellerName;
    }
}
