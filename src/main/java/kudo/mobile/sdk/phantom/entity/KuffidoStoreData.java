/*
 * Top-level store model that Gson builds from a JSON object with four nested sections:
 * information, image, address and document. Each section is deserialized into its own class. The
 * getters return the held objects themselves, so changes made through them alter this instance. A
 * section missing from the JSON leaves its field null, so a chained call such as
 * getStoreAddress().getCityId() needs a null check first.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data dari Model KUffido store.
 */
public class KuffidoStoreData {

    /**
     * These fields are package-private, so classes in this package can swap a section without
     * going through the setters.
     */
    @SerializedName("store_information")
    KuffidoStoreInformation mStoreInformation;

    @SerializedName("store_image")
    KuffidoStoreImage mStoreImage;

    @SerializedName("store_address")
    KuffidoStoreAddress mStoreAddress;

    @SerializedName("store_document")
    KuffidoStoreDocument mStoreDocument;

    public KuffidoStoreInformation getStoreInformation() {
        return mStoreInformation;
    }

    public void setStoreInformation(KuffidoStoreInformation storeInformation) {
        this.mStoreInformation = storeInformation;
    }

    public KuffidoStoreImage getStoreImage() {
        return mStoreImage;
    }

    public void setStoreImage(KuffidoStoreImage storeImage) {
        this.mStoreImage = storeImage;
    }

    public KuffidoStoreAddress getStoreAddress() {
        return mStoreAddress;
    }

    public void setStoreAddress(KuffidoStoreAddress storeAddress) {
        this.mStoreAddress = storeAddress;
    }

    public KuffidoStoreDocument getStoreDocument() {
        return mStoreDocument;
    }

    public void setStoreDocument(KuffidoStoreDocument storeDocument) {
        this.mStoreDocument = storeDocument;
    }
}
