/*
 * Declares the Dagger Android injector for OvoTncWebViewActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.link.OvoTncWebViewActivity;

public abstract class OvoTncWebViewActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoTncWebViewActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoTncWebViewActivity> {

    }
  }

}
