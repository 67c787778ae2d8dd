/*
 * Holds a manual top-up's title and its payment_detail object from JSON, with the nested
 * PaymentDetail carrying a description and three titles. Both classes are marked @Parcel for their
 * $$Parcelable wrappers, which set the package-private fields directly.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel public class TopUpDetailManual {

  /**
   * TopUpDetailManual$$Parcelable reads and assigns this field directly, so renaming it or making
   * it private breaks that wrapper.
   */
  @SerializedName("payment_detail") PaymentDetail mPaymentDetail;
  @SerializedName("title") String mTitle;

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public PaymentDetail getPaymentDetail() {
    return mPaymentDetail;
  }

  public void setPaymentDetail(PaymentDetail paymentDetail) {
    mPaymentDetail = paymentDetail;
  }

  /**
   * Static so it can be built with new TopUpDetailManual.PaymentDetail() without an outer
   * instance, as its wrapper's read does.
   */
  @Parcel public static class PaymentDetail {

    @SerializedName("description") String mDescription;
    @SerializedName("title1") String mTitle1;
    @SerializedName("title2") String mTitle2;
    @SerializedName("title3") String mTitle3;

    public String getDescription() {
      return mDescription;
    }

    public void setDescription(String description) {
      mDescription = description;
    }

    public String getTitle1() {
      return mTitle1;
    }

    public void setTitle1(String title1) {
      mTitle1 = title1;
    }

    public String getTitle2() {
      return mTitle2;
    }

    public void setTitle2(String title2) {
      mTitle2 = title2;
    }

    public String getTitle3() {
      return mTitle3;
    }

    public void setTitle3(String title3) {
      mTitle3 = title3;
    }
  }
}
