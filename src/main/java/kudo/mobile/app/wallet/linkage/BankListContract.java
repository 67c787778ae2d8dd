/*
 * Declares what BankListPresenter calls on its view while fetching banks: a loading indicator, the
 * list, or an error.
 */
package kudo.mobile.app.wallet.linkage;

import java.util.List;

import kudo.mobile.app.wallet.grabhistory.WalletBankEntity;

public interface BankListContract {

  interface BankListView {
    void showBankList( List<WalletBankEntity> bankList );

    void showLoading();

    void hideLoading();

    void showError( String message );
  }
}
