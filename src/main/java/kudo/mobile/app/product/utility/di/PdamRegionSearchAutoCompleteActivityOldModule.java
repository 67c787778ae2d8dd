/*
 * Declares the Dagger AndroidInjector subcomponent, with an abstract builder, that injects
 * PdamRegionSearchAutoCompleteActivityOld_; no bindings live in this class.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivityOld_;

public abstract class PdamRegionSearchAutoCompleteActivityOldModule {

  public interface Subcomponent
      extends AndroidInjector<PdamRegionSearchAutoCompleteActivityOld_> {
    abstract class Builder
        extends AndroidInjector.Builder<PdamRegionSearchAutoCompleteActivityOld_> {
    }
  }
}
