/*
 * Data holder that adds a logo list and a nested payment detail to the fields it inherits from
 * TopUpDetailManual.PaymentDetail. Gson fills these from the "logo" and "payment_detail" keys, and
 * Parceler carries the object between components through its wrapper.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TopUpNearbyDetail extends TopUpDetailManual.PaymentDetail {

  @SerializedName("payment_detail")
  TopUpDetailManual.PaymentDetail mPaymentDetail;

  @SerializedName("logo")
  List<String> mIconList;

  public List<String> getIconList() {
    return mIconList;
  }

  public void setIconList(List<String> iconList) {
    this.mIconList = iconList;
  }

  public TopUpDetailManual.PaymentDetail getPaymentDetail() {
    return mPaymentDetail;
  }

  public void setPaymentDetail(TopUpDetailManual.PaymentDetail paymentDetail) {
    this.mPaymentDetail = paymentDetail;
  }
}
