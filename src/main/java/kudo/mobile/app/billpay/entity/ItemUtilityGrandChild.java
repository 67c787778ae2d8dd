/*
 * Describes one product as Gson maps it from JSON. It is marked for Parceler, so it can be put in
 * a Parcel through ItemUtilityGrandChild$$Parcelable, which reads and writes the package-private
 * fields directly. The getters and setters store and return values as given, with no validation.
 */
package kudo.mobile.app.billpay.entity;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.rest.annotation.GsonExclude;

import org.parceler.Parcel;

/**
 * Entity class for product.
 */
@Parcel
public class ItemUtilityGrandChild {

    @SerializedName("desc")
    String mDesc;
    @SerializedName("id")
    int mId;
    @SerializedName("image")
    String mImage;
    /**
     * Boxed Boolean, so it is null when is_maintenance is missing. isMaintenance then returns
     * null, and unboxing that result in a condition throws NullPointerException.
     */
    @SerializedName("is_maintenance")
    Boolean mMaintenance;
    @SerializedName("item_komisi")
    Long mItemKomisi;
    @SerializedName("name")
    String mName;
    /**
     * Boxed Long, null when price is absent. The parcel keeps it null by means of a presence flag.
     */
    @SerializedName("price")
    Long mPrice;
    @SerializedName("published")
    Boolean mPublished;
    @SerializedName("ref_id")
    String mRefId;
    @SerializedName("res_price")
    Long mResPrice;
    @SerializedName("v_id")
    int mVId;

    // Non-gson fields.
    @GsonExclude
    String mGroupName;
    /**
     * Primitive, so it defaults to false and is parcelled as a bare int with no null marker.
     */
    @GsonExclude
    boolean mHistory;

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(final String desc) {
        mDesc = desc;
    }

    public int getId() {
        return mId;
    }

    public void setId(final int id) {
        mId = id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(final String image) {
        mImage = image;
    }

    public Boolean isMaintenance() {
        return mMaintenance;
    }

    public void setMaintenance(final Boolean maintenance) {
        mMaintenance = maintenance;
    }

    public Long getItemKomisi() {
        return mItemKomisi;
    }

    public void setItemKomisi(final Long itemKomisi) {
        mItemKomisi = itemKomisi;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public Long getPrice() {
        return mPrice;
    }

    public void setPrice(final Long price) {
        mPrice = price;
    }

    /**
     * Returns the boxed published value, which may be null just like isMaintenance.
     */
    public Boolean isPublished() {
        return mPublished;
    }

    public void setPublished(final Boolean published) {
        mPublished = published;
    }

    public String getRefId() {
        return mRefId;
    }

    public void setRefId(final String refId) {
        mRefId = refId;
    }

    public Long getResPrice() {
        return mResPrice;
    }

    public void setResPrice(final Long resPrice) {
        mResPrice = resPrice;
    }

    public int getVId() {
        return mVId;
    }

    public void setVId(final int vId) {
        mVId = vId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(final String groupName) {
        mGroupName = groupName;
    }

    /**
     * Returns false unless setHistory was called or a parcel carried true.
     */
    public boolean isHistory() {
        return mHistory;
    }

    public void setHistory(final boolean history) {
        mHistory = history;
    }
}
