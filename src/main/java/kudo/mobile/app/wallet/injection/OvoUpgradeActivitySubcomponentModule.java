/*
 * Declares the Dagger Android injector for OvoUpgradeActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;

public abstract class OvoUpgradeActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoUpgradeActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoUpgradeActivity> {

    }
  }

}
