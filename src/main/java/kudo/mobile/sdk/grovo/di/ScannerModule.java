/*
 * Declares the Dagger Android subcomponent that injects ScannerActivity, with a Builder
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.scanner.ScannerActivity;

public abstract class ScannerModule {

  public interface ScannerSubcomponent extends AndroidInjector<ScannerActivity> {

    abstract class Builder extends AndroidInjector.Builder<ScannerActivity> {
    }
  }
}
