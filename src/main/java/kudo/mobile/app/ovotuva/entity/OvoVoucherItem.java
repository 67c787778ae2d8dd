/*
 * Gson model of one voucher group in the voucher response. It holds two separate integer ids, a
 * name, full and thumbnail image strings, and a nested list of options. Gson fills the fields by
 * reflection using the @SerializedName keys, so the setters play no part in parsing.
 */
package kudo.mobile.app.ovotuva.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OvoVoucherItem {

  /**
   * Read from JSON key "v_id" and returned by getVId. It is distinct from "id" below, so getVId
   * and getId can return different numbers.
   */
  @SerializedName("v_id")
  private int mVoucherId;

  @SerializedName("name")
  private String mName ;

  @SerializedName("image")
  private String mImage;

  @SerializedName("image_thumb")
  private String mImageThumb;

  @SerializedName("id")
  private int mId;

  /**
   * Null when the JSON has no "list" key. The int fields likewise stay 0 when their keys are
   * missing.
   */
  @SerializedName("list")
  private List<OvoVoucherLists> mOvoVoucherLists;

  public void setVId(int id) {
    this.mVoucherId = id;
  }

  public int getVId() {
    return mVoucherId;
  }

  public void setName(String name) {
    this.mName = name;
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

  public void setList(List<OvoVoucherLists> ovoVoucherListses) {
    this.mOvoVoucherLists = ovoVoucherListses;
  }

  public List<OvoVoucherLists> getList() {
    return mOvoVoucherLists;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    this.mImage = image;
  }

  public String getImageThumb() {
    return mImageThumb;
  }

  public void setImageThumb(String imageThumb) {
    this.mImageThumb = imageThumb;
  }
}
