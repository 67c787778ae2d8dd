/*
 * Gson model that holds one image string under the JSON key image; the field is null when the key
 * is absent.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data dari KUffido store image.
 */
public class KuffidoStoreImage {

    @SerializedName("image")
    private String mImage;

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }
}
