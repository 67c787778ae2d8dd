package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

/**
 * postalCode has no setter, so it only comes from deserialization.
 */
public final class AreaInfo {

  @SerializedName(value = "id") int id;
  @SerializedName(value = "name") String name;
  @SerializedName(value = "postal_code") String postalCode;

  /**
   * Shows name only and is null if that key was absent, as a spinner item.
   */
  @Override public String toString() {
    return name;
  }

  public final int getId() {
    return id;
  }

  /**
   * Sets id to 0, the same value as a missing id key.
   */
  public final void resetId() {
    this.id = 0;
  }

  public final void setName(final String name) {
    this.name = name;
  }

  public final String getPostalCode() {
    return postalCode;
  }
}
