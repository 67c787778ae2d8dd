/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * ProcessedTransactionActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.ProcessedTransactionActivity_;

public abstract class ProcessedTransactionModule {
    public interface Subcomponent extends AndroidInjector<ProcessedTransactionActivity_> {
        abstract class Builder extends AndroidInjector.Builder<ProcessedTransactionActivity_> {}
    }
}
