/*
 * Holds one main-menu category group, with the @SerializedName fields filled by Gson from the JSON
 * keys named in each annotation. The promo list, online shop items, promo-loaded flag and credit
 * value carry no annotation and are set through their setters. Every accessor reads or replaces a
 * field directly, with no checks or copying.
 */
package kudo.mobile.app.entity.mainmenu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.promo.Promo;

public class CategoryGroup {

  @SerializedName(value = "id")
  private int mId;

  @SerializedName(value = "name")
  private String mName;

  @SerializedName(value = "desc")
  private String mDescription;

  /**
   * Nested items come from the JSON key "child". The field stays null when that key is absent, so
   * callers must handle null as well as an empty list.
   */
  @SerializedName(value = "child")
  private List<CategoryItem> mCategoryItemList;

  @SerializedName(value = "promobox_type_id")
  private int mPromoboxTypeId;

  @SerializedName(value = "promobox_display_id")
  private int mPromoboxDisplayId;

  @SerializedName(value = "type_id")
  private int mTypeId;

  /**
   * Filled from the JSON key "category_all" but exposed as isViewAll and setViewAll.
   */
  @SerializedName(value = "category_all")
  private boolean mViewAll;

  private List<Promo> mPromoList;

  private List<OnlineShopItem> mOnlineShopItems;

  /**
   * Kept separately from mPromoList: no method here updates one when the other changes, so callers
   * set both themselves.
   */
  private boolean mPromoListLoaded;

  /**
   * A primitive double that starts at 0.0 until setPhoenixCredit is called.
   */
  private double mPhoenixCredit;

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

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  /**
   * Returns the stored list itself rather than a copy, so changes made by the caller show up in
   * this object.
   */
  public List<CategoryItem> getCategoryItemList() {
    return mCategoryItemList;
  }

  public void setCategoryItemList(List<CategoryItem> categoryItemList) {
    mCategoryItemList = categoryItemList;
  }

  public int getPromoboxTypeId() {
    return mPromoboxTypeId;
  }

  public void setPromoboxTypeId(int promoboxTypeId) {
    mPromoboxTypeId = promoboxTypeId;
  }

  public int getPromoboxDisplayId() {
    return mPromoboxDisplayId;
  }

  public void setPromoboxDisplayId(int promoboxDisplayId) {
    mPromoboxDisplayId = promoboxDisplayId;
  }

  public List<Promo> getPromoList() {
    return mPromoList;
  }

  public void setPromoList(List<Promo> promoList) {
    mPromoList = promoList;
  }

  public boolean isPromoListLoaded() {
    return mPromoListLoaded;
  }

  public void setPromoListLoaded(boolean promoListLoaded) {
    mPromoListLoaded = promoListLoaded;
  }

  public boolean isViewAll() {
    return mViewAll;
  }

  public void setViewAll(boolean viewAll) {
    mViewAll = viewAll;
  }

  public int getTypeId() {
    return mTypeId;
  }

  public void setTypeId(int typeId) {
    mTypeId = typeId;
  }

  public List<OnlineShopItem> getOnlineShopItems() {
    return mOnlineShopItems;
  }

  public void setOnlineShopItems(List<OnlineShopItem> onlineShopItems) {
    mOnlineShopItems = onlineShopItems;
  }

  public double getPhoenixCredit() {
    return mPhoenixCredit;
  }

  public void setPhoenixCredit(double phoenixCredit) {
    mPhoenixCredit = phoenixCredit;
  }
}
