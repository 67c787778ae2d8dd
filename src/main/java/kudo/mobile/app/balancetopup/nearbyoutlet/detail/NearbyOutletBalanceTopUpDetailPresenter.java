/*
 * Drives the detail screen for a top-up request paid at a nearby outlet. It either rebuilds an
 * existing request from the JSON passed in, or asks the server to create one, and then pushes the
 * expiry time and details to the view. Cancel and status checks use URLs from the BankLink and the
 * transaction id saved by displayTopUpDetail, so they only target a real request once a
 * TopUpRequest has been shown. Each network call reports back through one of three
 * ResultCallbacks. A shared RetryCallback turns connection problems into no-internet or timeout
 * messages.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.text.TextUtils;

import java.util.Date;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.entity.TopUpRequest;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.RandomStringGenerator;
import kudo.mobile.app.wallet.entity.deposit.BankLink;

public class NearbyOutletBalanceTopUpDetailPresenter
    implements NearbyOutletBalanceTopUpDetailContract.Presenter {

  public static final String TAG = "";
  NearbyOutletBalanceTopUpDetailContract.View2 view;
  KudoMobileApplication application;
  private int transactionId;
  private int amount;
  private String requestJson;
  private BankLink bankLink;
  /**
   * Last request received or parsed. displayExpiryTime and displayTopUpDetail read this field, so
   * they must only run after it is set.
   */
  private TopUpRequest topUpRequest;
  /**
   * callback untuk create request top up
   */
  private ResultCallback<TopUpRequest> topUpRequestCallback = new ResultCallback<TopUpRequest>() {
    @Override
    public void onSuccess(TopUpRequest topUpRequest) {
      view.showProgress(false);
      // The created request is stored before anything is displayed, because both display methods
      // read the field rather than the callback argument.
      NearbyOutletBalanceTopUpDetailPresenter.this.topUpRequest = topUpRequest;
      displayExpiryTime();
      displayTopUpDetail();
    }

    @Override
    public void onError(int statusCode, String errorBody) {
      view.showProgress(false);
      view.showDialog(application.getString(R.string.request_bank_data_failed),
          application.getString(R.string.unexpected_response_format, statusCode,
              errorBody), application.getString(R.string.ok), "error_dialog");
    }

    @Override
    public void onFailure(Throwable t) {
      view.showProgress(false);
      view.showGenericError();
    }
  };
  /**
   * callback untuk cancel request top up
   */
  private ResultCallback<String> cancelCallback = new ResultCallback<String>() {
    @Override
    public void onSuccess(String data) {
      view.showCancelProgress(false);
      view.showCancelSuccess();
    }

    @Override
    public void onError(int statusCode, String errorBody) {
      view.showCancelProgress(false);
      // Codes 2000 and 2006 remove the cancel option and report the failure. Any unlisted code
      // falls back to the generic error dialog showing the status code and response body.
      switch (statusCode) {
        case 2000:
        case 2006:
          view.hideCancelButton();
          view.showCancelFailed();
          break;
        case 2007:
          // the request can no longer be cancelled, reload its current status
          view.showProgress(true);
          view.setContentVisible(false);
          checkRequestStatus();
          break;
        default:
          view.showDialog(application.getString(R.string.request_bank_data_failed),
              application.getString(R.string.unexpected_response_format, statusCode,
                  errorBody), application.getString(R.string.ok),
              "error_dialog");
          break;
      }
    }

    @Override
    public void onFailure(Throwable t) {
      view.showCancelProgress(false);
      view.showGenericError();
    }
  };
  /**
   * callback untuk check condition sesuatu request top up di bank
   */
  private ResultCallback<TopUpRequest> statusCallback = new ResultCallback<TopUpRequest>() {
    @Override
    public void onSuccess(TopUpRequest data) {
      NearbyOutletBalanceTopUpDetailPresenter.this.topUpRequest = data;
      // Statuses other than 1, 3 and 6 only stop the progress indicator, so a screen hidden by the
      // 2007 cancel branch stays hidden.
      int status = topUpRequest.getStatus();
      view.showProgress(false);
      switch (status) {
        case 1:
          displayExpiryTime();
          displayTopUpDetail();
          break;
        case 3:
          view.hideCancelButton();
          view.showTopUpCompleted();
          break;
        // Status 6 keeps the details visible but, unlike status 1, removes the cancel option,
        // matching what refresh does for a saved request.
        case 6:
          displayExpiryTime();
          displayTopUpDetail();
          view.hideCancelButton();
          break;
      }
    }

    @Override
    public void onError(int statusCode, String errorBody) {
      view.showProgress(false);
      view.showDialog(application.getString(R.string.request_bank_data_failed),
          application.getString(R.string.unexpected_response_format, statusCode,
              errorBody), application.getString(R.string.ok), "error_dialog");
    }

    @Override
    public void onFailure(Throwable t) {
      view.showProgress(false);
      view.showGenericError();
    }
  };
  /**
   * Shared by the create, cancel and status requests: onRetry shows the no-internet error and
   * onCancel shows the timeout error.
   */
  private RetryCallback errorCallback = new RetryCallback() {
    @Override
    public void onRetry() {
      view.showProgress(false);
      view.showNoInternetError();
    }

    @Override
    public void onCancel() {
      view.showProgress(false);
      view.showTimeoutError();
    }
  };

  public NearbyOutletBalanceTopUpDetailPresenter(
      NearbyOutletBalanceTopUpDetailContract.View2 view, KudoMobileApplication application,
      int amount, String topUpRequestJson, BankLink bankLink) {
    this.view = view;
    this.application = application;
    this.amount = amount;
    this.requestJson = topUpRequestJson;
    this.bankLink = bankLink;

    new StringBuilder("NearbyOutletBalanceTopUpDetailPresenter mBankLink=")
        .append(KudoApi.gson.toJson(this.bankLink));

    // Hands this presenter to the view only after every field has been assigned.
    view.onResult(this);
  }

  @Override
  public void refresh() {
    // A non-empty JSON means the request already exists, so it is shown straight from the saved
    // data without any network call; otherwise a new request is created on the server.
    if (!TextUtils.isEmpty(requestJson)) {
      view.showProgress(false);
      topUpRequest = KudoApi.gson.fromJson(requestJson, TopUpRequest.class);
      if (topUpRequest.getStatus() == 3) {
        view.showTopUpCompleted();
      } else {
        if (topUpRequest.getStatus() == 6) {
          view.hideCancelButton();
        }
        displayExpiryTime();
        displayTopUpDetail();
      }
    } else {
      view.showProgress(true);
      // the request is signed with a hash of the amount and a random nonce
      String nonce = new RandomStringGenerator(16).generate();
      String amount = String.valueOf(this.amount);
      // For example, amount 50000 and nonce N are hashed as sha1 of "50000" followed by N; the
      // same amount and nonce are sent alongside the hash.
      String hash = HashUtils.sha1(amount + nonce + "");

      new StringBuilder("request topup url = ").append(bankLink.getRequestTopUpUrl());
      application.getUserApi()
          .requestTopUp(bankLink.getRequestTopUpUrl(), this.amount, nonce, hash)
          .enqueue(topUpRequestCallback, errorCallback);
    }
  }

  /**
   * Formats the same expiry date twice, once with the time pattern and once with the top-up date
   * pattern, and fills both parts into the topup_detail_expiry_time string.
   */
  void displayExpiryTime() {
    Date date = topUpRequest.getExpiryDate();
    String expiryTimeStr = DateUtil.formatDate(date, DateUtil.timePattern);
    String expiryDateStr = DateUtil.formatDate(date, DateUtil.topupDatePattern);
    String detailExpiryTimeStr = application.getResources()
        .getString(R.string.topup_detail_expiry_time, expiryTimeStr, expiryDateStr);
    view.showExpiryTime(detailExpiryTimeStr);
  }

  void displayTopUpDetail() {
    view.setContentVisible(true);
    // Keeps the id that cancelTopUp and checkRequestStatus send; until this runs, the field is
    // still 0.
    transactionId = topUpRequest.getTransactionId();
    view.showTopUpDetail(topUpRequest);
  }

  @Override
  public void cancelTopUp() {
    new StringBuilder("cancel url = ").append(bankLink.getCancelRequestUrl());
    // The cancel progress indicator stays up until cancelCallback reports back.
    view.showCancelProgress(true);
    application.getUserApi()
        .cancelTopUpRequest(bankLink.getCancelRequestUrl(), transactionId)
        .enqueue(cancelCallback, errorCallback);
  }

  /**
   * Reached from the 2007 cancel branch, with progress already shown and content hidden;
   * statusCallback decides what is shown next.
   */
  public void checkRequestStatus() {
    new StringBuilder("check request status url = ").append(bankLink.getCheckRequestStatus());
    application.getUserApi()
        .checkTopUpRequestStatus(bankLink.getCheckRequestStatus(), transactionId)
        .enqueue(statusCallback, errorCallback);
  }
}
