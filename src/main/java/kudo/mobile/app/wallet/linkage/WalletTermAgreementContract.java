/*
 * View callbacks that WalletTermAgreementPresenter drives: agreement text, showing or hiding
 * loading, the agree button, and a no-connection state.
 */
package kudo.mobile.app.wallet.linkage;

public interface WalletTermAgreementContract {
    interface WalletTermAgreementView {
        void showAgreement(String agreement);

        void showLoading();

        void hideLoading();

        void showAgreeButton();

        void showNoConnection();
    }
}
