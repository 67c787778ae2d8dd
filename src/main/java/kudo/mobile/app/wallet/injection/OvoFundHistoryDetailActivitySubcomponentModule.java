/*
 * Declares the Dagger Android injector for OvoFundHistoryDetailActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence for that activity.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.history.ovo.detail.OvoFundHistoryDetailActivity;

public abstract class OvoFundHistoryDetailActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoFundHistoryDetailActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoFundHistoryDetailActivity> {

    }
  }

}
