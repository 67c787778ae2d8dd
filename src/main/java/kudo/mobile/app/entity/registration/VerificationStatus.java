/*
 * Verification record of two strings decoded by Gson and marked @Parcel for Parceler; fields stay
 * package-private so the same-package wrapper reads and writes them directly.
 */
package kudo.mobile.app.entity.registration;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VerificationStatus {

  @SerializedName("active_status") String mActiveStatus;
  @SerializedName("id") String mId;

  public String getActiveStatus() {
    return mActiveStatus;
  }

  public String getId() {
    return mId;
  }

  public void setActiveStatus(String activeStatus) {
    mActiveStatus = activeStatus;
  }

  public void setId(String id) {
    mId = id;
  }
}
