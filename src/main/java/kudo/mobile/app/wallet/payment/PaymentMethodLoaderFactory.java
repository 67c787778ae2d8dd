/*
 * Builds a PaymentMethodLoader on each get call from what the repository and preferences providers
 * return at that moment. The constructor is private, so create is the way to obtain the factory.
 */
package kudo.mobile.app.wallet.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.ovo.WalletRepository;

public final class PaymentMethodLoaderFactory implements Factory<PaymentMethodLoader> {

    private final Provider<WalletRepository> walletRepositoryProvider;
    private final Provider<WalletPreferences> paymentMethodProvider;

    private PaymentMethodLoaderFactory(Provider<WalletRepository> walletRepositoryProvider,
        Provider<WalletPreferences> paymentMethodProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.paymentMethodProvider = paymentMethodProvider;
    }

    public static PaymentMethodLoaderFactory create(
        Provider<WalletRepository> walletRepositoryProvider,
        Provider<WalletPreferences> paymentMethodProvider) {
        return new PaymentMethodLoaderFactory(walletRepositoryProvider, paymentMethodProvider);
    }

    @Override
    public PaymentMethodLoader get() {
        // Each call yields a separate loader with its own top-up amount and mediator.
        return new PaymentMethodLoader(walletRepositoryProvider.get(), paymentMethodProvider.get());
    }
}
