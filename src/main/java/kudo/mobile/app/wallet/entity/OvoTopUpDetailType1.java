/*
 * Describes one top-up section, adding to what BaseTopUpDetailEntity holds. It contains a
 * description, a VaDetail block of title and value strings, a how-to object and a top-up
 * information object, plus a show flag. Gson maps each field from its SerializedName key, except
 * mShow, which has no such annotation. VaDetail is a separate @Parcel type with its own Parcelable
 * class.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OvoTopUpDetailType1 extends BaseTopUpDetailEntity {
  /**
   * The JSON key description lands in mVaDescription, which is exposed through getDescription and
   * setDescription.
   */
  @SerializedName(value = "description")
  String mVaDescription;

  @SerializedName(value = "top_up_detail")
  VaDetail mVaDetail;

  @SerializedName(value = "how_to_transfer")
  OvoTopUpHowTo mTopUpHowTo;

  @SerializedName(value = "top_up_information")
  OvoTopUpDescription mTopUpDescription;

  // indicate when the section should be shown or not
  boolean mShow;

  public String getDescription() {
    return mVaDescription;
  }

  public void setDescription(String description) {
    this.mVaDescription = description;
  }

  public OvoTopUpDescription getTopUpDescription() {
    return mTopUpDescription;
  }

  public void setTopUpDescription(OvoTopUpDescription topUpDescription) {
    mTopUpDescription = topUpDescription;
  }

  public OvoTopUpHowTo getTopUpHowTo() {
    return mTopUpHowTo;
  }

  public void setTopUpHowTo(OvoTopUpHowTo topUpHowTo) {
    mTopUpHowTo = topUpHowTo;
  }

  public VaDetail getVaDetail() {
    return mVaDetail;
  }

  public void setVaDetail(VaDetail vaDetail) {
    mVaDetail = vaDetail;
  }

  public boolean isShow() {
    return mShow;
  }

  public void setShow(boolean show) {
    mShow = show;
  }

  /**
   * This is a static nested class, so it can be created without an enclosing OvoTopUpDetailType1,
   * as its Parcelable class does with new OvoTopUpDetailType1.VaDetail().
   */
  @Parcel
  public static class VaDetail {

    @SerializedName(value = "title1")
    String mTitle1;

    @SerializedName(value = "value1")
    String mValue1;

    @SerializedName(value = "title2")
    String mTitle2;

    @SerializedName(value = "value2")
    String mValue2;

    @SerializedName(value = "title3")
    String mTitle3;

    @SerializedName(value = "value3")
    String mValue3;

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

    public String getValue1() {
      return mValue1;
    }

    public void setValue1(String value1) {
      mValue1 = value1;
    }

    public String getValue2() {
      return mValue2;
    }

    public void setValue2(String value2) {
      mValue2 = value2;
    }

    public String getValue3() {
      return mValue3;
    }

    public void setValue3(String value3) {
      mValue3 = value3;
    }
  }
}
