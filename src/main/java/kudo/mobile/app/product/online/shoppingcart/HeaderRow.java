/*
 * Header row for the grouped cart list, holding a title and subtitle; getItemType returns 3, which
 * sets it apart from SummaryRow's 2.
 */
package kudo.mobile.app.product.online.shoppingcart;

final class HeaderRow implements ItemTypeProvider {

  private String title;
  private String subtitle;

  public HeaderRow() {}

  @Override
  public final int getItemType() {
    return 3;
  }

  public final String getTitle() {
    return title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}
