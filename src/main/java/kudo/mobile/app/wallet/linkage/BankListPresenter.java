/*
 * Fetches the bank list from LinkageRepository and shows it, with a loading indicator around the
 * request.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.grabhistory.WalletBankResponse;

public final class BankListPresenter extends ValueHolder<BankListContract.BankListView> {

  private LinkageRepository repository;

  public BankListPresenter( BankListContract.BankListView view, LinkageRepository repository ) {
    setValue( view );
    this.repository = repository;
  }

  public final void loadBankList() {
    // Loading is shown before the request starts. Both callback outcomes hide it first, and the
    // repository routes failures, retries and cancels into onError, so the indicator is cleared on
    // each of those paths.
    value.showLoading();
    repository.fetchBankList( new LinkageCallbacks.BankListCallback() {
      @Override
      public final void onSuccess( WalletBankResponse response ) {
        value.hideLoading();
        value.showBankList( response.getBankList() );
      }

      @Override
      public final void onError( String message ) {
        value.hideLoading();
        value.showError( message );
      }
    } );
  }
}
