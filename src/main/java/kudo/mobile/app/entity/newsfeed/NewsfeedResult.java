/*
 * Gson target for a newsfeed response: the list of items, arrays of read ids and available ids,
 * and paging numbers (data size, max id, min id and last retrieved id). The getters and setters
 * hand over the same array and list references, not copies. Any of these references stays null
 * when its key is absent from the JSON.
 */
package kudo.mobile.app.entity.newsfeed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsfeedResult {

  @SerializedName("newsfeed")
  List<NewsfeedItem> mNewsfeedItems;

  @SerializedName("read_list")
  int[] mReadNewsfeedId;

  @SerializedName("newsfeed_available_id")
  int[] mAvailableNewsfeedId;

  @SerializedName("data_size")
  int mDataSize;

  @SerializedName("max_id")
  int mMaxId;

  @SerializedName("min_id")
  int mMinId;

  /**
   * Has a getter but no setter, unlike the other paging numbers.
   */
  @SerializedName("last_retrieved_newsfeed_id")
  int mLastRetrivedNewsfeedId;

  public int[] getAvailableNewsfeedId() {
    return mAvailableNewsfeedId;
  }

  public int getDataSize() {
    return mDataSize;
  }

  public void setDataSize(int dataSize) {
    this.mDataSize = dataSize;
  }

  public int getMaxId() {
    return mMaxId;
  }

  public void setMaxId(int maxId) {
    this.mMaxId = maxId;
  }

  public int getMinId() {
    return mMinId;
  }

  public void setMinId(int minId) {
    this.mMinId = minId;
  }

  public List<NewsfeedItem> getNewsfeedItems() {
    return mNewsfeedItems;
  }

  public void setNewsfeedItems(List<NewsfeedItem> newsfeedItems) {
    this.mNewsfeedItems = newsfeedItems;
  }

  public int[] getReadNewsfeedId() {
    return mReadNewsfeedId;
  }

  public void setReadNewsfeedId(int[] readNewsfeedId) {
    this.mReadNewsfeedId = readNewsfeedId;
  }

  public int getLastRetrivedNewsfeedId() {
    return mLastRetrivedNewsfeedId;
  }
}
