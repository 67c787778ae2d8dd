/*
 * Loads payment options for the choose screen and reloads them on demand. requestPaymentMethods
 * stores the request parameters, then pushes the reference into a trigger LiveData. switchMap
 * turns each trigger value into a fresh loader call that reads the stored fields, so the returned
 * LiveData always follows the latest load.
 */
package kudo.mobile.app.wallet.transactions;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.payment.PaymentMethodLoader;
import kudo.mobile.base.BaseViewModel;

public class PaymentMethodChooseViewModel extends BaseViewModel {

  private final PaymentMethodLoader repository;

  private final LiveData<Resource<List<PaymentMethodListEntity>>> paymentMethods;

  /**
   * Every value set here starts a new load through switchMap, including a repeat of the same
   * value.
   */
  private final android.arch.lifecycle.MutableLiveData<String> requestTrigger = new android.arch.lifecycle.MutableLiveData<>();

  private String requestKey;
  private boolean isProductType;
  private double totalAmount;
  private String paymentPath;

  PaymentMethodChooseViewModel(PaymentMethodLoader repository) {
    this.repository = repository;
    paymentMethods = Transformations.switchMap(requestTrigger, this::loadPaymentMethods);
  }

  /**
   * Only referenceData comes from the trigger. The path, product flag and amount are read from
   * fields, so they must be set before triggering.
   */
  private LiveData<Resource<List<PaymentMethodListEntity>>> loadPaymentMethods(String referenceData) {
    return repository.loadPaymentMethods(paymentPath, referenceData, isProductType, totalAmount);
  }

  final LiveData<Resource<List<PaymentMethodListEntity>>> requestPaymentMethods(
          String baseurl, String referenceData, boolean isProduct, double amount) {
    this.requestKey = referenceData;
    this.isProductType = isProduct;
    this.totalAmount = amount;
    this.paymentPath = baseurl;
    triggerRefresh();
    return paymentMethods;
  }

  /**
   * setValue must run on the main thread. It re-sends requestKey, which stays null until
   * requestPaymentMethods has been called.
   */
  final void triggerRefresh() {
    requestTrigger.setValue(requestKey);
  }
}
