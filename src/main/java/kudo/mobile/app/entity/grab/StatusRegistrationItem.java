/*
 * Holds one registration status record and its list of option entries. The record is filled from
 * JSON through Gson @SerializedName keys and carried in Android parcels through the Parceler
 * @Parcel wrappers. The wrappers read and write the fields directly rather than through the
 * getters and setters. The fields, their types and the no-argument constructors must therefore
 * stay in step with those wrappers.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StatusRegistrationItem {
  /**
   * Each constant is the exact JSON key for the field annotated with it. Changing a value changes
   * which key Gson reads, while the constant names play no part in the mapping.
   */
  public static final String FULL_NAME_COLUMN_NAME = "full_name";
  public static final String GRAB_SERVICE_NAME_COLUMN_NAME = "grab_service_name";
  public static final String PHONE_NUMBER_COLUMN_NAME = "phone_number";
  /**
   * OptionsBean uses the same key value for its own amount field, so both levels of the JSON share
   * this key.
   */
  public static final String COMMISION_COLUMN_NAME = "commision";
  public static final String STATUS_COLOR_COLUMN_NAME = "status_color";
  public static final String UPDATED_AT_COLUMN_NAME = "updated_at";
  public static final String STATUS_COLUMN_NAME = "status";
  public static final String OPTIONS_LIST_COLUMN_NAME = "options";
  public static final String URL_COLUMN_NAME = "url";

  /**
   * These fields are package-private so the parcel wrapper in this package can set them directly.
   * Renaming or retyping one breaks that wrapper until it is changed to match.
   */
  @SerializedName(value = FULL_NAME_COLUMN_NAME) String mFullName;
  @SerializedName(value = STATUS_COLUMN_NAME) String mStatus;
  @SerializedName(value = PHONE_NUMBER_COLUMN_NAME) String mPhoneNumber;
  @SerializedName(value = GRAB_SERVICE_NAME_COLUMN_NAME) String mGrabServiceName;
  /**
   * A primitive double, so a record whose JSON lacks this key, or one created with new, keeps 0.0
   * rather than null.
   */
  @SerializedName(value = COMMISION_COLUMN_NAME) double mCommision;
  @SerializedName(value = STATUS_COLOR_COLUMN_NAME) String mStatusColor;
  @SerializedName(value = UPDATED_AT_COLUMN_NAME) String mUpdatedAt;
  @SerializedName(value = URL_COLUMN_NAME) String mUrl;
  /**
   * Public, unlike the other fields. A null list stays null through the parcel wrapper, and an
   * empty list stays empty.
   */
  @SerializedName(value = OPTIONS_LIST_COLUMN_NAME) public List<OptionsBean> mOptionsBeanList;
  /**
   * The only key written inline rather than through a constant.
   */
  @SerializedName(value = "access_token") String mAccessToken;

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String mFullName) {
    this.mFullName = mFullName;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String mStatus) {
    this.mStatus = mStatus;
  }

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public void setPhoneNumber(String mPhoneNumber) {
    this.mPhoneNumber = mPhoneNumber;
  }

  public String getGrabServiceName() {
    return mGrabServiceName;
  }

  public void setGrabServiceName(String mGrabServiceName) {
    this.mGrabServiceName = mGrabServiceName;
  }

  public double getCommision() {
    return mCommision;
  }

  public void setCommision(double mCommision) {
    this.mCommision = mCommision;
  }

  public String getUpdatedAt() {
    return mUpdatedAt;
  }

  public void setUpdatedAt(String mUpdatedAt) {
    this.mUpdatedAt = mUpdatedAt;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String mUrl) {
    this.mUrl = mUrl;
  }

  public String getStatusColor() {
    return mStatusColor;
  }

  public void setStatusColor(String mStatusColor) {
    this.mStatusColor = mStatusColor;
  }

  /**
   * Returns the stored list itself, so changes made through the returned list are seen by this
   * item.
   */
  public List<OptionsBean> getOptionsBeanList() {
    return mOptionsBeanList;
  }

  /**
   * Stores the given reference as is; a later change to the caller's list also changes this item.
   */
  public void setOptionsBeanList(List<OptionsBean> mOptionsBeanList) {
    this.mOptionsBeanList = mOptionsBeanList;
  }

  public String getAccessToken() {
    return mAccessToken;
  }

  public void setAccessToken(String mAccessToken) {
    this.mAccessToken = mAccessToken;
  }

  /**
   * A static nested class, so entries can be built with new OptionsBean() without a parent
   * instance, as the wrapper's read does.
   */
  @Parcel public static class OptionsBean {
    public static final String LINK_COLUMN_NAME = "link";
    public static final String COMMISION_COLUMN_NAME = "commision";
    public static final String CHECKED_COLUMN_NAME = "checked";
    public static final String NAME_COLUMN_NAME = "name";
    public static final String CONTENT_COLUMN_NAME = "content";
    public static final String NOTE_COLUMN_NAME = "note";
    public static final String LINE_TOP_COLUMN_NAME = "line_top";
    public static final String LINE_BOTTOM_COLUMN_NAME = "line_bottom";
    /**
     * These two JSON keys carry an is_ prefix that their fields and constant names lack.
     */
    public static final String ERROR_COLUMN_NAME = "is_error";
    public static final String SKCK_COLUMN_NAME = "is_skck";

    @SerializedName(value = LINK_COLUMN_NAME) public String mLink;
    @SerializedName(value = COMMISION_COLUMN_NAME) public double mCommision;
    /**
     * The boolean fields default to false when their key is missing from the JSON or the entry is
     * created with new.
     */
    @SerializedName(value = CHECKED_COLUMN_NAME) public boolean mChecked;
    @SerializedName(value = NAME_COLUMN_NAME) public String mName;
    @SerializedName(value = CONTENT_COLUMN_NAME) public String mContent;
    @SerializedName(value = NOTE_COLUMN_NAME) public String mNote;
    @SerializedName(value = LINE_TOP_COLUMN_NAME) public boolean mLineTop;
    @SerializedName(value = LINE_BOTTOM_COLUMN_NAME) public boolean mLineBottom;
    @SerializedName(value = ERROR_COLUMN_NAME) public boolean mError;
    @SerializedName(value = SKCK_COLUMN_NAME) public boolean mSkck;

    public boolean isLineTop() {
      return mLineTop;
    }

    public void setLineTop(boolean mLineTop) {
      this.mLineTop = mLineTop;
    }

    public boolean isLineBottom() {
      return mLineBottom;
    }

    public void setLineBottom(boolean mLineBottom) {
      this.mLineBottom = mLineBottom;
    }

    public String getNote() {
      return mNote;
    }

    public void setNote(String mNote) {
      this.mNote = mNote;
    }

    public boolean isError() {
      return mError;
    }

    public void setError(boolean mError) {
      this.mError = mError;
    }

    public boolean isSkck() {
      return mSkck;
    }

    public void setSkck(boolean mSkck) {
      this.mSkck = mSkck;
    }

    public double getCommision() {
      return mCommision;
    }

    public String getContent() {
      return mContent;
    }

    public String getLink() {
      return mLink;
    }

    public String getName() {
      return mName;
    }

    public boolean isChecked() {
      return mChecked;
    }

    /**
     * Only assigns the field; nothing else is updated.
     */
    public void setChecked(boolean mChecked) {
      this.mChecked = mChecked;
    }

    public void setCommision(double mCommision) {
      this.mCommision = mCommision;
    }

    public void setContent(String mContent) {
      this.mContent = mContent;
    }

    public void setLink(String mLink) {
      this.mLink = mLink;
    }

    public void setName(String mName) {
      this.mName = mName;
    }

    /**
     * The explicit no-argument constructor that the parcel wrapper's read calls before filling in
     * each entry's fields.
     */
    public OptionsBean() {
    }
  }
}
