/*
 * Second-level category adding its own id, parent id, origin category id, order id and a wholesale
 * value to Category; Gson fills the annotated fields from JSON and @Parcel lets
 * CategoryLevel1$$Parcelable copy its fields into a Parcel.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CategoryLevel1 extends Category {

    /**
     * Public key constants; the parent id one is the JSON key of mParentId.
     */
    public static final String TAG_LEVEL1_ID = "level1_id";
    public static final String TAG_LEVEL1_PARENT_ID = "parent_id";

    @SerializedName("id")
    int mId;

    @SerializedName(TAG_LEVEL1_PARENT_ID)
    int mParentId;

    @SerializedName("origin_category_id")
    int mOriginCategoryId;

    @SerializedName("order_id")
    int mOrderId;

    int mWholesale;

    public CategoryLevel1() {
        super();
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getParentId() {
        return mParentId;
    }

    public void setParentId(int parentId) {
        mParentId = parentId;
    }

    public int getWholesale() {
        return mWholesale;
    }

    public void setWholesale(int wholesale) {
        mWholesale = wholesale;
    }

    public int getOriginCategoryId() {
        return mOriginCategoryId;
    }

}
