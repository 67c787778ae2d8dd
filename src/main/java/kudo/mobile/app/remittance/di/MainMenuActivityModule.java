/*
 * Declares the subcomponent and builder through which the main menu activity gets its dependencies
 * injected.
 */
package kudo.mobile.app.remittance.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.remittance.screen.mainmenu.RemittanceMainMenuActivity;

public abstract class MainMenuActivityModule {

  public interface RemittanceMainMenuActivitySubcomponent
      extends AndroidInjector<RemittanceMainMenuActivity> {

    abstract class Builder extends AndroidInjector.Builder<RemittanceMainMenuActivity> {

    }
  }
}
