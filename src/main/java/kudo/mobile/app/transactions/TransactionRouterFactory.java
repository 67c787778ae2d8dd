/*
 * Dagger factory that creates a TransactionRouter from a repository provider and a local-source
 * provider. Construction goes through the static create. Each get() asks both providers again, so
 * whether instances are shared depends on the providers passed in.
 */
package kudo.mobile.app.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionRouterFactory implements Factory<TransactionRouter> {
    private final Provider<TransactionRepositoryImpl> repositoryProvider;
    private final Provider<OrderTransactionServiceImpl> localSourceProvider;

    private TransactionRouterFactory(
            Provider<TransactionRepositoryImpl> repositoryProvider,
            Provider<OrderTransactionServiceImpl> localSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public TransactionRouter get() {
        return new TransactionRouter(repositoryProvider.get(), localSourceProvider.get());
    }

    public static TransactionRouterFactory create(
            Provider<TransactionRepositoryImpl> repositoryProvider,
            Provider<OrderTransactionServiceImpl> localSourceProvider) {
        return new TransactionRouterFactory(repositoryProvider, localSourceProvider);
    }
}
