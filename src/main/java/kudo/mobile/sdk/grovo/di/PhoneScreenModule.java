/*
 * Declares the Dagger Android subcomponent that injects PhoneScreenActivity, with a Builder that
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.phone.PhoneScreenActivity;

public abstract class PhoneScreenModule {

  public interface PhoneScreenSubcomponent extends AndroidInjector<PhoneScreenActivity> {

    abstract class Builder extends AndroidInjector.Builder<PhoneScreenActivity> {
    }
  }
}
