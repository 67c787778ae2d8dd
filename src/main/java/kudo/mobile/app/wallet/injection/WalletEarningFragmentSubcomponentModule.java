/*
 * Declares the Dagger Android injector for WalletEarningFragment, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.menu.WalletEarningFragment;

public abstract class WalletEarningFragmentSubcomponentModule {

  public interface Subcomponent extends AndroidInjector<WalletEarningFragment> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<WalletEarningFragment> {

    }
  }

}
