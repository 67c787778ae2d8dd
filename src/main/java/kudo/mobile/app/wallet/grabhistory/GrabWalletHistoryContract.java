/*
 * Callbacks a transaction history screen implements. showTransactions receives the full list plus
 * the last cash and escrow ids used for paging.
 */
package kudo.mobile.app.wallet.grabhistory;

import java.util.List;

public interface GrabWalletHistoryContract {

	interface GrabWalletHistoryView {

		void showTransactions(List<GrabWalletTransactionEntity> transactions, int lastCashId, int lastEscrowId);

		void showLoadMore();

		void hideLoadMore();

		void showError(String message);

		void hideLoading();
	}

}
