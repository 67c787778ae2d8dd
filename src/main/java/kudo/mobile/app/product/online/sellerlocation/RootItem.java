/*
 * Content for the root node; it carries no data beyond the root row layout.
 */
package kudo.mobile.app.product.online.sellerlocation;

import kudo.mobile.app.R;

public final class RootItem implements LocationItem {

  public RootItem() {

  }

  @Override
  public final int getLayoutId() {
    return R.layout.layout_item_seller_location_root;
  }
}
