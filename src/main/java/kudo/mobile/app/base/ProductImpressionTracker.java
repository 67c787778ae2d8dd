/*
 * Binds product list entries to row callbacks. It records a product impression in analytics the
 * first time each list position is bound. The adapter calls bindItem from getView, so a row
 * scrolled back into view is filled again without sending a second analytics event.
 */
package kudo.mobile.app.base;

import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.ProductSummary;

public final class ProductImpressionTracker {

    private final KudoMobileApplication app;
    private final List<OnlineShopItem> items;
    private String screenName;
    /**
     * Marks positions that have already sent an impression. It is keyed by list position, not by
     * item id.
     */
    private SparseBooleanArray impressionSent = new SparseBooleanArray();

    public ProductImpressionTracker(List<OnlineShopItem> items, KudoMobileApplication application) {
        app = application;
        this.items = items;
    }

    /**
     * Wraps the item at position in a ProductSummary and hands it to the callback on every call.
     * position must be within items.
     */
    public void bindItem(int position, ProductItemBinder.ProductItemCallback itemCallback) {
        ProductSummary product = new ProductSummary(items.get(position));
        itemCallback.onItemBound(product);
        // Each position reports its impression only once
        if (!impressionSent.get(position, false)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_id", product.getId());
            // Sends the product id under "item_id", together with the current screen name.
            app.getAnalyticsTracker().trackStateMap("PRODUCT_IMPRESSION", screenName, map);
            impressionSent.put(position, true);
            new StringBuilder("hit impression targetIndex ").append(
                    position).append(" state = ").append(screenName);
        }
    }

    /**
     * Supplies the adapter's row count.
     */
    public int getSize() {
        return items.size();
    }
}
