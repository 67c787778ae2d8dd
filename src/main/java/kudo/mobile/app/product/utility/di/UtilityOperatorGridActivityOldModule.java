/*
 * Declares the Dagger AndroidInjector subcomponent, with an abstract builder, that injects
 * UtilityOperatorGridActivityOld_; no bindings are declared here.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.UtilityOperatorGridActivityOld_;

public abstract class UtilityOperatorGridActivityOldModule {

  public interface Subcomponent extends AndroidInjector<UtilityOperatorGridActivityOld_> {
    abstract class Builder extends AndroidInjector.Builder<UtilityOperatorGridActivityOld_> {
    }
  }
}
