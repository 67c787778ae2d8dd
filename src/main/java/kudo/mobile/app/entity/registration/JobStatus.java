/*
 * One job option with its id and name, decoded by Gson.
 */
package kudo.mobile.app.entity.registration;

import com.google.gson.annotations.SerializedName;

public class JobStatus {

  @SerializedName("pekerjaan_id") private int mPekerjaanId;
  @SerializedName("pekerjaan_name") private String mPekerjaanName;

  /**
   * Returns the bare name so any view that renders the object as text shows just the job name;
   * null when the name was missing.
   */
  @Override public String toString() {
    return mPekerjaanName;
  }

  public int getPekerjaanId() {
    return mPekerjaanId;
  }

  public String getPekerjaanName() {
    return mPekerjaanName;
  }

  public void setPekerjaanId(int pekerjaanId) {
    mPekerjaanId = pekerjaanId;
  }

  public void setPekerjaanName(String pekerjaanName) {
    mPekerjaanName = pekerjaanName;
  }
}
