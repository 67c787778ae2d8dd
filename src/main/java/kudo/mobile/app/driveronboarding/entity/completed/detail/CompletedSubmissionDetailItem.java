/*
 * Holds one completed submission's detail as Gson reads it from JSON: each @SerializedName key
 * fills the matching field, and the nested milestones and state become MilestonesItem and State
 * objects. The setters and getters only store and return fields, with no checks.
 */
package kudo.mobile.app.driveronboarding.entity.completed.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedSubmissionDetailItem {

    /**
     * Gson leaves this at 0 when the key is absent. It is kept apart from the per-milestone
     * commission values, and nothing here sums them.
     */
    @SerializedName("totalCommission")
    private int mTotalCommission;

    /**
     * This is null, not empty, when the JSON has no milestones key, so callers iterating it should
     * check.
     */
    @SerializedName("milestones")
    private List<MilestonesItem> mMilestones;

    @SerializedName("firstName")
    private String mFirstName;

    /**
     * Nested object carrying a color and a label; null if the JSON omits it.
     */
    @SerializedName("state")
    private State mState;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("submissionID")
    private String mSubmissionId;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    /**
     * Kept as the raw JSON string, with no parsing or format check here.
     */
    @SerializedName("at")
    private String mAt;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("serviceType")
    private String mServiceType;

    public void setServiceType(String serviceType) {
        this.mServiceType = serviceType;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public String getReason() {
        return mReason;
    }

    public void setSubmissionId(String submissionId) {
        this.mSubmissionId = submissionId;
    }

    public String getSubmissionId() {
        return mSubmissionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setAt(String at) {
        this.mAt = at;
    }

    public String getAt() {
        return mAt;
    }

    public void setState(State state) {
        this.mState = state;
    }

    public State getState() {
        return mState;
    }

    /**
     * Stores the list reference as given.
     */
    public void setMilestones(List<MilestonesItem> milestones) {
        this.mMilestones = milestones;
    }

    public List<MilestonesItem> getMilestones() {
        return mMilestones;
    }

    public void setTotalCommission(int totalCommission) {
        this.mTotalCommission = totalCommission;
    }

    public int getTotalCommission() {
        return mTotalCommission;
    }
}
