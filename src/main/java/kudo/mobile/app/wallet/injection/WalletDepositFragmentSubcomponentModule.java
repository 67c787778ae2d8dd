/*
 * Declares the Dagger Android injector for WalletDepositFragment, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.menu.WalletDepositFragment;

public abstract class WalletDepositFragmentSubcomponentModule {

  public interface Subcomponent extends AndroidInjector<WalletDepositFragment> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<WalletDepositFragment> {

    }
  }

}
