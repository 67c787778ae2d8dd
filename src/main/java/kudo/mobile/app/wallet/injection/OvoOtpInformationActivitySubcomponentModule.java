/*
 * Declares the Dagger Android injector for OvoOtpInformationActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;

public abstract class OvoOtpInformationActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<OvoOtpInformationActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<OvoOtpInformationActivity> {

    }
  }

}
