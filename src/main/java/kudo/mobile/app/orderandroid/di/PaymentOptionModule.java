/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * PaymentOptionActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.directpayment.PaymentOptionActivity_;

public abstract class PaymentOptionModule {
    public interface Subcomponent extends AndroidInjector<PaymentOptionActivity_> {
        abstract class Builder extends AndroidInjector.Builder<PaymentOptionActivity_> {}
    }
}
