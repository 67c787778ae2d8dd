/*
 * Local side of utility data. Search history, cached children and grandchildren go through
 * UtilityHistoryDao, the contact-discovery flag through FeatureSwitch, and the isEnabled result
 * through UtilityCapabilities. getChild answers through a UtilityView callback instead of a return
 * value, so UtilityInteractor can handle a cache hit or miss through the same interface it uses
 * for network results.
 */
package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class UtilityLocalRepository implements UtilityViews {

  private final UtilityHistoryDao historyDao;
  private final FeatureSwitch featureSwitch;
  private final UtilityCapabilities capabilities;

  public UtilityLocalRepository(UtilityHistoryDao historyDao,
      FeatureSwitch featureSwitch,
      UtilityCapabilities capabilities) {
    this.historyDao = historyDao;
    this.featureSwitch = featureSwitch;
    this.capabilities = capabilities;
  }

  public List<PdamRegionSearchHistory> getSearchHistory() {
    return historyDao.getSearchHistories();
  }

  public void saveGrandChild(ProductsUtilityGrandChild grandChild) {
    historyDao.saveGrandChild(grandChild);
  }

  public List<PdamRegionSearchHistory> getRecentSearches() {
    // Uses the same dao query as getSearchHistory.
    return historyDao.getSearchHistories();
  }

  @Override public void getChild(Integer productId, UtilityView view) {
    ProductsUtilityChild child = historyDao.getChild(productId);
    // On a miss the fixed text is passed to showMessage; UtilityInteractor treats any showMessage
    // from here as "not cached" and ignores the text.
    if (child != null) {
      view.showProduct(child);
    } else {
      view.showMessage("data not found on local storage");
    }
  }

  public boolean isEnabled() {
    // isEnabled reports capabilities.isRequired().
    return capabilities.isRequired();
  }

  void saveChild(ProductsUtilityChild child, Integer id) {
    // The third argument is true only when the child's type is 4. child must not be null, because
    // getType is called on it.
    historyDao.saveChild(child, id, child.getType() == 4);
  }

  @Override public void loadContactFeatureDiscovery(
      ContactFeatureDiscoveryListener listener) {
    // The listener is called at once, on the calling thread, with the switch's current value.
    listener.onContactFeatureDiscoveryLoaded(featureSwitch.isEnabled());
  }

  @Override public void setDiscoveryShown(boolean displayed) {
    featureSwitch.setEnabled(true);
  }
}
