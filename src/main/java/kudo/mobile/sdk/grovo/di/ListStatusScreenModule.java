/*
 * Declares the Dagger Android subcomponent that injects ListStatusScreenActivity, with a Builder
 * that AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.status.ListStatusScreenActivity;

public abstract class ListStatusScreenModule {

  public interface ListStatusScreenSubcomponent extends AndroidInjector<ListStatusScreenActivity> {

    abstract class Builder extends AndroidInjector.Builder<ListStatusScreenActivity> {
    }
  }
}
