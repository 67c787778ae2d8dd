/*
 * Gson target for a response carrying the submission id under the key submissionID, exposed only
 * through a getter.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

public class ShortFormSubmissionResponse {
    @SerializedName("submissionID")
    String mSubmissionId;

    public String getmSubmissionId() {
        return mSubmissionId;
    }

}
