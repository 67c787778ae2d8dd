/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * CheckoutActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.checkout.CheckoutActivity_;

public abstract class CheckoutModule {
    public interface Subcomponent extends AndroidInjector<CheckoutActivity_> {
        abstract class Builder extends AndroidInjector.Builder<CheckoutActivity_> {}
    }
}
