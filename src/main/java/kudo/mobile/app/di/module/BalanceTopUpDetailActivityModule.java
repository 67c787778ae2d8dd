/*
 * Declares a subcomponent interface that injects BalanceTopUpDetailActivity_ instances, together
 * with the abstract AndroidInjector.Builder subtype used to create it.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.balancetopup.detail.BalanceTopUpDetailActivity_;

public abstract class BalanceTopUpDetailActivityModule {

  public interface BalanceTopUpDetailActivitySubcomponent extends AndroidInjector<BalanceTopUpDetailActivity_> {
    abstract class Builder extends AndroidInjector.Builder<BalanceTopUpDetailActivity_> {
    }
  }
}
