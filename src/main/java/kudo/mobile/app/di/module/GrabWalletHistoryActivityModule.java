/*
 * Declares the Dagger Android injector subcomponent for GrabWalletHistoryActivity_, whose nested
 * Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryActivity_;

public abstract class GrabWalletHistoryActivityModule
{
  public interface GrabWalletHistoryActivitySubcomponent extends AndroidInjector<GrabWalletHistoryActivity_>
  {
    abstract class Builder extends AndroidInjector.Builder<GrabWalletHistoryActivity_> {}
  }
}
