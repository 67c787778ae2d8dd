/*
 * View callbacks that WalletLinkageAgreementPresenter drives: agreement text, error message, and
 * showing or hiding loading.
 */
package kudo.mobile.app.wallet.linkage;

public interface WalletLinkageAgreementContract {
    interface WalletLinkageAgreementView {
        void showAgreement(String agreement);

        void showError(String errorMessage);

        void showLoading();

        void hideLoading();
    }
}
