/*
 * Turns the outcome of the hot items request into OnlineShopView calls. The item list goes to
 * showOnlineShops, and an error reply or a failed call goes to clearOnlineShops without its code,
 * message or throwable.
 */
package kudo.mobile.app.product.ecommerce;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.rest.ResultCallback;

final class HotItemsResultCallback implements ResultCallback<List<OnlineShopItem>> {
    HotItemsResultCallback(EcommercePageView.OnlineShopView callback) {
        this.callback = callback;
    }

    final EcommercePageView.OnlineShopView callback;

    @Override
    public final void onSuccess(List<OnlineShopItem> onlineShopItemList) {
        callback.showOnlineShops(onlineShopItemList);
    }

    @Override
    public final void onError(int code, String message) {
        callback.clearOnlineShops();
    }

    @Override
    public final void onFailure(Throwable t) {
        callback.clearOnlineShops();
    }
}
