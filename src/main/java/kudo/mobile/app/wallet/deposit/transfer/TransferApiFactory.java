/*
 * Dagger factory that binds the TransferApi interface to TransferApiImpl, constructing a new
 * implementation around the provider's WalletApi on each get() call.
 */
package kudo.mobile.app.wallet.deposit.transfer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;

public final class TransferApiFactory implements Factory<TransferApi>
{
    private final Provider<WalletApi> apiProvider;

    private TransferApiFactory(Provider<WalletApi> apiProvider)
    {
        this.apiProvider = apiProvider;
    }

    public static TransferApiFactory create(Provider<WalletApi> apiProvider)
    {
        return new TransferApiFactory(apiProvider);
    }

    @Override
    public TransferApi get()
    {
        // Callers see only the interface type, so the implementation can be swapped here alone.
        return new TransferApiImpl(this.apiProvider.get());
    }
}
