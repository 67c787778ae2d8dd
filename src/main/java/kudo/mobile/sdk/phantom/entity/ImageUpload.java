/*
 * Request body that wraps one image string under the JSON key image.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body model untuk upload gambar.
 */
public class ImageUpload {
    @SerializedName("image")
    private String mImage;

    public ImageUpload(String image) {
        this.mImage = image;
    }

    /**
     * The no-arg constructor leaves mImage null until setImage is called.
     */
    public ImageUpload() {

    }


    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

}
