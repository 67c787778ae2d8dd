/*
 * Gives the utility screens a single entry point over a local repository (search history, cached
 * children, flags) and a remote repository (inquiry and detail calls). Most methods pass straight
 * through to one of the two. fetchDetail uses both: it looks up the cached child, decides from its
 * age whether to show it at once, and sends each remote fetch through UtilityChildCallback, so any
 * product the fetch delivers is saved locally.
 */
package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class UtilityInteractor implements UtilityViews {

  /**
   * Package-visible so that UtilityChildCallback can call saveChild on it.
   */
  final UtilityLocalRepository localRepository;
  private final UtilityRemoteRepository remoteRepository;

  public UtilityInteractor(UtilityLocalRepository localRepository,
      UtilityRemoteRepository remoteRepository) {
    this.localRepository = localRepository;
    this.remoteRepository = remoteRepository;
  }

  @Override
  public void fetchInquiry(String productId, String partnerProduct, Integer category,
      String product, InquiryListener listener) {
    remoteRepository.fetchInquiry(productId, partnerProduct, category, product, listener);
  }

  public List<PdamRegionSearchHistory> getSearchHistory() {
    return localRepository.getSearchHistory();
  }

  public void saveGrandChild(ProductsUtilityGrandChild grandChild) {
    localRepository.saveGrandChild(grandChild);
  }

  public List<PdamRegionSearchHistory> getRecentSearches() {
    return localRepository.getRecentSearches();
  }

  /**
   * The local lookup reports through this anonymous view: showProduct when a cached child exists,
   * showMessage when it does not.
   */
  @Override public void fetchDetail(final Integer id, final UtilityView view,
      final PausableHandler handler) {
    localRepository.getChild(id, new UtilityView() {
      @Override public void showProduct(ProductsUtilityChild product) {
        // Local data younger than five minutes is shown at once and refreshed in the background.
        long diff = System.currentTimeMillis() - product.getCurrentTimeMillis();
        // The limit is 300000 ms. A child saved 120000 ms ago is shown right away, and a remote
        // fetch with a null view and null handler only refreshes the cache. A child saved 400000
        // ms ago is not shown; the caller's view waits for the remote result, which is delivered
        // through the caller's handler.
        boolean isNotExpired = diff < 300000L;
        if (isNotExpired) {
          remoteRepository.fetchDetail(id,
              new UtilityChildCallback(UtilityInteractor.this, id, null), null);
          view.showProduct(product);
        } else {
          remoteRepository.fetchDetail(id,
              new UtilityChildCallback(UtilityInteractor.this, id, view), handler);
        }
      }

      // The loading, hiding and error callbacks of the local lookup are left empty, because
      // UtilityLocalRepository.getChild calls only showProduct or showMessage.
      @Override public void showLoading() {
      }

      @Override public void hideLoading() {
      }

      @Override public void showMessage(String message) {
        // showMessage from the local lookup means nothing is cached, so the remote fetch goes
        // straight to the caller's view.
        remoteRepository.fetchDetail(id,
            new UtilityChildCallback(UtilityInteractor.this, id, view), handler);
      }

      @Override public void showError(String error) {
      }
    });
  }

  public boolean isEnabled() {
    return localRepository.isEnabled();
  }

  @Override public void loadContactFeatureDiscovery(
      ContactFeatureDiscoveryListener listener) {
    localRepository.loadContactFeatureDiscovery(listener);
  }

  public void markDiscoveryShown() {
    // The discovery flag is recorded with true.
    localRepository.setDiscoveryShown(true);
  }
}
