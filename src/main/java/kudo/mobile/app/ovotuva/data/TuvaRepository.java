/*
 * Thin pass-through to TuvaApi for the voucher list and for placing an order, returning the API's
 * LiveData unchanged.
 */
package kudo.mobile.app.ovotuva.data;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ovotuva.remote.TuvaApi;
import kudo.mobile.app.ovotuva.entity.OvoVoucherResponse;
import kudo.mobile.app.rest.ApiResponse;

public final class TuvaRepository {

  private TuvaApi api;

  public TuvaRepository(TuvaApi api) {
    this.api = api;
  }

  /**
   * Package-private, so only classes in this data package, such as TuvaViewModel, can call this
   * method or placeOrder.
   */
  final LiveData<ApiResponse<OvoVoucherResponse>> fetchOvoVoucher() {
    return api.getOvoVoucher();
  }

  final LiveData<ApiResponse<Order>> placeOrder(PlaceOrderBody orderBody) {
    return api.placeOrder(orderBody);
  }
}
