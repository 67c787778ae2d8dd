/*
 * Implements ItemTypeProvider with a fixed item type value of 5.
 */
package kudo.mobile.app.product.online.shoppingcart;

public final class SummaryItemType implements ItemTypeProvider {

  @Override
  public final int getItemType() {
    return 5;
  }
}
