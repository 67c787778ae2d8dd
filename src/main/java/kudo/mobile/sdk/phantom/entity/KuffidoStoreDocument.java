package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data dari KUffido store document.
 */
public class KuffidoStoreDocument {

    /**
     * URL of the other document's photo, as received; null when the key is absent.
     */
    @SerializedName("image")
    String mImage;

    /**
     * A newly taken photo of the document, waiting to be uploaded; never sent as JSON.
     */
    private byte[] mImageData;

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public byte[] getImageData() {
        return mImageData;
    }

    public void setImageData(byte[] imageData) {
        this.mImageData = imageData;
    }
}
