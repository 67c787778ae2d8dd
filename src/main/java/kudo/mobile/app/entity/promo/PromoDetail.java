/*
 * Holds the full content of one promotion as Gson decodes it from JSON, including body text and
 * original and thumbnail image URLs; accessors only store and return the fields.
 */
package kudo.mobile.app.entity.promo;

import com.google.gson.annotations.SerializedName;

public class PromoDetail {

  @SerializedName("content") private String mContent;
  /**
   * The id is a String here while Promo keeps it as an int, so code matching a detail to its
   * summary must convert one side; Gson also reads a JSON number into this String.
   */
  @SerializedName("id") private String mId;
  @SerializedName("original_image") private String mOriginalImage;
  @SerializedName("subject") private String mSubject;
  @SerializedName("thumbnail_image") private String mThumbnailImage;
  @SerializedName("promobox_type_id") private int mPromoType;

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    this.mContent = content;
  }

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public String getOriginalImage() {
    return mOriginalImage;
  }

  public void setOriginalImage(String originalImage) {
    this.mOriginalImage = originalImage;
  }

  public String getSubject() {
    return mSubject;
  }

  public void setSubject(String subject) {
    this.mSubject = subject;
  }

  public String getThumbnailImage() {
    return mThumbnailImage;
  }

  public void setThumbnailImage(String thumbnailImage) {
    this.mThumbnailImage = thumbnailImage;
  }

  public int getPromoType() {
    return mPromoType;
  }

  public void setPromoType(int promoType) {
    this.mPromoType = promoType;
  }
}
