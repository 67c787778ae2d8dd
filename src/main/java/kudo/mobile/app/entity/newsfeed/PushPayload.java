/*
 * Describes one push notification that is filled from JSON by Gson, cached as a row of
 * push_payload through ORMLite, and passed between Android components through Parceler. The three
 * mappings cover different fields: showDate has no column or JSON key and travels only in a
 * Parcel. The expiry date comes from JSON and travels in a Parcel but has no column. Equality and
 * hash rest on the notification id, which is also the primary key.
 */
package kudo.mobile.app.entity.newsfeed;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

@DatabaseTable(tableName = PushPayload.TABLE_NAME)
@Parcel
public class PushPayload {

  public static final String TABLE_NAME = "push_payload";

  /**
   * These names equal the user_nis, new_notif and time column names below.
   */
  public static final String TAG_USER_NIS = "user_nis";
  public static final String TAG_NEW_NOTIF = "new_notif";
  public static final String TAG_TIME = "time";

  /**
   * Fields are package-private so the Parcelable wrapper in this package can read and set them
   * directly.
   */
  @DatabaseField(columnName = "notif_id", id = true)
  @SerializedName("notif_id")
  int mNotifId;

  @DatabaseField(columnName = "login")
  @SerializedName("login")
  boolean mLogin;

  @DatabaseField(columnName = "notify")
  @SerializedName("notify")
  boolean mNotify;

  @DatabaseField(columnName = "user_nis")
  @SerializedName("user_nis")
  String mUserNis;

  @DatabaseField(columnName = "message")
  @SerializedName("message")
  String mMessage;

  @DatabaseField(columnName = "image")
  @SerializedName("image")
  String mImage;

  @DatabaseField(columnName = "title")
  @SerializedName("title")
  String mTitle;

  @DatabaseField(columnName = "type_id")
  @SerializedName("type_id")
  String mTypeId;

  @DatabaseField(columnName = "type_push")
  @SerializedName("type_push")
  int mTypePush;

  @DatabaseField(columnName = "flag_read")
  @SerializedName("flag_read")
  boolean mFlagRead;

  @DatabaseField(columnName = "new_notif")
  @SerializedName("new_notif")
  boolean mNewNotif;

  /**
   * The JSON key is created_at but the column is time. It is stored as a long count rather than as
   * the date text used in the newsfeed tables.
   */
  @DatabaseField(columnName = "time", dataType = DataType.DATE_LONG) @SerializedName("created_at")
  Date mTime;

  boolean mShowDate;

  @SerializedName("expired")
  Date mExpiredDate;

  /**
   * The whole array goes into one column as a single serialized value rather than one row per
   * string.
   */
  @DatabaseField(columnName = "attributes", dataType = DataType.SERIALIZABLE)
  @SerializedName("attributes")
  String[] mAttributes;

  public boolean isShowDate() {
    return mShowDate;
  }

  public void setShowDate(boolean showDate) {
    this.mShowDate = showDate;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getMessage() {
    return mMessage;
  }

  public String getImage() {
    return mImage;
  }

  public int getTypePush() {
    return mTypePush;
  }

  public boolean isNotify() {
    return mNotify;
  }

  public boolean isLogin() {
    return mLogin;
  }

  public String[] getAttributes() {
    return mAttributes;
  }

  public Date getTime() {
    return mTime;
  }

  public void setTime(Date time) {
    this.mTime = time;
  }

  public boolean isNewNotif() {
    return mNewNotif;
  }

  public void setNewNotif(boolean newNotif) {
    this.mNewNotif = newNotif;
  }

  public int getNotifId() {
    return mNotifId;
  }

  public void setNotifId(int notifId) {
    this.mNotifId = notifId;
  }

  public boolean isFlagRead() {
    return mFlagRead;
  }

  public String getUserNis() {
    return mUserNis;
  }

  public void setUserNis(String userNis) {
    this.mUserNis = userNis;
  }

  public String getTypeId() {
    return mTypeId;
  }

  /**
   * Returns the notification id, consistent with equals, so payloads with id 12 are equal whatever
   * their flags or text.
   */
  @Override
  public int hashCode() {
    return mNotifId;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PushPayload)) {
      return false;
    }

    int otherNotifId = ((PushPayload) o).getNotifId();
    int notifId = this.mNotifId;
    return notifId == otherNotifId;
  }

  public void setFlagRead(boolean flagRead) {
    this.mFlagRead = flagRead;
  }

  public Date getExpiredDate() {
    return mExpiredDate;
  }
}
