/*
 * Holds one main-menu category entry that Gson fills from JSON through the keys named in each
 * @SerializedName. The id fields link the entry to an e-commerce category or a utility group and
 * utility, and the two booleans flag maintenance and new status. Each accessor reads or replaces
 * its field directly.
 */
package kudo.mobile.app.entity.mainmenu;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

  /**
   * A public constant that nothing in this class reads.
   */
  public static final String WHOLESALE_CATEGORY_NAME = "Produk Grosir";

  @SerializedName(value = "id")
  private int mId;

  @SerializedName(value = "name")
  private String mName;

  @SerializedName(value = "type")
  private int mType;

  @SerializedName(value = "icon")
  private String mIconUrl;

  @SerializedName(value = "is_maintenance")
  private boolean mMaintenance;

  /**
   * This id and the two utility ids are primitives, so a key missing from the JSON leaves 0, which
   * cannot be told apart from an explicit 0.
   */
  @SerializedName(value = "ecommerce_category_id")
  private int mEcommerceCategoryId;

  @SerializedName(value = "utility_group_id")
  private int mUtilityGroupId;

  @SerializedName(value = "utility_id")
  private int mUtilityId;

  /**
   * A missing "is_new" key leaves this field false.
   */
  @SerializedName(value = "is_new")
  private boolean mIsNew;

  public int getId() {
    return mId;
  }

  public void setId(int id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public int getType() {
    return mType;
  }

  public void setType(int type) {
    mType = type;
  }

  public String getIconUrl() {
    return mIconUrl;
  }

  public void setIconUrl(String iconUrl) {
    mIconUrl = iconUrl;
  }

  public boolean isMaintenance() {
    return mMaintenance;
  }

  public void setMaintenance(boolean maintenance) {
    mMaintenance = maintenance;
  }

  public int getEcommerceCategoryId() {
    return mEcommerceCategoryId;
  }

  public void setEcommerceCategoryId(int ecommerceCategoryId) {
    mEcommerceCategoryId = ecommerceCategoryId;
  }

  public int getUtilityGroupId() {
    return mUtilityGroupId;
  }

  public void setUtilityGroupId(int utilityGroupId) {
    mUtilityGroupId = utilityGroupId;
  }

  public int getUtilityId() {
    return mUtilityId;
  }

  public void setUtilityId(int utilityId) {
    mUtilityId = utilityId;
  }

  /**
   * Named getIsNew rather than isNew, so code looking for the usual boolean getter name will not
   * find it.
   */
  public boolean getIsNew() {
    return mIsNew;
  }

  public void setIsNew(boolean isNew) {
    mIsNew = isNew;
  }
}
