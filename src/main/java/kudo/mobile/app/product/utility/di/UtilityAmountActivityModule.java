/*
 * Declares the Dagger AndroidInjector subcomponent and builder for UtilityAmountActivity_; the
 * class has no bindings.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.UtilityAmountActivity_;

public abstract class UtilityAmountActivityModule {

  public interface Subcomponent extends AndroidInjector<UtilityAmountActivity_> {
    abstract class Builder extends AndroidInjector.Builder<UtilityAmountActivity_> {
    }
  }
}
