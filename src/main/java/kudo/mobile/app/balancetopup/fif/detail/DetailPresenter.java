/*
 * Loads the form detail for one bank and sends the outcome to the view it holds.
 * requestFifFormDetail first puts the view in its empty state, then enqueues a request whose URL
 * and group id come from the bank. Each success, error and failure callback checks hasValue first,
 * so a view that has been cleared from the holder receives nothing. Retry and cancel hooks turn
 * the progress indicator on and off, and the PausableHandler from construction is passed to
 * enqueue with them.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.balancetopup.fif.FifTransactionInfo;
import kudo.mobile.app.balancetopup.fif.form.FifFormDataDetailResult;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.entity.deposit.Bank;

public final class DetailPresenter extends ValueHolder<DetailContract.DetailView> {

  private final KudoMobileApplication application;
  private final Bank bank;
  private final PausableHandler requestManager;

  DetailPresenter(final DetailContract.DetailView view, final PausableHandler requestManager,
      final KudoMobileApplication application, final Bank bank) {

    // The view is held through ValueHolder, not in a field. Every callback below reads it through
    // value and skips the call when hasValue is false.
    setValue(view);
    this.requestManager = requestManager;
    this.application = application;
    this.bank = bank;
  }

  public final void requestFifFormDetail() {
    value.showEmptyState();

    // Both arguments come from the bank given at construction. A bank without a link list fails
    // here before any request is sent.
    application.getUserApi()
        .getFifFormDetail(bank.getBankLinkList().getRequestTopUpUrl(), bank.getBankGroupId())
        .enqueue(new ResultCallback<FifFormDataDetailResult>() {
          @Override
          public final void onSuccess(final FifFormDataDetailResult fifFormDataDetailResult) {
            if (hasValue()) {
              value.showFifForm(fifFormDataDetailResult, bank);
            }
          }

          @Override
          public final void onError(final int errorCode, final String errorMessage) {
            if (hasValue()) {
              // 8001: the error message holds the transaction details as JSON
              if (errorCode == 8001) {
                final FifTransactionInfo info =
                    KudoApi.gson.fromJson(errorMessage, FifTransactionInfo.class);
                value.showErrorDialog(info.getDescription(), info.getLists());
              } else if (errorCode == 8002) {
                value.showErrorMessage(errorMessage);
              } else {
                value.showError(errorCode, errorMessage);
              }
            }
          }

          @Override
          public final void onFailure(final Throwable throwable) {
            if (hasValue()) {
              value.showNetworkError();
            }
          }
        }, new RetryCallback() {
          @Override
          public final void onRetry() {
            if (hasValue()) {
              value.showProgress();
            }
          }

          @Override
          public final void onCancel() {
            if (hasValue()) {
              value.hideProgress();
            }
          }
        }, requestManager);
  }
}
