/*
 * Declares the Dagger Android injector for WalletDepositOvoFragment, with a nested abstract
 * builder inheriting AndroidInjector.Builder's seed-then-build flow.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.menu.WalletDepositOvoFragment;

public abstract class WalletDepositOvoFragmentSubcomponentModule {

  public interface Subcomponent extends AndroidInjector<WalletDepositOvoFragment> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<WalletDepositOvoFragment> {

    }
  }

}
