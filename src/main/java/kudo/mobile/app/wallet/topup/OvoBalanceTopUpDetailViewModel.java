/*
 * Turns a detail URL into a repository fetch: requestDetail sets detailUrlData, and the switchMap
 * calls fetchOvoDetailTopUp for each new value, so detailResult follows only the latest URL.
 */
package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoBalanceTopUpDetailViewModel extends BaseViewModel {

  private final MutableLiveData<String> detailUrlData;
  private final LiveData<Resource<String>> detailResult;
  private final WalletRepository topUpRepository;

  OvoBalanceTopUpDetailViewModel(WalletRepository topUpRepository) {
    detailUrlData = new MutableLiveData<>();
    this.topUpRepository = topUpRepository;

    // Nothing is fetched until detailResult has an active observer and a URL has been set.
    detailResult = Transformations.switchMap(detailUrlData, this::loadDetail);
  }

  private LiveData<Resource<String>> loadDetail(String detailUrl) {
    return topUpRepository.fetchOvoDetailTopUp(detailUrl);
  }

  final LiveData<Resource<String>> getDetailResult() {
    return detailResult;
  }

  protected final void requestDetail(String url) {
    // setValue must run on the main thread.
    detailUrlData.setValue(url);
  }
}
