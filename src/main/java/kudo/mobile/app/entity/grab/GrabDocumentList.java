/*
 * Gson target for a document listing response that combines three parts: the list of document
 * sections under document, a reason block under reason, and a profile summary under profile.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrabDocumentList {
    /**
     * Each element is one GrabDocumentListItem; the list stays null when the document key is
     * missing.
     */
    @SerializedName("document")
    List<GrabDocumentListItem> mGrabDocumentItemList;

    /**
     * Null when the response has no reason key, so read it only after a null check.
     */
    @SerializedName("reason")
    GrabDocumentReason mGrabDocumentReason;

    @SerializedName("profile")
    GrabDocumentListProfile mGrabDocumentListProfile;

    public GrabDocumentReason getGrabDocumentReason() {
        return mGrabDocumentReason;
    }

    public void setGrabDocumentReason(GrabDocumentReason grabDocumentReason) {
        this.mGrabDocumentReason = grabDocumentReason;
    }

    public List<GrabDocumentListItem> getGrabDocumentItemList() {
        return mGrabDocumentItemList;
    }

    public void setGrabDocumentItemList(List<GrabDocumentListItem> grabDocumentItemList) {
        this.mGrabDocumentItemList = grabDocumentItemList;
    }

    public GrabDocumentListProfile getGrabDocumentListProfile() {
        return mGrabDocumentListProfile;
    }

    public void setGrabDocumentListProfile(GrabDocumentListProfile grabDocumentListProfile) {
        this.mGrabDocumentListProfile = grabDocumentListProfile;
    }
}
