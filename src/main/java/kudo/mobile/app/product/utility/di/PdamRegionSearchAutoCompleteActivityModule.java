/*
 * Declares the Dagger AndroidInjector subcomponent and its builder for
 * PdamRegionSearchAutoCompleteActivity_; the module itself holds no bindings.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivity_;

public abstract class PdamRegionSearchAutoCompleteActivityModule {

  public interface Subcomponent extends AndroidInjector<PdamRegionSearchAutoCompleteActivity_> {
    abstract class Builder extends AndroidInjector.Builder<PdamRegionSearchAutoCompleteActivity_> {
    }
  }
}
