/*
 * Callback-based contract for agent transfer and top-up detail requests; results arrive through
 * TransferCallback, which separates success, server error, empty, retry and loading outcomes.
 */
package kudo.mobile.app.wallet.deposit.transfer;

import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

public interface TransferApi
{

    interface TransferCallback<T>
    {

        void onSuccess(T response);

        void onError(int code, String message);

        void onEmpty();

        void onRetry();

        void onLoading();
    }

    void requestTransfer(String uniqueCode, int amount, TransferCallback<TransferMeta> success);

    void requestDetailTopUp(String uniqueCode, int amount, TransferCallback<String> success);

}
