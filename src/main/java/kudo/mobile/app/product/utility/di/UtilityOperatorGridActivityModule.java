/*
 * Declares the Dagger AndroidInjector subcomponent and its abstract builder for
 * UtilityOperatorGridActivity_; the class holds no bindings.
 */
package kudo.mobile.app.product.utility.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.utility.UtilityOperatorGridActivity_;

public abstract class UtilityOperatorGridActivityModule {

  public interface Subcomponent extends AndroidInjector<UtilityOperatorGridActivity_> {
    abstract class Builder extends AndroidInjector.Builder<UtilityOperatorGridActivity_> {
    }
  }
}
