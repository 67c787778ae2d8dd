/*
 * Declares the Dagger Android injector for OvoNearbyOutletTopUpActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.topup.OvoNearbyOutletTopUpActivity;

public abstract class OvoNearbyOutletTopUpActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoNearbyOutletTopUpActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoNearbyOutletTopUpActivity> {

    }
  }

}
