/*
 * Declares the Dagger Android injector for WalletDetailActivity, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.detail.WalletDetailActivity;

public abstract class WalletDetailActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<WalletDetailActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<WalletDetailActivity> {

    }
  }

}
