/*
 * Declares the view callbacks for showing the wallet address, a store name, an empty state,
 * loading and errors.
 */
package kudo.mobile.app.wallet.linkage;

import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;

public interface WalletAddressContract {

  interface WalletAddressView {
    void showAddress(WalletAddressEntity walletAddressEntity);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showStoreName( String message );
  }
}
