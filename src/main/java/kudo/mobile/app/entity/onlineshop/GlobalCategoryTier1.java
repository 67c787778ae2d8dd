/*
 * Top tier of the global category tree, stored as an ORMLite table under a locally assigned string
 * key. It holds its second-tier children as parsed from the "child" JSON array. The child list and
 * icon URL have no database columns, so rows read back from the table carry neither; only the icon
 * and the inherited fields that have columns are stored.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "GlobalCategoryTier1")
public class GlobalCategoryTier1 extends Category {

    /**
     * This primary key is not mapped from JSON and gets a value only through setLocalCategoryId.
     */
    @DatabaseField(id = true,
                   columnName = "local_cat_id")
    private String mLocalCategoryId;

    /**
     * This stored icon value is separate from mIconUrl. getIconUrl returns the icon_url field, not
     * this one.
     */
    @DatabaseField(columnName = "icon")
    @SerializedName("icon")
    private String mIcon;

    @SerializedName("icon_url")
    private String mIconUrl;

    @SerializedName("child")
    private List<GlobalCategoryTier2> mSubCategories;

    public GlobalCategoryTier1() {
    }

    /**
     * Vendor id, product type, icon URL and local key are left unset.
     */
    public GlobalCategoryTier1(final int id,
                               final String name,
                               final int count,
                               final List<GlobalCategoryTier2> subCategories) {
        mCategoryId = id;
        mName = name;
        mCount = count;
        mSubCategories = subCategories;
    }

    public GlobalCategoryTier1(final int vendorId, final String productType, final int id,
                               final String name, final int count, final String iconUrl,
                               final List<GlobalCategoryTier2> subCategories) {
        mVendorId = vendorId;
        mProductType = productType;
        mCategoryId = id;
        mName = name;
        mCount = count;
        mIconUrl = iconUrl;
        mSubCategories = subCategories;
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public int getId() {
        return mCategoryId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public List<GlobalCategoryTier2> getSubCategories() {
        return mSubCategories;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setLocalCategoryId(final String localCatId) {
        mLocalCategoryId = localCatId;
    }
}
