/*
 * Implements the cart data source over a CartStore using ORMLite DAOs, running every query on the
 * calling thread and invoking callbacks before each method returns. Wholesale items, those whose
 * getWholesale() is non-zero, keep their schemes in a separate table matched by the item_id
 * column. Loading expanded items replaces each wholesale item with one CartItem per scheme, and
 * removal deletes an item's schemes before the item itself.
 */
package kudo.mobile.app.product.online.shoppingcart;

import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.ordercore.cart.CartStore;

public final class CartRepository implements CartDataSource {

  private final CartStore store;

  CartRepository(CartStore store) {
    this.store = store;
  }

  /**
   * Deletes every scheme row whose item_id matches the given item; only an SQLException reaches
   * the callback.
   */
  @Override
  public final void deleteWholesaleSchemes(CartItem cartItem, DeleteCallback callback) {
    RuntimeExceptionDao<WholesaleScheme, Integer> wholesaleDao = store.getWholesaleSchemeDao();
    DeleteBuilder<WholesaleScheme, Integer> deleteBuilder = wholesaleDao.deleteBuilder();
    try {
      deleteBuilder.where().eq("item_id", cartItem);
      deleteBuilder.delete();
    } catch (SQLException e) {
      callback.onError(e.getMessage());
    }
  }

  @Override
  public final void loadCartItems(CartItemsCallback callback) {
    List<CartItem> items = store.getCartItems();
    callback.onItemsLoaded(items);
  }

  /**
   * extract all cart items from local storage
   * expand wholesale item
   */

  @Override
  public final void loadExpandedCartItems(CartItemsCallback callback) {
    List<CartItem> items = store.getCartItems();
    RuntimeExceptionDao<WholesaleScheme, Integer> wholesaleDao = store.getWholesaleSchemeDao();
    QueryBuilder<WholesaleScheme, Integer> queryBuilder = wholesaleDao.queryBuilder();
    List<CartItem> result = new ArrayList<>();
    // A null item list skips the loop, so an empty result is delivered.
    if (items != null) {
      for (CartItem item : items) {
        // Non-wholesale items pass through unchanged; for wholesale ones, only schemes with an
        // amount above zero become entries. For example, item A (wholesale 0) and item B with
        // schemes of amounts 3, 0 and 2 yield A plus two scheme items, three entries in all.
        if (item.getWholesale() != 0) {
          try {
            queryBuilder.where().eq("item_id", item);
            List<WholesaleScheme> schemes = wholesaleDao.query(queryBuilder.prepare());
            for (WholesaleScheme scheme : schemes) {
              if (scheme.getAmount() > 0) {
                CartItem dummyCartItem =
                    new CartItem(scheme, new GsonBuilder().create());
                result.add(dummyCartItem);
              }
            }
          } catch (SQLException e) {
            // An error does not stop the loop, so onError may fire once per failing item and
            // onItemsLoaded still follows with the partial list.
            callback.onError(e.getMessage());
          }
        } else {
          result.add(item);
        }
      }
    }

    callback.onItemsLoaded(result);
  }

  @Override public final void removeCartItem(String id) {
    RuntimeExceptionDao<CartItem, String> itemDao = store.getCartItemDao();
    CartItem cartItem = itemDao.queryForId(id);

    // An unknown id yields null and skips the scheme cleanup, yet deleteById below still runs.
    if (cartItem != null && cartItem.getWholesale() != 0) {
      RuntimeExceptionDao<WholesaleScheme, Integer> wholesaleDao = store.getWholesaleSchemeDao();
      DeleteBuilder<WholesaleScheme, Integer> wholesaleDelete = wholesaleDao.deleteBuilder();
      try {
        wholesaleDelete.where().eq("item_id", cartItem);
        wholesaleDelete.delete();
      } catch (SQLException e) {
        /* ok */
      }
    }
    // The item is deleted even if the scheme delete above threw.
    itemDao.deleteById(id);
  }

  @Override
  public final void saveCartItem(CartItem cartItem) {
    store.addItem(cartItem);
  }

  @Override
  public final void loadWholesaleSchemes(List<CartItem> itemList, WholesaleCallback callback) {
    // Null input reports only onError; an empty list delivers an empty scheme list.
    if (itemList == null) {
      callback.onError("null cart items");
    } else {
      RuntimeExceptionDao<WholesaleScheme, Integer> wholesaleDao = store.getWholesaleSchemeDao();
      QueryBuilder<WholesaleScheme, Integer> queryBuilder =
          wholesaleDao.queryBuilder();
      List<WholesaleScheme> resultList = new ArrayList<>();
      for (CartItem item : itemList) {
        try {
          queryBuilder.where().eq("item_id", item);
          List<WholesaleScheme> schemes = wholesaleDao.query(queryBuilder.prepare());
          // Schemes are appended in item order, so results from several items are joined into one
          // list, and a failing item is reported before onSchemesLoaded still runs.
          resultList.addAll(schemes);
        } catch (SQLException e) {
          callback.onError(e.getMessage());
        }
      }
      callback.onSchemesLoaded(resultList);
    }
  }

  @Override
  public final void updateWholesaleScheme(WholesaleScheme scheme) {
    RuntimeExceptionDao<WholesaleScheme, Integer> dao = store.getWholesaleSchemeDao();
    dao.update(scheme);
  }
}
