/*
 * Carries the text, content resource and kind of one PIN tutorial screen, and can be passed
 * through a Parcel between Android components. writeToParcel and the private Parcel constructor
 * must handle the five fields in the same order: title, body, button title, content resource id,
 * type. A Parcel holds no field names, so order is the only link between them.
 */
package kudo.mobile.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PinTutorial implements Parcelable {
  public static final int TYPE_TUTORIAL = 1;
  public static final int TYPE_PIN_CREATED = 2;

  private String mTitle;
  private String mBody;
  private String mButtonTitle;
  private int mContentResId;
  /**
   * Expected to hold TYPE_TUTORIAL (1) or TYPE_PIN_CREATED (2); the no-arg constructor leaves it
   * 0, which is neither.
   */
  private int mType;

  public static final Parcelable.Creator<PinTutorial> CREATOR =
      new Parcelable.Creator<PinTutorial>() {

        @Override
        public PinTutorial createFromParcel(Parcel in) {
          return new PinTutorial(in);
        }

        @Override
        public PinTutorial[] newArray(int size) {
          return new PinTutorial[size];
        }
      };

  public PinTutorial() {
    /* no-op */
  }

  public PinTutorial(String title, String body, String buttonTitle, int contentResId, int type) {
    mTitle = title;
    mBody = body;
    mButtonTitle = buttonTitle;
    mContentResId = contentResId;
    mType = type;
  }

  /**
   * Used only by CREATOR. Adding a field means adding a read here and a write in writeToParcel at
   * the same position, or every later field is read from the wrong bytes.
   */
  private PinTutorial(Parcel in) {
    mTitle = in.readString();
    mBody = in.readString();
    mButtonTitle = in.readString();
    mContentResId = in.readInt();
    mType = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mTitle);
    dest.writeString(mBody);
    dest.writeString(mButtonTitle);
    dest.writeInt(mContentResId);
    dest.writeInt(mType);
  }

  public String getBody() {
    return mBody;
  }

  public void setBody(String body) {
    mBody = body;
  }

  public String getButtonTitle() {
    return mButtonTitle;
  }

  public void setButtonTitle(String buttonTitle) {
    mButtonTitle = buttonTitle;
  }

  public int getContentResId() {
    return mContentResId;
  }

  public void setContentResId(int contentResId) {
    mContentResId = contentResId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public int getType() {
    return mType;
  }

  public void setType(int type) {
    mType = type;
  }
}
