/*
 * Holds seven strings for a bank channel's request and status links, filled by Gson from the JSON
 * key in each @SerializedName and copied through a Parcel by BankLinkChannel$$Parcelable.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Entity Bean for bank channel used link
 */
@Parcel
public class BankLinkChannel {

    /**
     * Fields are package-private so BankLinkChannel$$Parcelable can set them directly when
     * reading.
     */
    @SerializedName(value = "cancel_request")
    String mCancelRequestUrl;

    @SerializedName(value = "check_eligibility")
    String mCheckEligibility;

    @SerializedName(value = "check_request_status")
    String mCheckRequestStatus;

    @SerializedName(value = "detail_top_up")
    String mDetailTopUpUrl;

    /**
     * Keyed by request_top_up, while mRequestTopUpUrl below uses request_topup; the two keys
     * differ only by an underscore, so swapping them would swap the two values.
     */
    @SerializedName(value = "request_top_up")
    String mRequestManualTopUpUrl;

    @SerializedName(value = "request_topup")
    String mRequestTopUpUrl;

    @SerializedName(value = "request_va")
    String mRequestVa;

    public String getCancelRequestUrl() {
        return mCancelRequestUrl;
    }

    public void setCancelRequestUrl(String cancelRequestUrl) {
        this.mCancelRequestUrl = cancelRequestUrl;
    }

    public String getCheckEligibility() {
        return mCheckEligibility;
    }

    public void setCheckEligibility(String checkEligibility) {
        this.mCheckEligibility = checkEligibility;
    }

    public String getCheckRequestStatus() {
        return mCheckRequestStatus;
    }

    public void setCheckRequestStatus(String checkRequestStatus) {
        this.mCheckRequestStatus = checkRequestStatus;
    }

    public String getDetailTopUpUrl() {
        return mDetailTopUpUrl;
    }

    public void setDetailTopUpUrl(String detailTopUpUrl) {
        this.mDetailTopUpUrl = detailTopUpUrl;
    }

    public String getRequestManualTopUpUrl() {
        return mRequestManualTopUpUrl;
    }

    public void setRequestManualTopUpUrl(String requestManualTopUpUrl) {
        this.mRequestManualTopUpUrl = requestManualTopUpUrl;
    }

    public String getRequestTopUpUrl() {
        return mRequestTopUpUrl;
    }

    public void setRequestTopUpUrl(String requestTopUpUrl) {
        this.mRequestTopUpUrl = requestTopUpUrl;
    }

    public String getRequestVa() {
        return mRequestVa;
    }

    public void setRequestVa(String requestVa) {
        this.mRequestVa = requestVa;
    }
}
