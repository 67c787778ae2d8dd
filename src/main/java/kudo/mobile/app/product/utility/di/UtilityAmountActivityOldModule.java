/*
 * Declares the Dagger AndroidInjector subcomponent and its abstract builder for
 * UtilityAmountActivityOld_; no bindings are declared here.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.UtilityAmountActivityOld_;

public abstract class UtilityAmountActivityOldModule {

  public interface Subcomponent extends AndroidInjector<UtilityAmountActivityOld_> {
    abstract class Builder extends AndroidInjector.Builder<UtilityAmountActivityOld_> {
    }
  }
}
