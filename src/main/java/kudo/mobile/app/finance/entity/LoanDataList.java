/*
 * Models a response listing loan applications, which Gson maps from JSON through the
 * SerializedName keys, with a nested Application type for each entry. FinanceRepository stores the
 * applications list in its cache and exposes that list to observers.
 */
package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LoanDataList {

    /**
     * Six status codes numbered 1 to 6, kept as int constants so they compare directly with the
     * value from Application.getStatusId().
     */
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_REJECTED = 2;
    public static final int STATUS_CANCELLED = 3;
    public static final int STATUS_APPROVED = 4;
    public static final int STATUS_CASHED = 5;
    public static final int STATUS_NOT_CASHED = 6;

    /**
     * Taken from the payload as sent; nothing here ties it to the length of mApplications.
     */
    @SerializedName("size")
    private int mSize;

    /**
     * Stays null when the JSON has no applications key, because Gson sets only the keys it finds.
     */
    @SerializedName("applications")
    private List<Application> mApplications;

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public List<Application> getApplications() {
        return mApplications;
    }

    public void setApplications(List<Application> applications) {
        mApplications = applications;
    }

    /**
     * One application row. mStatusId carries the numeric code and mStatus the text from the same
     * response, and the two are read independently.
     */
    public static class Application {

        @SerializedName("status_id")
        private int mStatusId;

        @SerializedName("status")
        private String mStatus;

        @SerializedName("transaction_number")
        private String mTrxNumber;

        @SerializedName("applicant_no_ktp")
        private String mIdNumber;

        @SerializedName("applicant_name")
        private String mApplicantName;

        @SerializedName("applicant_phonenumber")
        private String mPhoneNumber;

        /**
         * Gson turns updated_at into a Date using the date format of whichever Gson instance
         * parses the response. A string in another format fails parsing.
         */
        @SerializedName("updated_at")
        private Date mUpdateDate;

        public Date getUpdateDate() {
            return mUpdateDate;
        }

        public void setUpdateDate(Date updateDate) {
            mUpdateDate = updateDate;
        }

        public String getApplicantName() {
            return mApplicantName;
        }

        public void setApplicantName(String applicantName) {
            mApplicantName = applicantName;
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        public String getIdNumber() {
            return mIdNumber;
        }

        public void setIdNumber(String idNumber) {
            mIdNumber = idNumber;
        }

        public String getTrxNumber() {
            return mTrxNumber;
        }

        public void setTrxNumber(String trxNumber) {
            mTrxNumber = trxNumber;
        }

        public String getStatus() {
            return mStatus;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

        public int getStatusId() {
            return mStatusId;
        }

        public void setStatusId(int statusId) {
            mStatusId = statusId;
        }
    }
}
