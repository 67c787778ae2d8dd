package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The "top_up_information" block of the manual transfer page: a title and the captions of the
 * bank, account number and recipient rows ("title1" to "title3" of its "detail").
 */
@Parcel public class TopUpInformationManual {

  @SerializedName("title") String mTitle;
  @SerializedName("detail") TopUpDetailManual.PaymentDetail mDetail;

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public TopUpDetailManual.PaymentDetail getDetail() {
    return mDetail;
  }

  public void setDetail(TopUpDetailManual.PaymentDetail detail) {
    mDetail = detail;
  }
}
