/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * TransactionHistoryActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;

public abstract class TransactionHistoryModule {
    public interface Subcomponent extends AndroidInjector<TransactionHistoryActivity_> {
        abstract class Builder extends AndroidInjector.Builder<TransactionHistoryActivity_> {}
    }
}
