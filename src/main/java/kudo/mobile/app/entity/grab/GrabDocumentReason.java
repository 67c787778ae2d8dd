/*
 * Gson target that pairs a reason title with a list of reason strings, both taken as is from the
 * title and reason keys.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrabDocumentReason {
    @SerializedName("title")
    String mReasonTitle;

    /**
     * Stays null when the reason key is absent from the JSON.
     */
    @SerializedName("reason")
    List<String> mReasonList;

    public String getReasonTitle() {
        return mReasonTitle;
    }

    public void setReasonTitle(String reasonTitle) {
        this.mReasonTitle = reasonTitle;
    }

    public List<String> getReasonList() {
        return mReasonList;
    }

    public void setReasonList(List<String> reasonList) {
        this.mReasonList = reasonList;
    }
}
