/*
 * Gson maps a notification response onto these fields by their JSON keys. Only the payload list
 * and the last retrieved notification id have getters; the data size and the id range have none.
 */
package kudo.mobile.app.entity.newsfeed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsNotificationResult {

  @SerializedName("notification")
  List<PushPayload> mPushPayloadList;

  @SerializedName("data_size")
  int mDataSize;

  @SerializedName("max_id")
  int mMaxId;

  @SerializedName("min_id")
  int mMinId;

  @SerializedName("last_retrieved_notif_id")
  int mLastRetrivedNotifId;

  public List<PushPayload> getPushPayloadList() {
    return mPushPayloadList;
  }

  public int getLastRetrivedNotifId() {
    return mLastRetrivedNotifId;
  }
}
