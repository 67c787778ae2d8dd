/*
 * Declares the Dagger Android injector for OvoPinWebViewActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity;

public abstract class OvoPinWebViewActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoPinWebViewActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoPinWebViewActivity> {

    }
  }

}
