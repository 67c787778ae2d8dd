/*
 * Request body holding one submission id, which Gson writes under the key submissionID.
 * VerifyOtpRequest builds on it.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

public class ResendOtpRequest {

    @SerializedName("submissionID")
    String submissionId;

    public ResendOtpRequest(String submissionId) {
        this.submissionId = submissionId;
    }
}
