/*
 * Turns a detail URL into a stream of outlet-detail resources. loadDetail writes the URL to a
 * trigger, and switchMap calls the repository for each new value, so observers of getOutletResult
 * follow the results of the latest request.
 */
package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoNearbyOutletTopUpViewModel extends BaseViewModel {
  /**
   * Holds the most recently requested URL. Because loadDetail uses setValue, it must be called on
   * the main thread.
   */
  private final android.arch.lifecycle.MutableLiveData<String> detailUrlTrigger = new android.arch.lifecycle.MutableLiveData<>();

  private final WalletRepository repository;

  private final LiveData<Resource<String>> outletResult;

  OvoNearbyOutletTopUpViewModel(final WalletRepository repository) {
    this.repository = repository;

    // Each new URL posted to the trigger starts a fresh detail request.
    this.outletResult = Transformations.switchMap(detailUrlTrigger, (url) -> requestOutletDetail(url));
  }

  private LiveData requestOutletDetail(final String url) {
    // Each call starts a separate fetch, because switchMap passes every new trigger value to this
    // method.
    return repository.fetchOvoDetailTopUp(url);
  }

  final LiveData<Resource<String>> getOutletResult() {
    return outletResult;
  }

  protected final void loadDetail(final String url) {
    detailUrlTrigger.setValue(url);
  }
}
