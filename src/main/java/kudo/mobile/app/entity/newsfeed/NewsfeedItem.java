/*
 * Represents one newsfeed entry that arrives as JSON and is cached in the newsfeed_item table,
 * with most fields mapped to the same key in both. Some fields are local only: the read flag is a
 * column with no JSON key, while position, show-date and the nested image have no column, so they
 * are absent when a row is reloaded. Identity rests on the id alone, which is also the primary
 * key, so equals, hashCode and the table agree on what counts as the same entry.
 */
package kudo.mobile.app.entity.newsfeed;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = NewsfeedItem.TABLE_NAME)
public class NewsfeedItem {

  public static final String TABLE_NAME = "newsfeed_item";
  private static final String COLUMN_ACTIVE = "active";
  private static final String COLUMN_MESSAGE = "message";
  private static final String COLUMN_SUBJECT = "subject";
  /**
   * These two are public so code outside the class can name these columns; they match the
   * columnName values used below.
   */
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_PUBLISH_START_AT = "publish_start_at";

  @DatabaseField(columnName = "active")
  @SerializedName("active")
  private int mActive;

  /**
   * All date columns in this class are stored as text in yyyy-MM-dd HH:mm:ss rather than as
   * numbers.
   */
  @DatabaseField(columnName = "created_at", dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss")
  @SerializedName("created_at")
  private Date mCreatedAt;

  @DatabaseField(columnName = "updated_at", dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss")
  @SerializedName("updated_at")
  private Date mUpdatedAt;

  @DatabaseField(columnName = "deleted_at", dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss")
  @SerializedName("deleted_ad")
  private Date mDeletedAt;

  @DatabaseField(columnName = COLUMN_ID, id = true)
  @SerializedName("id")
  private int mId;

  /**
   * Filled only from JSON. With no DatabaseField it is not saved, so items loaded from the table
   * come back with a null image.
   */
  @SerializedName("images")
  private NewsfeedImage mImages;

  @DatabaseField(columnName = COLUMN_MESSAGE)
  @SerializedName("message")
  private String mMessage;

  @DatabaseField(columnName = COLUMN_SUBJECT)
  @SerializedName("subject")
  private String mSubject;

  @DatabaseField(columnName = "vendor_id")
  @SerializedName("vendor_id")
  private int mVendorId;

  @DatabaseField(columnName = "custom_vendor_image")
  @SerializedName("custom_vendor_image")
  private String mCustomVendorImage;

  @DatabaseField(columnName = COLUMN_PUBLISH_START_AT, dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss") @SerializedName("publish_start_at") private Date mPublishStartAt;

  /**
   * Neither position nor showDate has a column or a SerializedName; both are set through their
   * setters.
   */
  private int mPosition;

  /**
   * Stored in read_status but given no SerializedName key, unlike the feed fields around it.
   */
  @DatabaseField(columnName = "read_status")
  private boolean mRead;

  private boolean mShowDate;

  public boolean isRead() {
    return mRead;
  }

  public void setRead(boolean read) {
    this.mRead = read;
  }

  public void setShowDate(boolean showDate) {
    this.mShowDate = showDate;
  }

  public boolean isShowDate() {
    return mShowDate;
  }

  public int getActive() {
    return mActive;
  }

  public void setActive(int active) {
    this.mActive = active;
  }

  public Date getCreatedAt() {
    return mCreatedAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.mCreatedAt = createdAt;
  }

  public String getCustomVendorImage() {
    return mCustomVendorImage;
  }

  public void setCustomVendorImage(String customVendorImage) {
    this.mCustomVendorImage = customVendorImage;
  }

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public NewsfeedImage getImages() {
    return mImages;
  }

  public void setImages(NewsfeedImage images) {
    this.mImages = images;
  }

  public String getMessage() {
    return mMessage;
  }

  public void setMessage(String message) {
    this.mMessage = message;
  }

  public String getSubject() {
    return mSubject;
  }

  public void setSubject(String subject) {
    this.mSubject = subject;
  }

  public Date getUpdatedAt() {
    return mUpdatedAt;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.mUpdatedAt = updatedAt;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(int vendorId) {
    this.mVendorId = vendorId;
  }

  public Date getPublishStartAt() {
    return mPublishStartAt;
  }

  public int getPosition() {
    return mPosition;
  }

  public void setPosition(int position) {
    this.mPosition = position;
  }

  /**
   * Returns the id itself, matching equals, which compares ids only. Two items with id 7 and
   * different subjects are therefore equal and share hash 7.
   */
  @Override
  public int hashCode() {
    return mId;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof NewsfeedItem) {
      int id = this.mId;
      return id == ((NewsfeedItem) o).getId();
    }
    return false;
  }
}
