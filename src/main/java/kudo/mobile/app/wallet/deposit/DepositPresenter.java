/*
 * Runs the wallet deposit requests (active deposit, top-up detail, top-up menu) through WalletApi
 * and relays each result to a Callback. All three methods share one mapping: success and server
 * errors pass straight through, a transport failure becomes error code 5 with the throwable's
 * localized message, and retry or cancel events go through ErrorMessageCallback as codes 7 and 1
 * with resolved text. The presenter holds no state between calls, so requests may be issued in any
 * order.
 */
package kudo.mobile.app.wallet.deposit;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.ErrorMessageCallback;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.wallet.entity.Deposit;
import kudo.mobile.app.wallet.entity.deposit.BalanceTopUpGroup;

public final class DepositPresenter
{
    private final WalletApi api;
    private final StringResolver resolver;

    public DepositPresenter(WalletApi api, StringResolver resolver)
    {
        this.api = api;
        this.resolver = resolver;
    }

    public final void loadActiveDeposit(final Callback<Deposit> callback)
    {
        // enqueue is given two handlers: the ResultCallback for the outcome and an
        // ErrorMessageCallback for retry and cancel events.
        api.checkActiveDeposit().enqueue(new ResultCallback<Deposit>()
        {
            @Override
            public void onSuccess(Deposit response)
            {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int code, String message)
            {
                callback.onError(code, message);
            }

            @Override
            public final void onFailure(Throwable error)
            {
                // getLocalizedMessage may return null, so callers can receive code 5 with a null
                // message.
                callback.onError(5, error.getLocalizedMessage());
            }
        }, new ErrorMessageCallback(callback, resolver));
    }

    /**
     * code and amount go to the API unchanged; inside the inner onError, the parameter named code
     * shadows this one and holds the server's error code.
     */
    public final void loadDetailTopUp(String code, int amount, final Callback<String> callback)
    {
        api.requestDetailTopUp(code, amount).enqueue(new ResultCallback<String>()
        {
            @Override
            public void onSuccess(String response)
            {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int code, String message)
            {
                callback.onError(code, message);
            }

            @Override
            public final void onFailure(Throwable error)
            {
                callback.onError(5, error.getLocalizedMessage());
            }
        }, new ErrorMessageCallback(callback, resolver));
    }

    public final void loadTopUpMenu(final Callback<BalanceTopUpGroup> callback)
    {
        api.getTopUpMenu().enqueue(new ResultCallback<BalanceTopUpGroup>()
        {
            @Override
            public void onSuccess(BalanceTopUpGroup response)
            {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int code, String message)
            {
                callback.onError(code, message);
            }

            @Override
            public final void onFailure(Throwable error)
            {
                callback.onError(5, error.getLocalizedMessage());
            }
        }, new ErrorMessageCallback(callback, resolver));
    }
}
