/*
 * Describes a push topic setting, read from JSON and stored as a row of push_topic. Equality and
 * hash cover every field except active, so toggling active on a topic does not change how it
 * compares or hashes.
 */
package kudo.mobile.app.entity.newsfeed;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "push_topic")
public class PushTopic {

  public static final String TAG_ACTIVE = "active";
  public static final String TAG_SHOW = "show";
  public static final String TAG_LOGIN = "login";

  /**
   * id is a plain column here, not declared as the table's key.
   */
  @DatabaseField(columnName = "id")
  @SerializedName("id")
  private int mId;

  @DatabaseField(columnName = "active")
  @SerializedName("active")
  private boolean mActive;

  @DatabaseField(columnName = "topic")
  @SerializedName("topic")
  private String mTopic;

  @DatabaseField(columnName = "type")
  @SerializedName("type")
  private int mType;

  @DatabaseField(columnName = "wording")
  @SerializedName("wording")
  private String mWording;

  @DatabaseField(columnName = "qos")
  @SerializedName("qos")
  private int mQos;

  @DatabaseField(columnName = "login")
  @SerializedName("login")
  private boolean mLogin;

  /**
   * The JSON key is show_status while the column is show.
   */
  @DatabaseField(columnName = "show")
  @SerializedName("show_status")
  private boolean mShow;

  /**
   * No-argument constructor for libraries that build instances reflectively before setting fields.
   */
  public PushTopic() {
  }

  /**
   * Leaves mActive at false until setActive or a loaded row sets it.
   */
  public PushTopic(int id, String topic, int type, String wording, int qos, boolean login,
      boolean show) {
    this.mId = id;
    this.mTopic = topic;
    this.mType = type;
    this.mWording = wording;
    this.mQos = qos;
    this.mLogin = login;
    this.mShow = show;
  }

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    this.mId = id;
  }

  public String getTopic() {
    return mTopic;
  }

  public void setTopic(String topic) {
    this.mTopic = topic;
  }

  public int getType() {
    return mType;
  }

  public String getWording() {
    return mWording;
  }

  public int getQos() {
    return mQos;
  }

  public boolean isLogin() {
    return mLogin;
  }

  public boolean isShow() {
    return mShow;
  }

  public boolean isActive() {
    return mActive;
  }

  public void setActive(boolean active) {
    this.mActive = active;
  }

  @Override
  public int hashCode() {
    // Folds in each field with a factor of 31, with a null string counting as 0. For id 1, null
    // topic, type 2, null wording, qos 0, login true and show false, the steps give 31, 963,
    // 29853, 925443, 28688734 and 889350754.
    int result = mId;
    result = 31 * result + (mTopic != null ? mTopic.hashCode() : 0);
    result = 31 * result + mType;
    result = 31 * result + (mWording != null ? mWording.hashCode() : 0);
    result = 31 * result + mQos;
    result = 31 * result + (mLogin ? 1 : 0);
    result = 31 * result + (mShow ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof PushTopic) {
      return mId == ((PushTopic) o).getId()
          && mTopic.equals(((PushTopic) o).getTopic())
          && mType == ((PushTopic) o).getType()
          && mWording.equals(((PushTopic) o).getWording())
          && mQos == ((PushTopic) o).getQos()
          && mLogin == ((PushTopic) o).isLogin()
          && mShow == ((PushTopic) o).isShow();
    }
    return false;
  }
}
