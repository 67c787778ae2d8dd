/*
 * Declares the one callback that receives a loaded balance entity.
 */
package kudo.mobile.app.wallet;

public interface GrabpayBalanceContract {
    interface BalanceListener {
        void onBalanceLoaded (GrabpayBalanceEntity response);
    }
}
