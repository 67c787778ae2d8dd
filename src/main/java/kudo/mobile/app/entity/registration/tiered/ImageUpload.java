/*
 * Wraps one image string for Gson under the JSON key "image"; the no-argument constructor leaves
 * it null until it is set.
 */
package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

public class ImageUpload {

  @SerializedName(value = "image") private String mImage;

  public ImageUpload(String image) {
    mImage = image;
  }

  public ImageUpload () {

  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    mImage = image;
  }
}
