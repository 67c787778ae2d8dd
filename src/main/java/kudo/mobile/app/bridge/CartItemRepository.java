/*
 * Backs the order-core cart store with ORMLite DAOs from the KudoDatabaseHelper, for CartItem rows
 * keyed by String and WholesaleScheme rows keyed by Integer. Each call asks the helper for its DAO
 * instead of holding one itself.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.ordercore.cart.CartStore;
import kudo.mobile.app.prefs.KudoDatabaseHelper;

public final class CartItemRepository implements CartStore {

  private final KudoDatabaseHelper databaseHelper;

  public CartItemRepository(final Context context) {
    // The helper is fetched once with the given Context and kept for the repository's life.
    databaseHelper = KudoDatabaseHelper.getInstance(context);
  }

  @Override
  public final RuntimeExceptionDao<WholesaleScheme, Integer> getWholesaleSchemeDao() {
    return databaseHelper.getRuntimeExceptionDao(WholesaleScheme.class);
  }

  @Override
  public final RuntimeExceptionDao<CartItem, String> getCartItemDao() {
    return databaseHelper.getRuntimeExceptionDao(CartItem.class);
  }

  @Override
  public final List<CartItem> getCartItems() {
    // Loads every stored cart item into one list, which is empty for an empty cart; a database
    // error reaches the caller as an unchecked exception from the runtime DAO.
    return databaseHelper.getRuntimeExceptionDao(CartItem.class).queryForAll();
  }

  /**
   * Runs a DAO create-or-update, which changes an existing row or inserts an item whose id is not
   * stored yet.
   */
  @Override
  public final void addItem(final CartItem item) {
    databaseHelper.getRuntimeExceptionDao(CartItem.class).createOrUpdate(item);
  }
}
