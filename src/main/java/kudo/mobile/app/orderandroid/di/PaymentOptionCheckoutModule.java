/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * PaymentOptionCheckoutActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.directpayment.checkoutpage.PaymentOptionCheckoutActivity_;

public abstract class PaymentOptionCheckoutModule {
    public interface Subcomponent extends AndroidInjector<PaymentOptionCheckoutActivity_> {
        abstract class Builder extends AndroidInjector.Builder<PaymentOptionCheckoutActivity_> {}
    }
}
