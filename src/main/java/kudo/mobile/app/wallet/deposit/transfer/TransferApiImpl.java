/*
 * Adapts WalletApi's enqueue callbacks to the five-way TransferCallback for transfer and top-up
 * detail requests. Both methods use the same mapping: success and server errors pass through, a
 * transport failure calls onEmpty, a retry event calls onLoading and a cancel event calls onRetry.
 */
package kudo.mobile.app.wallet.deposit.transfer;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

public final class TransferApiImpl implements TransferApi
{

    /**
     * Set once in the constructor and used for every request.
     */
    private WalletApi api;


    public TransferApiImpl(WalletApi api)
    {
        this.api = api;
    }

    @Override
    public void requestTransfer(String uniqueCode, int amount, TransferCallback<TransferMeta> callback)
    {
        api.requestAgentTransfer(uniqueCode, amount).enqueue(new ResultCallback<TransferMeta>()
        {
            @Override
            public void onSuccess(TransferMeta response)
            {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int code, String message)
            {
                callback.onError(code, message);
            }

            @Override
            public void onFailure(Throwable error)
            {
                // The Throwable is dropped; callers learn only that nothing came back, with no
                // error code or message.
                callback.onEmpty();
            }
        }, new RetryCallback()
        {

            @Override
            public void onRetry()
            {
                callback.onLoading();
            }

            @Override
            public void onCancel()
            {
                // A cancel is reported as onRetry, and a retry above as onLoading; callers must
                // handle them under these names.
                callback.onRetry();
            }
        });
    }

    @Override
    public void requestDetailTopUp(String code, int amount, TransferCallback<String> callback)
    {

        // Same mapping as requestTransfer; inside onError, the parameter named code is shadowed by
        // the server's error code.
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
            public void onFailure(Throwable error)
            {
                callback.onEmpty();
            }
        }, new RetryCallback()
        {

            @Override
            public void onRetry()
            {
                callback.onLoading();
            }

            @Override
            public void onCancel()
            {
                callback.onRetry();
            }
        });

    }
}
