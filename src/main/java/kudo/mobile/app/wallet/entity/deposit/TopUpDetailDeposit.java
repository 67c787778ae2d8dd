/*
 * Extends BaseTopUpDetail with two page objects read from the page1 and page2 JSON keys, typed as
 * TopUpDetailType3.Page2 and TopUpDetailType3.Page3 respectively, and is marked @Parcel for
 * TopUpDetailDeposit$$Parcelable.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel public class TopUpDetailDeposit extends BaseTopUpDetail {

  @SerializedName("page1") TopUpDetailType3.Page2 mPage1;
  @SerializedName("page2") TopUpDetailType3.Page3 mPage2;

  public TopUpDetailType3.Page2 getPage1() {
    return mPage1;
  }

  public void setPage1(TopUpDetailType3.Page2 page1) {
    mPage1 = page1;
  }

  public TopUpDetailType3.Page3 getPage2() {
    return mPage2;
  }

  public void setPage2(TopUpDetailType3.Page3 page2) {
    mPage2 = page2;
  }
}
