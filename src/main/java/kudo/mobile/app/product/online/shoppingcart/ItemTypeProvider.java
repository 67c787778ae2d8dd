/*
 * Supplies an integer item type for a row in the list.
 */
package kudo.mobile.app.product.online.shoppingcart;

public interface ItemTypeProvider {
  int getItemType();
}
