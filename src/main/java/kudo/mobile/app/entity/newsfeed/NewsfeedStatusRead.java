/*
 * Maps one row of newsfeed_read holding a single newsfeed id. That id is also the primary key, so
 * each id appears in the table at most once.
 */
package kudo.mobile.app.entity.newsfeed;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "newsfeed_read")
public class NewsfeedStatusRead {

  @DatabaseField(columnName = "newsfeed_id",id = true)
  int mNewsfeedId;

  public int getNewsfeedId() {
    return mNewsfeedId;
  }

  public void setNewsfeedId(int newsfeedId) {
    this.mNewsfeedId = newsfeedId;
  }
}
