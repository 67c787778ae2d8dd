/*
 * A seller profile read from JSON and passed in a Parcel through Seller$$Parcelable, with two
 * scores derived from the feedback counts.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Seller {

    /**
     * Package-private fields let Seller$$Parcelable read and set them directly.
     */
    @SerializedName("id")
    String mId;
    @SerializedName("img")
    String mImageUrl;
    @SerializedName("name")
    String mName;
    @SerializedName("pos_feedback")
    int mPositiveFeedback;
    @SerializedName("neg_feedback")
    int mNegativeFeedback;
    @SerializedName("recent_trans")
    int mRecentTrans;
    @SerializedName("last_login")
    String mLastLogin;
    @SerializedName("store_closed")
    String mStoreClosed;
    @SerializedName("close_reason")
    String mCloseReason;
    @SerializedName("reopen")
    String mReopenDate;
    @SerializedName("rejected")
    int mRejected;
    @SerializedName("city")
    String mCity;
    @SerializedName("prov")
    String mProvince;

    public String getCity() {
        return mCity;
    }

    public String getCloseReason() {
        return mCloseReason;
    }

    /**
     * Returns the positive share of all feedback as a whole percent, truncated by the int cast: 3
     * positive and 1 negative give 75, while 2 and 1 give 66. With no feedback at all it returns
     * 0.
     */
    public int getFeedbackPercentage() {
        return mPositiveFeedback + mNegativeFeedback > 0 ? (int) ((float) mPositiveFeedback / (
                (float) (mPositiveFeedback + mNegativeFeedback)) * 100f) : 0;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLastLogin() {
        return mLastLogin;
    }

    public String getName() {
        return mName;
    }

    public int getNegativeFeedback() {
        return mNegativeFeedback;
    }

    public int getPositiveFeedback() {
        return mPositiveFeedback;
    }

    public String getProvince() {
        return mProvince;
    }

    public int getRecentTrans() {
        return mRecentTrans;
    }

    public int getRejected() {
        return mRejected;
    }

    public String getReopenDate() {
        return mReopenDate;
    }

    /**
     * Rates by the positive count alone, in half steps: under 100 gives 2.5, 100 to 499 gives 3.0,
     * 500 to 1000 gives 3.5, 1001 to 5000 gives 4, 5001 to 10000 gives 4.5, and anything higher
     * gives 5.0. For example, 750 falls in the third band and gets 3.5. Negative feedback has no
     * effect.
     */
    public double getSellerRating() {
        if (mPositiveFeedback < 100) {
            return 2.5;
        } else if (mPositiveFeedback < 500) {
            return 3.0;
        } else if (mPositiveFeedback < 1001) {
            return 3.5;
        } else if (mPositiveFeedback < 5001) {
            return 4;
        } else if (mPositiveFeedback < 10001) {
            return 4.5;
        } else {
            return 5.0;
        }
    }

    public String getStoreClosed() {
        return mStoreClosed;
    }
}
