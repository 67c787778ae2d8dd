/*
 * Callback pair that reports either a loaded wallet item or an error message.
 */
package kudo.mobile.app.wallet;

public interface GrabpayWalletContract {
    interface WalletListener {
        void onWalletLoaded (GrabpayWalletItemEntity response);
        void onWalletError(String message);
    }
}
