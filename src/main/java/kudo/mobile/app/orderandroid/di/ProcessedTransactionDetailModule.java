/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * ProcessedTransactionDetailActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;

public abstract class ProcessedTransactionDetailModule {
    public interface Subcomponent extends AndroidInjector<ProcessedTransactionDetailActivity_> {
        abstract class Builder extends AndroidInjector.Builder<ProcessedTransactionDetailActivity_> {}
    }
}
