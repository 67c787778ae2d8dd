/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * ListActiveTransactionActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;

public abstract class ListActiveTransactionModule {
    public interface Subcomponent extends AndroidInjector<ListActiveTransactionActivity_> {
        abstract class Builder extends AndroidInjector.Builder<ListActiveTransactionActivity_> {}
    }
}
