/*
 * Declares the Dagger Android subcomponent that injects PulsaInputFormActivity, with an abstract
 * builder that is given the activity instance.
 */
package kudo.mobile.app.airtime.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivity;

public abstract class PulsaInputFormModule {
  public interface PulsaInputFormSubcomponent extends AndroidInjector<PulsaInputFormActivity> {
    abstract class Builder extends AndroidInjector.Builder<PulsaInputFormActivity> {
    }
  }
}
