/*
 * Dagger factory that builds a TransactionRepositoryImpl from providers of the order API, the
 * wallet API and the string lookup. Instances come only from the static create. Each get() reads
 * the three providers and constructs a new repository, so any sharing depends on what wraps this
 * factory.
 */
package kudo.mobile.app.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.ordercore.util.StringLookup;
import kudo.mobile.app.wallet.api.WalletApi;

public final class TransactionRepositoryImplFactory implements Factory<TransactionRepositoryImpl> {
    private final Provider<OrderApi> apiProvider;

    private final Provider<WalletApi> walletApiProvider;
    private final Provider<StringLookup> messagesProvider;

    private TransactionRepositoryImplFactory(
            Provider<OrderApi> apiProvider,
            Provider<WalletApi> walletApiProvider,
            Provider<StringLookup> messagesProvider ) {
        this.apiProvider = apiProvider;
        this.walletApiProvider = walletApiProvider;
        this.messagesProvider = messagesProvider;
    }

    @Override
    public TransactionRepositoryImpl get() {
        // Providers are read on every call rather than at creation, so the dependencies resolve
        // lazily.
        return new TransactionRepositoryImpl(apiProvider.get(), walletApiProvider.get(),
                messagesProvider.get());
    }

    public static TransactionRepositoryImplFactory create(
            Provider<OrderApi> apiProvider,
            Provider<WalletApi> walletApiProvider,
            Provider<StringLookup> messagesProvider ) {
        return new TransactionRepositoryImplFactory(apiProvider, walletApiProvider,
                messagesProvider);
    }
}
