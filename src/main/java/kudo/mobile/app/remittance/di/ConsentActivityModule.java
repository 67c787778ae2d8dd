/*
 * Declares the subcomponent and builder through which the consent activity gets its dependencies
 * injected.
 */
package kudo.mobile.app.remittance.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.remittance.screen.consent.RemittanceConsentActivity;

public abstract class ConsentActivityModule {

  public interface RemittanceConsentActivitySubcomponent
      extends AndroidInjector<RemittanceConsentActivity> {
    abstract class Builder extends AndroidInjector.Builder<RemittanceConsentActivity> {

    }
  }
}
