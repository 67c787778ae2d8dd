/*
 * Carries one integer from the JSON key "time"; it can be passed between Android components
 * through Parceler or Java serialization.
 */
package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel public class RequestOtp implements Serializable {

  @SerializedName(value = "time") int mTime;


  public int getTime() {
    return mTime;
  }

  public void setTime(int mTime) {
    this.mTime = mTime;
  }
}
