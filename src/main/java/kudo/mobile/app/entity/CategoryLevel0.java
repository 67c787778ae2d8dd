/*
 * Top-level category adding an id, order id, origin category id and a list of CategoryLevel1
 * children to Category; Gson fills it from JSON and @Parcel lets CategoryLevel0$$Parcelable carry
 * it in a Parcel.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CategoryLevel0 extends Category {
    /**
     * Fields are package-private so the Parcelable wrapper in this package sets them directly
     * after calling the public no-argument constructor.
     */
    @SerializedName("order_id")
    int mOrderId;

    @SerializedName("id")
    int mId;

    @SerializedName("child")
    List<CategoryLevel1> mChild;

    @SerializedName("origin_category_id")
    int mCategoryId;

    public CategoryLevel0() {
        super();
    }


    public List<CategoryLevel1> getChild() {
        return mChild;
    }

    public void setChild(List<CategoryLevel1> mChild) {
        this.mChild = mChild;
    }


    public int getId() {
        return mId;
    }
    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    public int getOrderId() {
        return mOrderId;
    }
    public void setId(int id) {
        mId = id;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }
}
