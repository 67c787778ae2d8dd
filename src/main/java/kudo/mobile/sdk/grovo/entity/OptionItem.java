/*
 * An id and value pair whose toString yields value, which is null if absent. resetId returns the
 * id to its default of 0.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public final class OptionItem {

  @SerializedName(value = "id") int id;
  @SerializedName(value = "value") String value;

  @Override public String toString() {
    return value;
  }

  public int getId() {
    return id;
  }

  public void resetId() {
    this.id = 0;
  }

  public void setValue(final String value) {
    this.value = value;
  }
}
