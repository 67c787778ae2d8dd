/*
 * ORMLite entity for rows of the pdam_region_search_history table, one row per id. A row is
 * normally made from a ProductsUtilityGrandChild plus an update date string, copying that item's
 * catalog fields. The eleven-argument constructor leaves the date null, and ORMLite uses the
 * private no-arg constructor when it reads rows back. The @DatabaseField annotations map the
 * fields to columns.
 */
package kudo.mobile.app.product.utility.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pdam_region_search_history") public class PdamRegionSearchHistory {

  /**
   * Must match the columnName on mUpdatedDate so that queries naming this constant reach the real
   * column.
   */
  public static final String UPDATED_DATE_FIELD = "updated_date";

  /**
   * id = true makes this the primary key, so storing a second entry with the same id must update
   * the existing row (as createOrUpdate does) or be rejected as a duplicate.
   */
  @DatabaseField(columnName = "id", id = true)
  int mId;

  @DatabaseField(columnName = "id_parent")
  int mParentId;

  @DatabaseField(columnName = "name")
  String mName;

  @DatabaseField(columnName = "desc")
  String mDesc;

  @DatabaseField(columnName = "ref_id")
  String mRefId;

  @DatabaseField(columnName = "price")
  float mPrice;

  /**
   * Boxed Double, so null is stored as a NULL column, whereas the float price always stores a
   * number.
   */
  @DatabaseField(columnName = "res_price")
  Double mResPrice;

  @DatabaseField(columnName = "image")
  String mImage;

  @DatabaseField(columnName = "published")
  boolean mPublished;

  @DatabaseField(columnName = "item_komisi")
  Double mItemKomisi;

  @DatabaseField(columnName = "v_id")
  int mVendorId;

  /**
   * Stored as text, so ordering by this column is textual and follows time only if the stored
   * format sorts that way.
   */
  @DatabaseField(columnName = "updated_date")
  private String mUpdatedDate;

  public PdamRegionSearchHistory(int id, int parentId, String name, String desc, String refId,
      float price, Double resPrice, String image, boolean published, Double itemKomisi,
      int vendorId) {
    mId = id;
    mParentId = parentId;
    mName = name;
    mDesc = desc;
    mRefId = refId;
    mPrice = price;
    mResPrice = resPrice;
    mImage = image;
    mPublished = published;
    mItemKomisi = itemKomisi;
    mVendorId = vendorId;
  }

  // Empty constructor required by ORMLite
  private PdamRegionSearchHistory() {
  }

  /**
   * Delegates to the full constructor with the grandchild's values, then sets the date; a null
   * grandchild throws NullPointerException at the first getter.
   */
  public PdamRegionSearchHistory(ProductsUtilityGrandChild productsUtilityGrandChild,
      String updatedDate) {
    this(productsUtilityGrandChild.getId(), productsUtilityGrandChild.getParentId(),
        productsUtilityGrandChild.getName(), productsUtilityGrandChild.getDesc(),
        productsUtilityGrandChild.getRefId(), productsUtilityGrandChild.getPrice(),
        productsUtilityGrandChild.getResPrice(), productsUtilityGrandChild.getImage(),
        productsUtilityGrandChild.isPublished(), productsUtilityGrandChild.getItemKomisi(),
        productsUtilityGrandChild.getVendorId());
    mUpdatedDate = updatedDate;
  }

  public int getId() {
    return mId;
  }

  /**
   * ORMLite updates by this id, so changing it on a stored object makes the next update target a
   * different row.
   */
  public void setId(int id) {
    mId = id;
  }

  public int getParentId() {
    return mParentId;
  }

  public void setParentId(int parentId) {
    mParentId = parentId;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getDesc() {
    return mDesc;
  }

  public void setDesc(String desc) {
    mDesc = desc;
  }

  public String getRefId() {
    return mRefId;
  }

  public void setRefId(String refId) {
    mRefId = refId;
  }

  public float getPrice() {
    return mPrice;
  }

  public void setPrice(float price) {
    mPrice = price;
  }

  public Double getResPrice() {
    return mResPrice;
  }

  public void setResPrice(Double resPrice) {
    mResPrice = resPrice;
  }

  public String getImage() {
    return mImage;
  }

  public void setImage(String image) {
    mImage = image;
  }

  public boolean isPublished() {
    return mPublished;
  }

  public void setPublished(boolean published) {
    mPublished = published;
  }

  public Double getItemKomisi() {
    return mItemKomisi;
  }

  public void setItemKomisi(Double itemKomisi) {
    mItemKomisi = itemKomisi;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(int vendorId) {
    mVendorId = vendorId;
  }

  public String getUpdatedDate() {
    return mUpdatedDate;
  }

  public void setUpdatedDate(String updatedDate) {
    mUpdatedDate = updatedDate;
  }

}
