/*
 * Holds the color and label of a submission state, which Gson decodes from the JSON keys color and
 * label and CompletedSubmissionState$$Parcelable carries through a Parcel.
 */
package kudo.mobile.app.driveronboarding.entity.completed;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CompletedSubmissionState {

  @SerializedName("color")
  public String mColor;

  @SerializedName("label")
  public String mLabel;

  public CompletedSubmissionState() {
  }

  public void setColor(String color) {
    mColor = color;
  }

  public String getColor() {
    return mColor;
  }

  public void setLabel(String label) {
    mLabel = label;
  }

  public String getLabel() {
    return mLabel;
  }
}
