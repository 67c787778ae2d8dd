/*
 * Declares the Dagger Android subcomponent that injects TuvaFormActivity, together with its
 * builder base type.
 */
package kudo.mobile.app.ovotuva.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormActivity;

public abstract class TuvaFormModule {

  public interface TuvaFormSubcomponent extends AndroidInjector<TuvaFormActivity> {

    abstract class Builder extends AndroidInjector.Builder<TuvaFormActivity> {
    }
  }
}
