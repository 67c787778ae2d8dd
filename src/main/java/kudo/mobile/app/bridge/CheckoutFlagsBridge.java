/*
 * Backs CartFlags with three persisted feature-discovery booleans from AppPrefs. Editable maps to
 * the download flag, selectable to the token flag and visible to the payment-type flag.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.ordercore.cart.CartFlags;
import kudo.mobile.app.prefs.AppPrefs;

public final class CheckoutFlagsBridge implements CartFlags {

  /**
   * Each getter and setter pair reads and writes the same preference, so a value set here is what
   * the matching getter returns next.
   */
  private final AppPrefs prefStore;

  public CheckoutFlagsBridge(AppPrefs prefStore) {
    this.prefStore = prefStore;
  }

  @Override
  public boolean isEditable() {
    return prefStore.getFirstDownloadFeatureDiscovery().get();
  }

  @Override
  public void setEditable(boolean editable) {
    prefStore.getFirstDownloadFeatureDiscovery().put(editable);
  }

  @Override
  public boolean isSelectable() {
    return prefStore.getFirstTokenFeatureDiscovery().get();
  }

  @Override
  public void setSelectable(boolean selectable) {
    prefStore.getFirstTokenFeatureDiscovery().put(selectable);
  }

  @Override
  public boolean isVisible() {
    return prefStore.getFirstPaymentTypeFeatureDiscovery().get();
  }

  @Override
  public void setVisible(boolean visible) {
    prefStore.getFirstPaymentTypeFeatureDiscovery().put(visible);
  }
}
