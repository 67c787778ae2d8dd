/*
 * Callbacks that the transaction detail screen implements for loading, showing one transaction,
 * request success and errors.
 */
package kudo.mobile.app.wallet.grabhistory;

public interface GrabWalletDetailContract {

	interface GrabWalletDetailView {

		void showLoading();

		void hideLoading();

		void showDetail(GrabWalletTransactionEntity transaction);

		void onRequestSuccess();

		void showError(String message);

	}

}
