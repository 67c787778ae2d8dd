/*
 * User identity read from JSON: user_id as a long, country, user group and parent ids as ints, and
 * a name. Only userId has a setter, so the other fields come from deserialization alone.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {

  @SerializedName(value = "user_id") long userId;
  @SerializedName(value = "country_id") int countryId;
  @SerializedName(value = "user_group_id") int userGroupId;
  @SerializedName(value = "parent_id") int parentId;
  @SerializedName(value = "name") String name;

  public int getCountryId() {
    return countryId;
  }

  public String getName() {
    return name;
  }

  public int getParentId() {
    return parentId;
  }

  public int getUserGroupId() {
    return userGroupId;
  }

  public long getUserId() {
    return userId;
  }

  public void setUserId(final long userId) {
    this.userId = userId;
  }
}
