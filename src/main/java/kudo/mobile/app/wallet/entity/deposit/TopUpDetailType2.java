/*
 * Holds a top-up detail split into two pages: Page1 with nominal, nearby store, how-to-transfer
 * and top-up information, and Page2 with a nearby detail and payment instructions. Gson fills each
 * field from the JSON key on its SerializedName, and the matching $$Parcelable classes copy the
 * same fields through an Android Parcel. The getters and setters only read and assign fields.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The fields stay package-visible because TopUpDetailType2$$Parcelable, in the same package, reads
 * and assigns them directly.
 */
@Parcel
public class TopUpDetailType2 extends BaseTopUpDetail {

  /**
   * The JSON keys "page1" and "page2" fill the two nested page objects.
   */
  @SerializedName(value = "page1") Page1 mPage1;
  @SerializedName(value = "page2") Page2 mPage2;

  public Page1 getPage1() {
    return mPage1;
  }

  public void setPage1(Page1 mPage1) {
    this.mPage1 = mPage1;
  }

  public Page2 getPage2() {
    return mPage2;
  }

  public void setPage2(Page2 mPage2) {
    this.mPage2 = mPage2;
  }

  /**
   * Page1's four objects come from keys top_up_information, nearby_stores_list, how_to_transfer
   * and top_up_nominal.
   */
  @Parcel
  public static class Page1 {

    @SerializedName(value = "top_up_information")
    TopUpDescription mTopUpDescription;

    @SerializedName(value = "nearby_stores_list")
    TopUpNearbyStore mTopUpNearbyStore;

    @SerializedName(value = "how_to_transfer")
    TopUpHowTo mTopUpHowTo;

    @SerializedName(value = "top_up_nominal")
    TopUpNominal mTopUpNominal;

    public TopUpNominal getTopUpNominal() {
      return mTopUpNominal;
    }

    public void setTopUpNominal(TopUpNominal mTopUpNominal) {
      this.mTopUpNominal = mTopUpNominal;
    }

    public TopUpDescription getTopUpDescription() {
      return mTopUpDescription;
    }

    public void setTopUpDescription(TopUpDescription mTopUpDescription) {
      this.mTopUpDescription = mTopUpDescription;
    }

    public TopUpNearbyStore getTopUpNearbyStore() {
      return mTopUpNearbyStore;
    }

    public void setTopUpNearbyStore(TopUpNearbyStore mTopUpNearbyStore) {
      this.mTopUpNearbyStore = mTopUpNearbyStore;
    }

    public TopUpHowTo getTopUpHowTo() {
      return mTopUpHowTo;
    }

    public void setTopUpHowTo(TopUpHowTo mTopUpHowTo) {
      this.mTopUpHowTo = mTopUpHowTo;
    }
  }

  /**
   * Page2 reuses TopUpDescription, but under a different JSON key from Page1's.
   */
  @Parcel
  public static class Page2 {

    @SerializedName(value = "top_up_detail")
    TopUpNearbyDetail mTopUpNearbyDetail;

    /**
     * This TopUpDescription is filled from "how_to_pay", whereas Page1's is filled from
     * "top_up_information".
     */
    @SerializedName(value = "how_to_pay")
    TopUpDescription mTopUpDescription;

    public TopUpNearbyDetail getTopUpNearbyDetail() {
      return mTopUpNearbyDetail;
    }

    public void setTopUpNearbyDetail(TopUpNearbyDetail mTopUpNearbyDetail) {
      this.mTopUpNearbyDetail = mTopUpNearbyDetail;
    }

    public TopUpDescription getTopUpDescription() {
      return mTopUpDescription;
    }

    public void setTopUpDescription(TopUpDescription mTopUpDescription) {
      this.mTopUpDescription = mTopUpDescription;
    }
  }
}
