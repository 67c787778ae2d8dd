/*
 * Holds one top-up detail: a description, a block of three title/value string pairs,
 * how-to-transfer content, top-up information and a show flag. Gson fills the annotated fields
 * from the JSON keys named on them. @Parcel lets TopUpDetailType1$$Parcelable and
 * TopUpDetailType1$VaDetail$$Parcelable copy the same fields into and out of an Android Parcel.
 * The getters and setters only read and assign fields, with no checks.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The fields stay package-visible because TopUpDetailType1$$Parcelable, in the same package, reads
 * and assigns them directly.
 */
@Parcel
public class TopUpDetailType1 extends BaseTopUpDetail {

  /**
   * The JSON key "description" fills mVaDescription, which is read through getDescription and
   * setDescription.
   */
  @SerializedName(value = "description")
  String mVaDescription;

  @SerializedName(value = "top_up_detail")
  VaDetail mVaDetail;

  @SerializedName(value = "how_to_transfer")
  TopUpHowTo mTopUpHowTo;

  @SerializedName(value = "top_up_information")
  TopUpDescription mTopUpDescription;

  /**
   * mShow has no SerializedName, unlike the other fields, but it is still carried through the
   * Parcel as a 1 or 0 int.
   */
  boolean mShow;

  public String getDescription() {
    return mVaDescription;
  }

  public void setDescription(String mVaDescription) {
    this.mVaDescription = mVaDescription;
  }

  public TopUpDescription getTopUpDescription() {
    return mTopUpDescription;
  }

  public void setTopUpDescription(TopUpDescription mTopUpDescription) {
    this.mTopUpDescription = mTopUpDescription;
  }

  public TopUpHowTo getTopUpHowTo() {
    return mTopUpHowTo;
  }

  public void setTopUpHowTo(TopUpHowTo mTopUpHowTo) {
    this.mTopUpHowTo = mTopUpHowTo;
  }

  public VaDetail getVaDetail() {
    return mVaDetail;
  }

  public void setVaDetail(VaDetail mVaDetail) {
    this.mVaDetail = mVaDetail;
  }

  public boolean isShow() {
    return mShow;
  }

  public void setShow(boolean mShow) {
    this.mShow = mShow;
  }

  /**
   * Three title/value pairs filled from the JSON keys title1 to value3. The nested serializer
   * reads and writes these fields directly, so they must stay package-visible.
   */
  @Parcel
  public static class VaDetail {
    @SerializedName(value = "title1")
    String mTitle1;

    @SerializedName(value = "title2")
    String mTitle2;

    @SerializedName(value = "title3")
    String mTitle3;

    @SerializedName(value = "value1")
    String mValue1;

    @SerializedName(value = "value2")
    String mValue2;

    @SerializedName(value = "value3")
    String mValue3;

    public String getTitle1() {
      return mTitle1;
    }

    public void setTitle1(String mTitle1) {
      this.mTitle1 = mTitle1;
    }

    public String getTitle2() {
      return mTitle2;
    }

    public void setTitle2(String mTitle2) {
      this.mTitle2 = mTitle2;
    }

    public String getTitle3() {
      return mTitle3;
    }

    public void setTitle3(String mTitle3) {
      this.mTitle3 = mTitle3;
    }

    public String getValue1() {
      return mValue1;
    }

    public void setValue1(String mValue1) {
      this.mValue1 = mValue1;
    }

    public String getValue2() {
      return mValue2;
    }

    public void setValue2(String mValue2) {
      this.mValue2 = mValue2;
    }

    public String getValue3() {
      return mValue3;
    }

    public void setValue3(String mValue3) {
      this.mValue3 = mValue3;
    }
  }
}
