/*
 * Declares the Dagger Android injector for OvoProfileActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.ovoprofile.OvoProfileActivity;

public abstract class OvoProfileActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoProfileActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoProfileActivity> {

    }
  }

}
