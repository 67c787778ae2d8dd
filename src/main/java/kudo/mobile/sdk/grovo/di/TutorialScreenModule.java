/*
 * Declares the Dagger Android subcomponent that injects TutorialScreenActivity, with a Builder
 * that AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.tutorial.TutorialScreenActivity;

public abstract class TutorialScreenModule {

  public interface TutorialScreenSubcomponent extends AndroidInjector<TutorialScreenActivity> {

    abstract class Builder extends AndroidInjector.Builder<TutorialScreenActivity> {
    }
  }
}
