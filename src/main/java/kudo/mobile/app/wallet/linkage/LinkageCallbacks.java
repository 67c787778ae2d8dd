/*
 * Groups the result interfaces LinkageRepository reports through, one per call. onSuccess carries
 * the parsed entity or nothing, and onError mostly carries text ready to show. LinkageRepository
 * implements this interface only to use the nested names unqualified, since the interface declares
 * no methods itself.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryEntity;
import kudo.mobile.app.wallet.grabhistory.GrabWalletTransactionEntity;
import kudo.mobile.app.wallet.grabhistory.WalletBankResponse;
import kudo.mobile.app.wallet.grabhistory.WalletLinkageAgreementEntity;
import kudo.mobile.app.wallet.grabhistory.WalletStoreNameLinkageEntity;

public interface LinkageCallbacks {
    interface StoreNameCallback {
        void onSuccess(WalletStoreNameLinkageEntity walletStoreNameLinkageEntity);
        void onError(String message);
    }

    interface SendStoreNameCallback {
        void onSuccess();
        void onError(String message);
    }

    interface LinkageAgreementCallback {
        void onSuccess(WalletLinkageAgreementEntity walletLinkageAgreementEntity);
        /**
         * This onError takes no message; LinkageRepository sends every kind of failure of the
         * agreement fetch to this one call.
         */
        void onError();
    }

    interface SubmitAgreementCallback {
        void onSuccess();
        void onError(String message);
    }

    interface OtpRequestCallback {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Failures are split here. onErrorCode gets the server status code, onError gets the generic
     * text for a thrown failure, and the retry and cancel paths map to onNetworkUnavailable and
     * onTimeout.
     */
    interface OtpSendCallback {
        void onSuccess();
        void onError(String message);
        void onErrorCode(int code);
        void onNetworkUnavailable();
        void onTimeout();
    }

    interface KudoAgreementCallback {
        /**
         * Uses the same entity type as LinkageAgreementCallback, but its error keeps a message.
         */
        void onSuccess(WalletLinkageAgreementEntity walletLinkageAgreementEntity);
        void onError(String message);
    }

    interface BankListCallback {
        void onSuccess(WalletBankResponse walletBankResponse);
        void onError(String message);
    }

    interface RefundCallback {
        void onSuccess();
        void onError(String message);
    }

    interface TransactionHistoryCallback {
        void onSuccess(GrabWalletHistoryEntity grabWalletHistoryEntity);
        void onError(String message);
    }

    interface TransactionDetailCallback {
        void onSuccess(GrabWalletTransactionEntity grabWalletTransactionEntity);
        void onError(String message);
    }
}
