/*
 * Singleton data source for the tiered-registration flow that sends three API calls through one
 * KudoApi and turns every outcome into a call on the caller's Callback. checkPin, updateAccount
 * and fetchWalletBalance all enqueue a request with a ResultCallback and a RetryCallback that
 * share one mapping. A response body is passed on unchanged and a server error keeps its own code
 * and message. A transport failure becomes code 5, a retry request code 7 and a cancel code 1. No
 * result is cached and no state is kept between calls.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import com.google.gson.JsonObject;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.profile.CheckPinBody;
import kudo.mobile.app.entity.profile.CheckPinResult;
import kudo.mobile.app.entity.session.UserTiered;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public final class TieredRegistrationRepo implements TieredApi {

    /**
     * Set once by the private constructor; every request in this class goes through it.
     */
    private KudoApi apiService;
    private static TieredRegistrationRepo instance;

    private TieredRegistrationRepo(KudoApi api) {
        this.apiService = api;
    }

    /**
     * synchronized so two racing first calls cannot build two instances. Only the first caller's
     * apiService is stored; on later calls the argument is ignored and the existing instance comes
     * back.
     */
    public static synchronized TieredRegistrationRepo getInstance(KudoApi apiService) {
        if (instance == null) {
            instance = new TieredRegistrationRepo(apiService);
        }

        return instance;
    }

    @Override
    public void checkPin(final CheckPinBody param,
        final Callback<CheckPinResult> callback) {
        // The body reaches callback.onSuccess as is, and a server error passes its code and
        // message through untouched.
        apiService.userUpdateCheckPin(param).enqueue(new ResultCallback<CheckPinResult>() {
            @Override
            public void onSuccess(CheckPinResult o) {
                CheckPinResult result = o;
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onFailure(Throwable error) {
                // A thrown transport error is reported as code 5 with the throwable's message,
                // which may be null.
                callback.onError(5, error.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                // The request is not sent again here; a retry is reported to the caller as code 7
                // with no message.
                callback.onError(7, null);
            }

            @Override
            public void onCancel() {
                // A cancel is reported as code 1 with no message, so callers see it only as an
                // error code.
                callback.onError(1, null);
            }
        });
    }

    @Override
    public void updateAccount(JsonObject params,
        final Callback<UserTiered.AccountBean> callback) {
        // Same outcome mapping as checkPin: the body on success, the server code on error, and 5,
        // 7 or 1 for failure, retry or cancel.
        apiService.submitAccountAgent(params).enqueue(new ResultCallback<UserTiered.AccountBean>() {
            @Override public void onSuccess(UserTiered.AccountBean o) {
                UserTiered.AccountBean result = o;
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override public void onFailure(Throwable error) {
                callback.onError(5, error.getMessage());
            }
        }, new RetryCallback() {
            @Override public void onRetry() {
                callback.onError(7, null);
            }

            @Override public void onCancel() {
                callback.onError(1, null);
            }
        });
    }

    @Override
    public void fetchWalletBalance(final Callback<WalletBalanceTotal> callback) {
        // Sends no request data; the outcome mapping matches checkPin.
        apiService.checkWalletOvo().enqueue(new ResultCallback<WalletBalanceTotal>() {
            @Override
            public void onSuccess(WalletBalanceTotal o) {
                WalletBalanceTotal result = o;
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onError(5, error.getMessage());
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                callback.onError(7, null);
            }

            @Override
            public void onCancel() {
                callback.onError(1, null);
            }
        });
    }
}
