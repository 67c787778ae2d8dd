/*
 * Declares the Dagger Android injector for OvoOtpInputActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.link.OvoOtpInputActivity;

public abstract class OvoOtpInputActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoOtpInputActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoOtpInputActivity> {

    }
  }

}
