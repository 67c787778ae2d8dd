/*
 * Declares the Dagger Android injector for WalletMenuFragment, with a nested abstract builder
 * inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.menu.WalletMenuFragment;

public abstract class WalletMenuFragmentSubcomponentModule {

  public interface Subcomponent extends AndroidInjector<WalletMenuFragment> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<WalletMenuFragment> {

    }
  }

}
