/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * CheckoutAddressListActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.checkout.CheckoutAddressListActivity_;

public abstract class CheckoutAddressListModule {
    public interface Subcomponent extends AndroidInjector<CheckoutAddressListActivity_> {
        abstract class Builder extends AndroidInjector.Builder<CheckoutAddressListActivity_> {}
    }
}
