/*
 * Mutable model for one home page slot. It holds a view type that picks the adapter layout, plus
 * one list per kind of content. The adapter reads only the list that matches the section's
 * binding. The fragment creates each section with a type, then sets its list and type in place as
 * data loads.
 */
package kudo.mobile.app.product.online.homepage;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;

public final class HomePageSection {

  private List<CategoryLevel0> categories;

  private List<Promo> promos;

  private List<OnlineShopItem> items;

  private List<TopSupplier> suppliers;

  /**
   * Starts at the constructor value. In HomePageAdapter, 0 gives the loading layout.
   */
  private int viewType;

  public HomePageSection(final int viewType) {
    this.viewType = viewType;
  }

  public void setPromos(final List<Promo> promos) {
    this.promos = promos;
  }

  public List<Promo> getPromos() {
    return promos;
  }

  public List<CategoryLevel0> getCategories() {
    return categories;
  }

  public int getViewType() {
    return viewType;
  }

  public void setViewType(final int viewType) {
    this.viewType = viewType;
  }

  public void setCategories(final List<CategoryLevel0> categories) {
    this.categories = categories;
  }

  public List<OnlineShopItem> getItems() {
    return items;
  }

  public void setItems(final List<OnlineShopItem> items) {
    this.items = items;
  }

  public List<TopSupplier> getSuppliers() {
    return suppliers;
  }

  public void setSuppliers(List<TopSupplier> suppliers) {
    this.suppliers = suppliers;
  }
}
