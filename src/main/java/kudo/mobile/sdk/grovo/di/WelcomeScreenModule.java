/*
 * Declares the Dagger Android subcomponent that injects WelcomeScreenActivity, with a Builder that
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.welcome.WelcomeScreenActivity;

public abstract class WelcomeScreenModule {

  public interface WelcomeScreenSubcomponent extends AndroidInjector<WelcomeScreenActivity> {

    abstract class Builder extends AndroidInjector.Builder<WelcomeScreenActivity> {
    }
  }
}
