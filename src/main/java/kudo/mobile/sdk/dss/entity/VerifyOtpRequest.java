/*
 * Adds a verification code to the resend request's submission id, so Gson writes both submissionID
 * and verificationCode in the same body.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequest extends ResendOtpRequest {
    @SerializedName("verificationCode")
    String mVerificationCode;

    public VerifyOtpRequest(String submissionId, String verificationCode) {
        super(submissionId);
        mVerificationCode = verificationCode;
    }

}
