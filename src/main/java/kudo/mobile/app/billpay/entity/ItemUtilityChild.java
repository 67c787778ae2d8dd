/*
 * Holds one utility entry as Gson maps it from JSON, with each field bound to the key named in its
 * SerializedName. Products sit in a list of ItemUtilityGrandChild under items, and form settings
 * sit in an ItemUtilityTypeDetail under type_detail. The getters and setters read and replace the
 * fields without checks, and setItems keeps the caller's list reference.
 */
package kudo.mobile.app.billpay.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity class for utility.
 */
public class ItemUtilityChild {

    /**
     * Public int constants 1 to 4 for billpay layout types.
     */
    public static final int BILLPAY_LAYOUT_TYPE_1 = 1;
    public static final int BILLPAY_LAYOUT_TYPE_2 = 2;
    public static final int BILLPAY_LAYOUT_TYPE_3 = 3;
    public static final int BILLPAY_LAYOUT_TYPE_4 = 4;

    @SerializedName("desc")
    String mDesc;
    @SerializedName("image")
    String mImage;
    /**
     * Boxed, so it stays null when is_visible is absent from the JSON, while the int fields such
     * as item_komisi and type stay 0.
     */
    @SerializedName("is_visible")
    Boolean mIsVisible;
    @SerializedName("item_komisi")
    int mItemKomisi;
    /**
     * Null if items is absent. getItems returns this same list object, so changes made through it
     * affect this entity.
     */
    @SerializedName("items")
    List<ItemUtilityGrandChild> mItems;
    @SerializedName("name")
    String mName;
    @SerializedName("type")
    int mType;
    @SerializedName("type_detail")
    ItemUtilityTypeDetail mTypeDetail;
    @SerializedName("url_inq")
    String mUrlInq;

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(final String desc) {
        mDesc = desc;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(final String image) {
        mImage = image;
    }

    public Boolean getIsVisible() {
        return mIsVisible;
    }

    public void setIsVisible(final Boolean isVisible) {
        mIsVisible = isVisible;
    }

    public int getItemKomisi() {
        return mItemKomisi;
    }

    public void setItemKomisi(final int itemKomisi) {
        mItemKomisi = itemKomisi;
    }

    public List<ItemUtilityGrandChild> getItems() {
        return mItems;
    }

    public void setItems(final List<ItemUtilityGrandChild> items) {
        mItems = items;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(final int type) {
        mType = type;
    }

    public ItemUtilityTypeDetail getTypeDetail() {
        return mTypeDetail;
    }

    public void setTypeDetail(final ItemUtilityTypeDetail typeDetail) {
        mTypeDetail = typeDetail;
    }

    public String getUrlInq() {
        return mUrlInq;
    }

    public void setUrlInq(final String urlInq) {
        mUrlInq = urlInq;
    }

}
