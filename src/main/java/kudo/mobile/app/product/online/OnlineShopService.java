/*
 * Declares asynchronous item loading for the online shop, either searching by channel and query or
 * listing by category, with the outcome delivered through ItemsCallback.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;

public interface OnlineShopService {

  void searchItems(final int channelId, final String query, final OnlineShopService.ItemsCallback itemsCallback);

  void loadItemsByCategory(int categoryId, ItemsCallback callback);

  public interface ItemsCallback {

    void onFailure();

    void onItemsLoaded(List<OnlineShopItem> items);
  }

}
