/*
 * Declares the Dagger Android injector for OvoEarningCashoutActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earning.OvoEarningCashoutActivity;

public abstract class OvoEarningCashoutActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoEarningCashoutActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoEarningCashoutActivity> {

    }
  }

}
