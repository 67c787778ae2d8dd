/*
 * Loads main-menu data from the API. Each method enqueues one call with two handlers: a
 * ResultCallback for the outcome and a RetryCallback for the retry prompt. A success passes the
 * response body, or for orders its total, to the caller's callback. Every other outcome (error
 * code, failure, retry or cancel) maps to the callback's single cleared or empty method, so the
 * caller sees exactly two results and gets no error details.
 */
package kudo.mobile.app.mainmenu;

import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.api.MainMenuApi;
import kudo.mobile.app.mainmenu.menu.OrderSummary;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;

/**
 * Sumber data main menu yang memanggil api.
 *
 */
public final class MainMenuRepository implements MainMenuCallbacks {

    private MainMenuApi api;

    public MainMenuRepository(MainMenuApi api) {
        this.api = api;
    }

    /**
     * The User body is passed through as received. An HTTP error and a thrown failure are both
     * reported as onUserCleared, which is the same result a retry or a cancel gives.
     */
    public void loadProfile(final UserCallback callback) {
        api.getProfileInfo().enqueue(new ResultCallback<User>() {

            @Override
            public void onSuccess(User data) {
                User user = data;
                callback.onUserLoaded(user);
            }

            @Override
            public void onError(int code, String message) {
                callback.onUserCleared();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onUserCleared();
            }
        }, new RetryCallback() {

            // A retry is answered by reporting the cleared state; this class does not enqueue the
            // call again.
            @Override
            public void onRetry() {
                callback.onUserCleared();
            }

            @Override
            public void onCancel() {
                callback.onUserCleared();
            }
        });
    }

    /**
     * Same pattern as loadProfile: the EarningBalanceTotal body goes to onBalanceLoaded, and every
     * other path goes to onBalanceCleared.
     */
    public void loadEarningBalance(final BalanceCallback callback) {
        api.getEarningBalanceTotal().enqueue(new ResultCallback<EarningBalanceTotal>() {

            @Override
            public void onSuccess(EarningBalanceTotal data) {
                EarningBalanceTotal earningBalanceTotal = data;
                callback.onBalanceLoaded(earningBalanceTotal);
            }

            @Override
            public void onError(int code, String message) {
                callback.onBalanceCleared();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onBalanceCleared();
            }
        }, new RetryCallback() {

            @Override
            public void onRetry() {
                callback.onBalanceCleared();
            }

            @Override
            public void onCancel() {
                callback.onBalanceCleared();
            }
        });
    }

    /**
     * Only the total order count from the OrderSummary body is passed on, as an int. Every
     * non-success path gives onCountCleared, which the presenter shows as 0.
     */
    public void loadActiveTransactions(final CountCallback callback) {
        api.activeTransactionTotal()
            .enqueue(new ResultCallback<OrderSummary>() {

                @Override
                public void onSuccess(OrderSummary data) {
                    OrderSummary orderSummary = data;
                    callback.onCountLoaded(orderSummary.getTotalOrders());
                }

                @Override
                public void onError(int code, String message) {
                    callback.onCountCleared();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onCountCleared();
                }
            }, new RetryCallback() {

                @Override
                public void onRetry() {
                    callback.onCountCleared();
                }

                @Override
                public void onCancel() {
                    callback.onCountCleared();
                }
            });
    }

    public void loadNewsfeed(final NewsfeedCallback callback) {
        // The request is sent with the fixed argument 20. The whole NewsfeedResult, read ids
        // included, goes to the caller, and any other outcome is reported as onNewsfeedEmpty.
        api.getNewsfeed(20)
            .enqueue(new ResultCallback<NewsfeedResult>() {

                @Override
                public void onSuccess(NewsfeedResult data) {
                    NewsfeedResult newsfeedResult = data;
                    callback.onNewsfeedLoaded(newsfeedResult);
                }

                @Override
                public void onError(int code, String message) {
                    callback.onNewsfeedEmpty();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onNewsfeedEmpty();
                }
            }, new RetryCallback() {

                @Override
                public void onRetry() {
                    callback.onNewsfeedEmpty();
                }

                @Override
                public void onCancel() {
                    callback.onNewsfeedEmpty();
                }
            });
    }
}
