/*
 * Loads the transaction history in pages and keeps the accumulated list in one ArrayList, handed
 * to the view on every success. The first page starts from ids 0 and 0 and replaces the list.
 * Later pages take a cash and escrow id pair and append to it.
 */
package kudo.mobile.app.wallet.grabhistory;

import java.util.ArrayList;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.linkage.LinkageCallbacks;
import kudo.mobile.app.wallet.linkage.LinkageRepository;

public final class GrabWalletHistoryPresenter
		extends ValueHolder<GrabWalletHistoryContract.GrabWalletHistoryView> {

	private LinkageRepository walletRepository;

	/**
	 * Shared across loads. The view is given this same instance each time, so after a success it
	 * holds every page loaded since the last first-page load.
	 */
	private ArrayList<GrabWalletTransactionEntity> transactions;

	public GrabWalletHistoryPresenter(
			GrabWalletHistoryContract.GrabWalletHistoryView grabWalletHistoryView,
			LinkageRepository walletRepository) {
		setValue(grabWalletHistoryView);
		this.walletRepository = walletRepository;
		transactions = new ArrayList<>();
	}

	public final void loadFirstPage() {
		walletRepository.fetchTransactionHistory(0, 0,
				new LinkageCallbacks.TransactionHistoryCallback() {
					@Override public void onSuccess(GrabWalletHistoryEntity history) {
						value.hideLoading();
						transactions.clear();
						transactions.addAll(history.getTransactionList());
						value.showTransactions(transactions, history.getLastCashId(),
								history.getLastEscrowId());
					}

					@Override public void onError(String message) {
						value.hideLoading();
						value.showError(message);
					}
				});
	}

	public final void loadNextPage(int cashId, int escrowId) {
		walletRepository
				.fetchTransactionHistory(cashId, escrowId, new LinkageCallbacks.TransactionHistoryCallback() {
					@Override public void onSuccess(GrabWalletHistoryEntity history) {
						// Load-more is shown and hidden inside the same callback, after the
						// response has already arrived.
						value.showLoadMore();
						transactions.addAll(history.getTransactionList());
						value.showTransactions(transactions, history.getLastCashId(),
								history.getLastEscrowId());
						value.hideLoadMore();
					}

					@Override public void onError(String message) {
						value.showLoadMore();
						value.showError(message);
						value.hideLoadMore();
					}
				});
	}

}
