/*
 * Declares the Dagger Android injector for OvoBalanceTopUpActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;

public abstract class OvoBalanceTopUpActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoBalanceTopUpActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoBalanceTopUpActivity> {

    }
  }

}
