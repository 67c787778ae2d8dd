/*
 * An id and name pair whose toString returns the name, which may be null. resetId puts the id back
 * to 0.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class NamedItem {

  @SerializedName(value = "id") int id;
  @SerializedName(value = "name") String name;

  @Override public String toString() {
    return name;
  }

  public final int getId() {
    return id;
  }

  public final void resetId() {
    this.id = 0;
  }

  public final void setName(final String name) {
    this.name = name;
  }
}
