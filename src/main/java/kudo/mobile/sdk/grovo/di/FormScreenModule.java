/*
 * Declares the Dagger Android subcomponent that injects FormScreenActivity, with a Builder
 * AndroidInjector uses to create it.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.android.AndroidInjector;

import kudo.mobile.sdk.grovo.features.form.FormScreenActivity;

public abstract class FormScreenModule {

  public interface FormScreenSubcomponent extends AndroidInjector<FormScreenActivity> {

    abstract class Builder extends AndroidInjector.Builder<FormScreenActivity> {
    }
  }
}
