/*
 * Base type for the global category tiers. It holds id, name, count, order number, product type
 * and vendor id, mapped from JSON fields and, in subclasses that are tables, to database columns.
 * Each subclass supplies its own icon URL and child list, and toString builds the label shown for
 * a category.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public abstract class Category {

    @SerializedName("category_id")
    @DatabaseField(columnName = "category_id")
    protected int mCategoryId;

    /**
     * The count has no database column, so it survives only through JSON or setCount.
     */
    @SerializedName("count")
    protected int mCount;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    protected String mName;

    /**
     * Private with only a getter, so it gets its value only through Gson or ORMLite.
     */
    @DatabaseField(columnName = "order_no")
    @SerializedName("order_no")
    private int mOrderNo;

    @SerializedName("product_type")
    @DatabaseField(columnName = "type")
    protected String mProductType;

    @DatabaseField(columnName = "vendor_id")
    @SerializedName("vendor_id")
    protected int mVendorId;

    public abstract String getIconUrl();

    public int getCount() {
        return mCount;
    }

    public int getId() {
        return mCategoryId;
    }

    public void setId(final int id) {
        mCategoryId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public int getOrderNo() {
        return mOrderNo;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(final String productType) {
        mProductType = productType;
    }

    public abstract List<? extends Category> getSubCategories();

    public int getVendorId() {
        return mVendorId;
    }

    public void setVendorId(final int vendorId) {
        mVendorId = vendorId;
    }

    @Override
    public String toString() {
        // For example, "Shoes" with count 12 gives "Shoes (12)", and a count of 0 or less gives
        // just the name.
        if (mCount > 0) {
            return mName + " (" + mCount + ")";
        } else {
            return mName;
        }
    }

    public void setCount(final int count) {
        mCount = count;
    }
}
