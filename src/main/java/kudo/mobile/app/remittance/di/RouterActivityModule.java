/*
 * Declares the subcomponent and builder through which the router activity gets its dependencies
 * injected.
 */
package kudo.mobile.app.remittance.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.remittance.screen.router.RemittanceRouterActivity;

public abstract class RouterActivityModule {

  public interface RemittanceRouterActivitySubcomponent extends
      AndroidInjector<RemittanceRouterActivity> {

    abstract class Builder extends AndroidInjector.Builder<RemittanceRouterActivity> {

    }
  }
}
