/*
 * Summary row for the grouped cart list, reported as item type 2, holding subtotal, discount, tax,
 * total and a selected flag.
 */
package kudo.mobile.app.product.online.shoppingcart;

final class SummaryRow implements ItemTypeProvider {

  /**
   * Setters store each amount as given, and nothing derives total from the others, so callers must
   * keep the four figures consistent. All amounts default to zero and selected defaults to false.
   */
  private float subtotal;
  private float discount;
  private float total;
  private float tax;
  private boolean selected;

  public SummaryRow() {}

  @Override
  public final int getItemType() {
    return 2;
  }

  public final float getDiscount() {
    return discount;
  }

  public final void setDiscount(float discount) {
    this.discount = discount;
  }

  public final float getTotal() {
    return total;
  }

  public final void setTotal(float total) {
    this.total = total;
  }

  public final float getTax() {
    return tax;
  }

  public final void setTax(float tax) {
    this.tax = tax;
  }

  public final boolean isSelected() {
    return selected;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  public final float getSubtotal() {
    return subtotal;
  }

  public final void setSubtotal(float subtotal) {
    this.subtotal = subtotal;
  }
}
