/*
 * Declares the Dagger Android injector for OvoUpgradeFormActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormActivity;

public abstract class OvoUpgradeFormActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoUpgradeFormActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoUpgradeFormActivity> {

    }
  }

}
