/*
 * Dagger factory that assembles a DepositPresenter from a WalletApi provider and a StringResolver
 * provider. Both providers are read on every get(), so each call builds a new presenter around
 * whatever instances those providers return at that time.
 */
package kudo.mobile.app.wallet.deposit;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class DepositPresenterFactory implements Factory<DepositPresenter>
{
    private final Provider<WalletApi> apiProvider;
    private final Provider<StringResolver> resolverProvider;

    private DepositPresenterFactory(Provider<WalletApi> apiProvider, Provider<StringResolver> resolverProvider)
    {
        this.apiProvider = apiProvider;
        this.resolverProvider = resolverProvider;
    }

    public static DepositPresenterFactory create(Provider<WalletApi> apiProvider,
                                                 Provider<StringResolver> resolverProvider)
    {
        return new DepositPresenterFactory(apiProvider, resolverProvider);
    }

    @Override
    public final DepositPresenter get()
    {
        return new DepositPresenter(this.apiProvider.get(), this.resolverProvider.get());
    }
}
