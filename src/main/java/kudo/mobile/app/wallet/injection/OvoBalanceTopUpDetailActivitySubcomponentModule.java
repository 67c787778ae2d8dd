/*
 * Declares the Dagger Android injector for OvoBalanceTopUpDetailActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.topup.OvoBalanceTopUpDetailActivity;

public abstract class OvoBalanceTopUpDetailActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoBalanceTopUpDetailActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoBalanceTopUpDetailActivity> {

    }
  }

}
