/*
 * Declares the Dagger Android subcomponent that injects PhotoListActivity, with a Builder that
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListActivity;

public abstract class PhotoListModule {

  public interface PhotoListSubcomponent extends AndroidInjector<PhotoListActivity> {

    abstract class Builder extends AndroidInjector.Builder<PhotoListActivity> {
    }
  }
}
