/*
 * Declares a Dagger AndroidInjector subcomponent, with its abstract Builder, for injecting
 * PaymentOptionWaitingActivity_ instances.
 */
package kudo.mobile.app.orderandroid.di;

import dagger.android.AndroidInjector;
import kudo.mobile.app.transactions.directpayment.waitingpage.PaymentOptionWaitingActivity_;

public abstract class PaymentOptionWaitingModule {
    public interface Subcomponent extends AndroidInjector<PaymentOptionWaitingActivity_> {
        abstract class Builder extends AndroidInjector.Builder<PaymentOptionWaitingActivity_> {}
    }
}
