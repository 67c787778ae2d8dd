/*
 * Declares the Dagger Android subcomponent injecting LoginActivity_, whose nested Builder yields
 * an injector for each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.onboarding.login.LoginActivity_;

public abstract class LoginActivityModule
{
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity_>
  {
    abstract class Builder extends AndroidInjector.Builder<LoginActivity_> {}
  }
}
