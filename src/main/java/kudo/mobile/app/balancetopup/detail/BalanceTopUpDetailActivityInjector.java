/*
 * Dagger members injector that fills walletPresenter on BalanceTopUpDetailActivity, either from a
 * Provider through injectMembers or directly through the static setter.
 */
package kudo.mobile.app.balancetopup.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.deposit.transfer.TransferApiImpl;

public final class BalanceTopUpDetailActivityInjector
    implements MembersInjector<BalanceTopUpDetailActivity> {

    private Provider<TransferApiImpl> walletProvider;

    public BalanceTopUpDetailActivityInjector(Provider<TransferApiImpl> walletProvider) {
        this.walletProvider = walletProvider;
    }

    @Override
    public final void injectMembers(final BalanceTopUpDetailActivity instance) {
        // Asks the provider again on every injection.
        instance.walletPresenter = walletProvider.get();
    }

    public static void injectSetWalletPresenter(
        final BalanceTopUpDetailActivity instance, final TransferApiImpl walletPresenter) {
        instance.walletPresenter = walletPresenter;
    }
}
