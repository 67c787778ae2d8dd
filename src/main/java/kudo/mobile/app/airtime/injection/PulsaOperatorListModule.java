/*
 * Declares the Dagger Android subcomponent that injects PulsaOperatorListActivity, with an
 * abstract builder that is given the activity instance.
 */
package kudo.mobile.app.airtime.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.airtime.detail.PulsaOperatorListActivity;

public abstract class PulsaOperatorListModule {
  public interface PulsaOperatorListSubcomponent extends AndroidInjector<PulsaOperatorListActivity> {
    abstract class Builder extends AndroidInjector.Builder<PulsaOperatorListActivity> {
    }
  }
}
