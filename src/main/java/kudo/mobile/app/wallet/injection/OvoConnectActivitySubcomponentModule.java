/*
 * Declares the Dagger Android injector for OvoConnectActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.link.OvoConnectActivity;

public abstract class OvoConnectActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoConnectActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoConnectActivity> {

    }
  }

}
