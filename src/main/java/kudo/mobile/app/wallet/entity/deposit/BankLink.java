/*
 * Holds the request paths for one payment method, bound from JSON by Gson and carried through
 * parcels by the matching wrapper. Each path is a plain string with a getter and setter, except
 * the detail path, whose getter ignores the stored value.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel public class BankLink {
  @SerializedName(value = "cancel_request") String mCancelRequestUrl;
  @SerializedName(value = "check_eligibility") String mCheckEligibility;
  @SerializedName(value = "check_request_status") String mCheckRequestStatus;
  @SerializedName(value = "detail_top_up") String mDetailTopUpUrl;
  /**
   * "request_top_up" binds the manual top-up path and "request_topup" binds mRequestTopUpUrl; the
   * two keys differ only by an underscore.
   */
  @SerializedName(value = "request_top_up") String mRequestManualTopUpUrl;
  @SerializedName(value = "request_topup") String mRequestTopUpUrl;
  @SerializedName(value = "request_va") String mRequestVa;

  public String getCancelRequestUrl() {
    return this.mCancelRequestUrl;
  }

  public void setCancelRequestUrl(String cancelRequestUrl) {
    this.mCancelRequestUrl = cancelRequestUrl;
  }

  public String getCheckEligibility() {
    return this.mCheckEligibility;
  }

  public void setCheckEligibility(String checkEligibility) {
    this.mCheckEligibility = checkEligibility;
  }

  public String getCheckRequestStatus() {
    return this.mCheckRequestStatus;
  }

  public void setCheckRequestStatus(String checkRequestStatus) {
    this.mCheckRequestStatus = checkRequestStatus;
  }

  // Always resets to and returns the fixed detail path
  public String getDetailTopUpUrl() {
    this.mDetailTopUpUrl = "cashier/top-up/detail";
    return "cashier/top-up/detail";
  }

  /**
   * A value set here stays in the field and is parcelled, but getDetailTopUpUrl replaces it before
   * returning.
   */
  public void setDetailTopUpUrl(String detailTopUpUrl) {
    this.mDetailTopUpUrl = detailTopUpUrl;
  }

  public String getRequestManualTopUpUrl() {
    return this.mRequestManualTopUpUrl;
  }

  public void setRequestManualTopUpUrl(String requestManualTopUpUrl) {
    this.mRequestManualTopUpUrl = requestManualTopUpUrl;
  }

  public String getRequestTopUpUrl() {
    return this.mRequestTopUpUrl;
  }

  public void setRequestTopUpUrl(String requestTopUpUrl) {
    this.mRequestTopUpUrl = requestTopUpUrl;
  }

  public String getRequestVa() {
    return this.mRequestVa;
  }

  public void setRequestVa(String requestVa) {
    this.mRequestVa = requestVa;
  }
}
