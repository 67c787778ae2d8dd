/*
 * Holds one promotion summary as Gson fills it from JSON, each field bound to a snake_case key by
 * @SerializedName; the getters and setters read and replace fields with no checks or conversion.
 */
package kudo.mobile.app.entity.promo;

import com.google.gson.annotations.SerializedName;

public class Promo {

  @SerializedName("id") private int mId;
  @SerializedName("subject") private String mSubject;
  @SerializedName("thumbnail_image") private String mThumbUrl;
  /**
   * Type and display stay raw int codes; a key absent from the JSON leaves 0, which callers can't
   * tell apart from a sent 0.
   */
  @SerializedName("promobox_type_id") private int mPromoType;
  @SerializedName("promobox_display_id") private int mPromoDisplay;

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public String getSubject() {
    return mSubject;
  }

  public void setSubject(String subject) {
    this.mSubject = subject;
  }

  public String getThumbUrl() {
    return mThumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.mThumbUrl = thumbUrl;
  }

  public int getPromoType() {
    return mPromoType;
  }

  public void setPromoType(int promoType) {
    this.mPromoType = promoType;
  }

  public int getPromoDisplay() {
    return mPromoDisplay;
  }

  public void setPromoDisplay(int promoDisplay) {
    this.mPromoDisplay = promoDisplay;
  }
}
