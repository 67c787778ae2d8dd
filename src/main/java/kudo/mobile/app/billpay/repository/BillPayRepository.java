/*
 * Gives one entry point to bill payment data. The three lookups and order placement go to
 * RemoteDataSource, while the notification counter, header signature and search history go to
 * LocalStorage. Each remote call is wrapped in an anonymous LocalResource whose loadFromDb returns
 * the remote LiveData, and the caller receives whatever getResult returns. The captured parameters
 * are final so the anonymous subclasses can use them.
 */
package kudo.mobile.app.billpay.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityProduct;
import kudo.mobile.app.billpay.entity.inquiry.InquiryModel;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class BillPayRepository {
  /**
   * Set only by the constructor; both must be non-null, since every method here dereferences one
   * of them.
   */
  LocalStorage local;
  RemoteDataSource remote;

  public BillPayRepository(LocalStorage local, RemoteDataSource remote) {
    this.local = local;
    this.remote = remote;
  }

  public final LiveData<Resource<ItemUtilityProduct>> getGroupUtilityProduct(final int id) {
    // The anonymous subclass supplies only loadFromDb, and its body fetches from remote, not from
    // local storage.
    return new LocalResource<ItemUtilityProduct>() {
      @Override protected LiveData<kudo.mobile.app.rest.ApiResponse<ItemUtilityProduct>> loadFromDb() {
        return remote.getGroupUtilityProduct(id);
      }
    }.getResult();
  }

  public final LiveData<Resource<ItemUtilityChild>> getUtilityChild(final int id) {
    return new LocalResource<ItemUtilityChild>() {
      @Override protected LiveData<kudo.mobile.app.rest.ApiResponse<ItemUtilityChild>>
      loadFromDb() {
        return remote.getUtilityChild(id);
      }
    }.getResult();
  }

  public final LiveData<Resource<InquiryResult>> getInquiry(final InquiryModel inquiryModel) {
    return new LocalResource<InquiryResult>() {
      @Override protected LiveData<kudo.mobile.app.rest.ApiResponse<InquiryResult>> loadFromDb() {
        return remote.getInquiry(inquiryModel);
      }
    }.getResult();
  }

  /**
   * Reads the stored count for this form and input pair; incrementNotificationInputCount below
   * raises that same count by one.
   */
  public final int getNotificationInputCount(String form, String input) {
    return local.getNotificationInputCount(form, input);
  }

  public final void incrementNotificationInputCount(String form, String input) {
    local.incrementNotificationInputCount(form, input);
  }

  /**
   * The authorization value is passed unchanged to the remote order call.
   */
  public final  LiveData<Resource<Order>> placeOrder(final String authorization,
      final PlaceOrderBody placeOrderBody) {
    return new LocalResource<Order>() {
      @Override protected LiveData<kudo.mobile.app.rest.ApiResponse<Order>> loadFromDb() {
        return remote.placeOrder(authorization, placeOrderBody);
      }
    }.getResult();
  }

  public final String getHeaderSignature() {
    return local.getHeaderSignature();
  }

  public final void setHeaderSignature(String value) {
    local.setHeaderSignature(value);
  }

  /**
   * count selects the history slot; LocalStorage turns it into the preference key.
   */
  public final void setHistorySearch(int count, String value) {
    local.setHistorySearch(count, value);
  }

  public final String getHistorySearch(int count) {
    return local.getHistorySearch(count);
  }
}
