/*
 * Second tier of the global category tree, built from JSON or from the constructor. It has its own
 * icon URL and third-tier children from the "child" array.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalCategoryTier2 extends Category {

    @SerializedName("icon_url")
    private String mIconUrl;

    @SerializedName("child")
    private List<GlobalCategoryTier3> mSubCategories;

    /**
     * Children are not set here, so getSubCategories returns null unless Gson filled the list.
     */
    public GlobalCategoryTier2(final int vendorId, final String productType, final int id,
                               final String name, final int count, final String iconUrl) {
        mVendorId = vendorId;
        mProductType = productType;
        mCategoryId = id;
        mName = name;
        mCount = count;
        mIconUrl = iconUrl;
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public List<? extends Category> getSubCategories() {
        return mSubCategories;
    }
}
