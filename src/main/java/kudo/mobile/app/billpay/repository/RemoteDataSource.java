/*
 * Maps each repository request to one API call: the two utility lookups and order placement go to
 * BillPayApi, and the inquiry goes to InquiryApi. The methods are package-private, so only classes
 * in this package, such as BillPayRepository, can call them, and each returns the API's LiveData
 * directly.
 */
package kudo.mobile.app.billpay.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.billpay.api.BillPayApi;
import kudo.mobile.app.billpay.inquiry.InquiryApi;
import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityProduct;
import kudo.mobile.app.billpay.entity.inquiry.InquiryModel;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.ApiResponse;

public final class RemoteDataSource {
  private BillPayApi billPayService;
  private InquiryApi inquiryService;

  public RemoteDataSource(BillPayApi billPayService, InquiryApi inquiryService) {
    this.billPayService = billPayService;
    this.inquiryService = inquiryService;
  }

  /**
   * The id is passed through as given, so getGroupUtilityProduct(5) calls
   * getGroupItemUtilityDetail(5).
   */
  final LiveData<ApiResponse<ItemUtilityProduct>> getGroupUtilityProduct(int id) {
    return billPayService.getGroupItemUtilityDetail(id);
  }

  final LiveData<ApiResponse<ItemUtilityChild>> getUtilityChild(int id) {
    return billPayService.getItemUtilityDetail(id);
  }

  final LiveData<ApiResponse<InquiryResult>> getInquiry(InquiryModel inquiryModel) {
    return inquiryService.getInquiryDetail(inquiryModel);
  }

  final LiveData<ApiResponse<Order>> placeOrder(String authorization, PlaceOrderBody placeOrderBody) {
    return billPayService.postPlaceOrder(authorization, placeOrderBody);
  }
}
