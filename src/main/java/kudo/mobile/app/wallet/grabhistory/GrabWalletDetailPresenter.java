/*
 * Drives the transaction detail screen. Each action shows the view's loading state and calls
 * LinkageRepository. On either callback it hides loading, then reports the result or the error
 * message to the view given at construction.
 */
package kudo.mobile.app.wallet.grabhistory;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.linkage.LinkageCallbacks;
import kudo.mobile.app.wallet.linkage.LinkageRepository;

public final class GrabWalletDetailPresenter
		extends ValueHolder<GrabWalletDetailContract.GrabWalletDetailView> {

	private LinkageRepository walletRepository;


	public GrabWalletDetailPresenter(
			GrabWalletDetailContract.GrabWalletDetailView value, LinkageRepository linkage) {
		setValue(value);
		this.walletRepository = linkage;
	}

	/**
	 * Fetches one transaction by id and type. Success hands the entity to showDetail; failure
	 * hands the repository's message to showError.
	 */
	public final void loadTransactionDetail(String transactionId, int transactionTypeId) {
		value.showLoading();

		walletRepository.fetchTransactionDetail(transactionId, transactionTypeId,
				new LinkageCallbacks.TransactionDetailCallback() {
					@Override
					public void onSuccess(GrabWalletTransactionEntity transactionEntity) {
						value.hideLoading();
						value.showDetail(transactionEntity);
					}

					@Override public void onError(String message) {
						value.hideLoading();
						value.showError(message);
					}
				});

	}

	public final void refundTransaction(GrabWalletTransactionEntity transaction) {
		value.showLoading();
		// Requests a refund of the transaction's whole amount, with an empty string as the third
		// argument. Success only signals onRequestSuccess and carries no data back.
		walletRepository.refundTransaction(transaction.getTransactionId(), transaction.getAmount(),
				"", new LinkageCallbacks.RefundCallback() {
					@Override public void onSuccess() {
						value.hideLoading();
						value.onRequestSuccess();
					}

					@Override public void onError(String message) {
						value.hideLoading();
						value.showError(message);
					}
				});
	}

}
