/*
 * Supplies the layout resource that TreeAdapter uses as a row's view type.
 */
package kudo.mobile.app.product.online.sellerlocation;

public interface LocationItem {
  int getLayoutId();
}
