package kudo.mobile.app.wallet.entity.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One row of the deposit fund history ("rekam dana"). The amount stays a string as the server
 * sends it, while the balance after the entry is a number.
 */
public class FundHistoryEntry {

  @SerializedName(value = "reference")
  private String mReference;

  @SerializedName(value = "date")
  private Date mDate;

  @SerializedName(value = "detail")
  private String mDetail;

  @SerializedName(value = "detail_transaction_type")
  private String mDetailType;

  @SerializedName(value = "total")
  private String mAmount;

  @SerializedName(value = "current_balance")
  private double mCurrentBalance;

  public String getReference() {
    return mReference;
  }

  public void setReference(String reference) {
    mReference = reference;
  }

  public Date getDate() {
    return mDate;
  }

  public void setDate(Date date) {
    mDate = date;
  }

  public String getDetail() {
    return mDetail;
  }

  public void setDetail(String detail) {
    mDetail = detail;
  }

  public String getDetailType() {
    return mDetailType;
  }

  public void setDetailType(String detailType) {
    mDetailType = detailType;
  }

  public String getAmount() {
    return mAmount;
  }

  public void setAmount(String amount) {
    mAmount = amount;
  }

  public double getCurrentBalance() {
    return mCurrentBalance;
  }

  public void setCurrentBalance(double currentBalance) {
    mCurrentBalance = currentBalance;
  }
}
