/*
 * Describes one newsfeed image both as a Gson target and as an ORMLite row in newsfeed_image. Each
 * field maps to the same name in the JSON and in the table.
 */
package kudo.mobile.app.entity.newsfeed;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "newsfeed_image")
public class NewsfeedImage {

  /**
   * Stored as text in the pattern yyyy-MM-dd HH:mm:ss rather than as a millisecond count;
   * updated_at below is stored the same way.
   */
  @DatabaseField(columnName = "created_at", dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss")
  @SerializedName("created_at")
  private Date mCreatedAt;

  @DatabaseField(columnName = "id")
  @SerializedName("id")
  private int mId;

  @DatabaseField(columnName = "name")
  @SerializedName("name")
  private String mName;

  /**
   * The row key is the newsfeed id rather than the image's own id, so the table holds at most one
   * image per newsfeed item.
   */
  @DatabaseField(columnName = "newsfeed_id", id = true)
  @SerializedName("newsfeed_id")
  private int mNewsfeedId;

  @DatabaseField(columnName = "updated_at", dataType = DataType.DATE_STRING,
      format = "yyyy-MM-dd HH:mm:ss")
  @SerializedName("updated_at")
  private Date mUpdatedAt;

  public Date getCreatedAt() {
    return mCreatedAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.mCreatedAt = createdAt;
  }

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public int getNewsfeedId() {
    return mNewsfeedId;
  }

  public void setNewsfeedId(int newsfeedId) {
    this.mNewsfeedId = newsfeedId;
  }

  public Date getUpdatedAt() {
    return mUpdatedAt;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.mUpdatedAt = updatedAt;
  }
}
