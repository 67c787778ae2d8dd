/*
 * Declares the Dagger Android subcomponent that injects ScannerSearchActivity, with a Builder that
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchActivity;

public abstract class ScannerSearchModule {

  public interface ScannerSearchSubcomponent extends AndroidInjector<ScannerSearchActivity> {

    abstract class Builder extends AndroidInjector.Builder<ScannerSearchActivity> {
    }
  }
}
