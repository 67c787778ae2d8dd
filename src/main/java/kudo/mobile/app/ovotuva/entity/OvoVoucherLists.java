/*
 * Gson model of one voucher option inside an OvoVoucherItem's "list". It carries a name, a
 * description, an integer price, a type string, an id, a reference id and an item group.
 */
package kudo.mobile.app.ovotuva.entity;

import com.google.gson.annotations.SerializedName;

public class OvoVoucherLists {

  @SerializedName("name")
  private String mName;

  @SerializedName("desc")
  private String mDesc;

  /**
   * Parsed as int, so a JSON price with a fractional part, or one above Integer.MAX_VALUE, makes
   * Gson fail on the whole response.
   */
  @SerializedName("price")
  private int mVoucherPrice;

  @SerializedName("type")
  private String type;

  @SerializedName("id")
  private int mId;

  /**
   * Missing keys leave the String fields such as this one null and the int fields 0.
   */
  @SerializedName("ref_id")
  private String mRefId;

  @SerializedName("item_group")
  private int mItemGroup;

  public void setRefId(String refId) {
    this.mRefId = refId;

  }

  public String getRefId() {
    return mRefId;
  }


  public void setVoucherPrice(int mVoucherId) {
    this.mVoucherPrice = mVoucherId;
  }

  public int getVoucherPrice() {
    return mVoucherPrice;
  }

  public void setName(String mName) {
    this.mName = mName;
  }

  public String getName() {
    return mName;
  }



  public void setId(int id) {
    this.mId = id;
  }

  public int getId() {
    return mId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public void setDesc(String desc) {
    this.mDesc = desc;
  }

  public String getDesc() {
    return mDesc;
  }

  public int getItemGroup() {
    return mItemGroup;
  }

  public void setItemGroup(int itemGroup) {
    this.mItemGroup = itemGroup;
  }
}
