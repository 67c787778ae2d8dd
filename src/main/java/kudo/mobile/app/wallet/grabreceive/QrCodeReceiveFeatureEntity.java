/*
 * Holds a QR image URL. Gson fills it from the JSON key image_url, and @Keep stops code shrinking
 * from removing it.
 */
package kudo.mobile.app.wallet.grabreceive;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QrCodeReceiveFeatureEntity {

  @SerializedName("image_url") String imageUrl;

  public QrCodeReceiveFeatureEntity(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
