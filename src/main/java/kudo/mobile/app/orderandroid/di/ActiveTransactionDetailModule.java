/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * ActiveTransactionDetailActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;

public abstract class ActiveTransactionDetailModule {
    public interface Subcomponent extends AndroidInjector<ActiveTransactionDetailActivity_> {
        abstract class Builder extends AndroidInjector.Builder<ActiveTransactionDetailActivity_> {}
    }
}
