/*
 * Declares the Dagger Android injector for PaymentMethodChooseActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.transactions.PaymentMethodChooseActivity;

public abstract class PaymentMethodChooseActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<PaymentMethodChooseActivity> {

    abstract class SubcomponentBuilder extends AndroidInjector.Builder<PaymentMethodChooseActivity> {

    }
  }
}
