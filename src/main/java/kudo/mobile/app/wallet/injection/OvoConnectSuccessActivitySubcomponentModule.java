/*
 * Declares the Dagger Android injector for OvoConnectSuccessActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.link.OvoConnectSuccessActivity;

public abstract class OvoConnectSuccessActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoConnectSuccessActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoConnectSuccessActivity> {

    }
  }

}
