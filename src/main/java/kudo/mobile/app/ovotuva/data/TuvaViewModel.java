/*
 * Gives the screens access to the feature's preference flags and network calls. Flag calls go
 * straight to TuvaPreferences. fetchOvoVoucher and placeOrder wrap the repository's
 * LiveData<ApiResponse> in a LocalResource and return its getResult(), a LiveData<Resource>. Each
 * call builds a new LocalResource and makes a new repository call.
 */
package kudo.mobile.app.ovotuva.data;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ovotuva.entity.OvoVoucherResponse;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class TuvaViewModel {

  private TuvaRepository repository;
  private TuvaPreferences preferences;

  public TuvaViewModel(TuvaRepository repository, TuvaPreferences preferences) {
    this.repository = repository;
    this.preferences = preferences;
  }

  /**
   * Always passes true, and no method here passes false, so through this class the flag can be set
   * but never cleared.
   */
  public final void markTutorialShown() {
    preferences.setTutorialShown(true);
  }

  public final boolean isTutorialShown() {
    return preferences.isTutorialShown();
  }


  public final void markMessageShown() {
    preferences.setMessageShown(true);
  }

  public final boolean isMessageShown() {
    return preferences.isMessageShown();
  }

  public final LiveData<Resource<OvoVoucherResponse>> fetchOvoVoucher() {
    // Anonymous LocalResource whose loadFromDb supplies the repository's API LiveData. getResult
    // turns that into a Resource stream.
    return new LocalResource<OvoVoucherResponse>() {
      @Override
      protected final LiveData<ApiResponse<OvoVoucherResponse>> loadFromDb() {

        return repository.fetchOvoVoucher();
      }
    }.getResult();
  }

  public final LiveData<Resource<Order>> placeOrder(PlaceOrderBody orderBody) {

    // The body goes to the repository unchanged; this layer does no validation.
    return new LocalResource<Order>() {
      @Override
      protected final LiveData<ApiResponse<Order>> loadFromDb() {
        return repository.placeOrder(orderBody);
      }
    }.getResult();
  }
}
