/*
 * Models a social login profile as Gson reads it: name, email and id, plus a picture nested two
 * levels deep. Both constructors leave the object mutable through its setters.
 */
package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

public class SocialProfile {

  @SerializedName(value = "picture") private PictureBean mPictureBean;
  @SerializedName(value = "name") private String mName;
  @SerializedName(value = "email") private String mEmail;
  @SerializedName(value = "id") private String mId;

  public SocialProfile(PictureBean pictureBean, String name, String email, String id) {
    mPictureBean = pictureBean;
    mName = name;
    mEmail = email;
    mId = id;
  }

  /**
   * Gson can use this constructor; any key absent from the JSON leaves its field null.
   */
  public SocialProfile () {

  }

  public PictureBean getPictureBean() {
    return mPictureBean;
  }

  public void setPictureBean(PictureBean pictureBean) {
    mPictureBean = pictureBean;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  /**
   * Mirrors the nesting of the JSON, so the image address is picture.data.url; reaching it means
   * getPictureBean().getData().getUrl(), and either outer level can be null when the JSON lacks
   * it.
   */
  public static class PictureBean {
     @SerializedName("data") private DataBean mData;

    public DataBean getData() {
      return mData;
    }

    public void setData(DataBean data) {
      mData = data;
    }

    public static class DataBean {
      @SerializedName("url") private String mUrl;

      public String getUrl() {
        return mUrl;
      }

      public void setUrl(String url) {
        mUrl = url;
      }
    }
  }
}
