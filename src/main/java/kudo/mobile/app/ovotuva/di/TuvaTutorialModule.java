/*
 * Declares the Dagger Android subcomponent that injects TuvaTutorialActivity, together with the
 * builder base type it is created through.
 */
package kudo.mobile.app.ovotuva.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity;

public abstract class TuvaTutorialModule {

  public interface TuvaTutorialSubcomponent extends AndroidInjector<TuvaTutorialActivity> {

    abstract class Builder extends AndroidInjector.Builder<TuvaTutorialActivity> {
    }
  }
}
