/*
 * View callbacks that WalletOtpPresenter drives: error, showing or hiding loading, and a
 * successful submission.
 */
package kudo.mobile.app.wallet.linkage;

public interface WalletOtpContract {
    interface WalletOtpView {
        void showError(String errorMessage);

        void showLoading();

        void hideLoading();

        void onSuccess();
    }
}
