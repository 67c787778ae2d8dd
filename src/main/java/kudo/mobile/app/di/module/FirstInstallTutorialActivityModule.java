/*
 * Declares the Dagger Android injector subcomponent for FirstInstallTutorialActivity_, whose
 * nested Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.onboarding.FirstInstallTutorialActivity_;

public abstract class FirstInstallTutorialActivityModule
{
  public interface FirstInstallTutorialActivitySubcomponent extends AndroidInjector<FirstInstallTutorialActivity_>
  {
    abstract class Builder extends AndroidInjector.Builder<FirstInstallTutorialActivity_> {}
  }
}
