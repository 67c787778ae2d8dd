/*
 * Region entry with id, name and name_idn keys. toString returns name only, so nameIdn never
 * appears where the item is rendered through toString. Unlike the other entity classes shown, it
 * is not final.
 */
package kudo.mobile.sdk.grovo.entity;

import com.google.gson.annotations.SerializedName;

public class RegionItem {

  @SerializedName(value = "id") int id;
  @SerializedName(value = "name") String name;
  @SerializedName(value = "name_idn") String nameIdn;

  @Override public String toString() {
    return name;
  }

  public final int getId() {
    return id;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getNameIdn() {
    return nameIdn;
  }

  public final void setNameIdn(String nameIdn) {
    this.nameIdn = nameIdn;
  }
}
