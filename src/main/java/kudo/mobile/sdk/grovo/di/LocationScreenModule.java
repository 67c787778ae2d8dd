/*
 * Declares the Dagger Android subcomponent that injects LocationScreenActivity, with a Builder
 * that AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.form.location.LocationScreenActivity;

public abstract class LocationScreenModule {

  public interface LocationScreenSubcomponent extends AndroidInjector<LocationScreenActivity> {

    abstract class Builder extends AndroidInjector.Builder<LocationScreenActivity> {
    }
  }
}
