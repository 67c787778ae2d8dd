/*
 * Declares the Dagger Android injector for OvoUpgradeResultActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeResultActivity;

public abstract class OvoUpgradeResultActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoUpgradeResultActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoUpgradeResultActivity> {

    }
  }

}
