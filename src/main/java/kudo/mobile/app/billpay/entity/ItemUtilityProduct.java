package kudo.mobile.app.billpay.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity class for a utility group: its id, name and image, and the utilities it holds.
 */
public class ItemUtilityProduct {

    @SerializedName("id")
    int mId;
    @SerializedName("image")
    String mImage;
    @SerializedName("name")
    String mName;
    /**
     * Null when the JSON has no "products" array.
     */
    @SerializedName("products")
    List<ItemUtilityChild> mItemUtilityChildList;

    public int getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }

    public List<ItemUtilityChild> getItemUtilityChildList() {
        return mItemUtilityChildList;
    }

    public void setItemUtilityChildList(final List<ItemUtilityChild> itemUtilityChildList) {
        mItemUtilityChildList = itemUtilityChildList;
    }
}
