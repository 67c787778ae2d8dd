/*
 * Holds a two-page top-up detail that reuses TopUpDetailType3's Page2 and Page3 types, read by
 * Gson from the keys page1 and page2 and parcelled by Parceler.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TopUpDetailType4 extends BaseTopUpDetail {

  @SerializedName("page1") TopUpDetailType3.Page2 mPage1;
  @SerializedName("page2") TopUpDetailType3.Page3 mPage2;

  public TopUpDetailType3.Page2 getPage1() {
    return mPage1;
  }

  public void setPage1(TopUpDetailType3.Page2 pPage1) {
    mPage1 = pPage1;
  }

  public TopUpDetailType3.Page3 getPage2() {
    return mPage2;
  }

  public void setPage2(TopUpDetailType3.Page3 pPage2) {
    mPage2 = pPage2;
  }
}
