/*
 * Declares the Dagger Android injector for OvoFundHistoryActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryActivity;

public abstract class OvoFundHistoryActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoFundHistoryActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoFundHistoryActivity> {

    }
  }

}
