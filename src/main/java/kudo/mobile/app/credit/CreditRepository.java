/*
 * Fetches the credit data over REST and passes each response to the caller's Callback. Operator
 * lists come from the KudoApi service and the balance from the CreditApi service. Each load
 * enqueues its request with a ResultCallback that forwards success and error unchanged. A
 * transport failure becomes onError with the fixed code 5 and the throwable's localized message.
 * One shared instance is built on first use and reused afterwards.
 */
package kudo.mobile.app.credit;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.NetworkErrorHandler;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.credit.CreditPayload;
import kudo.mobile.app.rest.CreditApi;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;

public final class CreditRepository implements CreditDataSource {

  private static CreditRepository instance;

  private final KudoApi creditService;
  private final CreditApi balanceService;

  /**
   * Creates the instance only on the first call; later calls return that same instance and ignore
   * the services passed to them.
   */
  public static CreditRepository getInstance(KudoApi creditService, CreditApi balanceService) {
    if (instance == null) {
      instance = new CreditRepository(creditService, balanceService);
    }
    return instance;
  }

  private CreditRepository(KudoApi creditService, CreditApi balanceService) {
    this.creditService = creditService;
    this.balanceService = balanceService;
  }

  @Override
  public void loadAirtimeCredits(Callback<CreditPayload<CreditOperator>> callback) {
    creditService.getAirtimeCreditList()
        .enqueue(new ResultCallback<CreditPayload<CreditOperator>>() {
          @Override
          public void onSuccess(CreditPayload<CreditOperator> result) {
            callback.onSuccess(result);
          }

          @Override
          public void onError(int code, String error) {
            callback.onError(code, error);
          }

          @Override
          public void onFailure(Throwable throwable) {
            // A failure carries no response code, so callers see it only through onError, with
            // code 5 and the exception text.
            callback.onError(5, throwable.getLocalizedMessage());
          }
        }, new NetworkErrorHandler(callback));
  }

  @Override
  public void loadPulsaPpobCredits(Callback<CreditPayload<CreditOperator>> callback) {
    // Same relay as loadAirtimeCredits, against the pulsa PPOB operator list.
    creditService.getPulsaPpobCreditList()
        .enqueue(new ResultCallback<CreditPayload<CreditOperator>>() {
          @Override
          public void onSuccess(CreditPayload<CreditOperator> result) {
            callback.onSuccess(result);
          }

          @Override
          public void onError(int code, String error) {
            callback.onError(code, error);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getLocalizedMessage());
          }
        }, new NetworkErrorHandler(callback));
  }

  @Override
  public void loadCreditBalance(Callback<CreditBalance> callback) {
    // Reads from the balance service rather than the operator service; the relay is otherwise
    // identical.
    balanceService.getCreditBalance()
        .enqueue(new ResultCallback<CreditBalance>() {
          @Override
          public void onSuccess(CreditBalance result) {
            callback.onSuccess(result);
          }

          @Override
          public void onError(int code, String error) {
            callback.onError(code, error);
          }

          @Override
          public void onFailure(Throwable throwable) {
            callback.onError(5, throwable.getLocalizedMessage());
          }
        }, new NetworkErrorHandler(callback));
  }
}
