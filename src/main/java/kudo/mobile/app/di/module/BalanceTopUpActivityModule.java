/*
 * Declares a subcomponent interface that injects BalanceTopUpActivity_ instances, with the
 * abstract AndroidInjector.Builder subtype used to create it.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.balancetopup.BalanceTopUpActivity_;

public abstract class BalanceTopUpActivityModule {

  public interface BalanceTopUpActivitySubcomponent extends AndroidInjector<BalanceTopUpActivity_> {
    abstract class Builder extends AndroidInjector.Builder<BalanceTopUpActivity_> {
    }
  }
}
