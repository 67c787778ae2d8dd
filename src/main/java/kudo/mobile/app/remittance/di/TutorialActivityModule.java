/*
 * Declares the subcomponent and builder through which the tutorial activity gets its dependencies
 * injected.
 */
package kudo.mobile.app.remittance.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialActivity;

public abstract class TutorialActivityModule {

  public interface RemittanceTutorialActivitySubcomponent
      extends AndroidInjector<RemittanceTutorialActivity> {

    abstract class Builder extends AndroidInjector.Builder<RemittanceTutorialActivity> {

    }
  }
}
