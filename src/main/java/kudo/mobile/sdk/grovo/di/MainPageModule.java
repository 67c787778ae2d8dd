/*
 * Declares the Dagger Android subcomponent that injects MainPageActivity, with a Builder
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.mainpage.MainPageActivity;

public abstract class MainPageModule {

  public interface MainPageSubcomponent extends AndroidInjector<MainPageActivity> {

    abstract class Builder extends AndroidInjector.Builder<MainPageActivity> {
    }
  }
}
