package kudo.mobile.app.onboarding.createpin;

import dagger.android.AndroidInjector;

import kudo.mobile.app.onboarding.login.FirstLoginActivity_;

public abstract class FirstLoginActivityModule {

  /** This is where you can declare dependencies for your {@link FirstLoginActivity_} */
  public interface FirstLoginActivitySubcomponent extends AndroidInjector<FirstLoginActivity_> {
    /**
     * Builder for injecting FirstLoginActivity_, the generated activity class; it adds nothing
     * beyond AndroidInjector.Builder.
     */
    abstract class Builder extends AndroidInjector.Builder<FirstLoginActivity_> {
    }
  }
}
