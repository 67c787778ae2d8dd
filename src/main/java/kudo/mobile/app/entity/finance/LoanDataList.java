/*
 * Models a list of loan applications as Gson maps it from JSON, where the size and applications
 * keys fill the outer fields and each array entry becomes an Application. The STATUS_ constants
 * are plain ints with no link in this class to either status field, so any mapping from status_id
 * to them is left to callers.
 */
package kudo.mobile.app.entity.finance;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LoanDataList {

    /**
     * Six codes numbered 1 to 6; nothing in this class checks a value against them.
     */
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_REJECTED = 2;
    public static final int STATUS_CANCELLED = 3;
    public static final int STATUS_APPROVED = 4;
    public static final int STATUS_CASHED = 5;
    public static final int STATUS_NOT_CASHED = 6;

    /**
     * Taken from JSON as given; nothing here compares it with the length of the applications list.
     */
    @SerializedName("size")
    private int mSize;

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
     * Declared without static, so each Application belongs to an enclosing LoanDataList instance.
     */
    public class Application {
        @SerializedName("applicant_name")
        private String mApplicantName;

        @SerializedName("applicant_phonenumber")
        private String mPhoneNumber;

        @SerializedName("applicant_no_ktp")
        private String mIdNumber;

        @SerializedName("transaction_number")
        private String mTrxNumber;

        /**
         * The text status and the numeric status_id are mapped separately from JSON and nothing
         * keeps them in agreement.
         */
        @SerializedName("status")
        private String mStatus;

        /**
         * Gson turns updated_at into a Date using the date format it is configured with.
         */
        @SerializedName("updated_at")
        private Date mUpdateDate;

        /**
         * A missing status_id leaves 0, which matches none of the STATUS_ codes.
         */
        @SerializedName("status_id")
        private int mStatusId;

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
