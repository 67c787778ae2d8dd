/*
 * Read-only Gson model of one product in a group. The numeric fields are boxed Integers, so getId,
 * getPrice and getVId return null rather than 0 when the JSON omits them.
 */
package kudo.mobile.app.remittance.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product item response.
 */
public final class ProductItem {

  @SerializedName("id")
  private Integer id;

  @SerializedName("name")
  private String name;

  @SerializedName("desc")
  private String desc;

  @SerializedName("ref_id")
  private String refId;

  /**
   * Unboxing a missing price into an int throws NullPointerException.
   */
  @SerializedName("price")
  private Integer price;

  @SerializedName("image")
  private String image;

  @SerializedName("v_id")
  private Integer vId;

  public final Integer getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final String getDesc() {
    return desc;
  }

  public final String getRefId() {
    return refId;
  }

  public final Integer getPrice() {
    return price;
  }

  public final String getImage() {
    return image;
  }

  public final Integer getVId() {
    return vId;
  }
}
