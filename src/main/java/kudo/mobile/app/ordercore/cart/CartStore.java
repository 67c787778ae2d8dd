package kudo.mobile.app.ordercore.cart;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;

/**
 * Cart storage contract that exposes OrmLite runtime DAOs for cart items keyed by String and
 * wholesale schemes keyed by Integer, plus adding and listing items.
 */
public interface CartStore {
  RuntimeExceptionDao<WholesaleScheme, Integer> getWholesaleSchemeDao();

  void addItem(CartItem newItem);

  RuntimeExceptionDao<CartItem, String> getCartItemDao();

  List<CartItem> getCartItems();
}
