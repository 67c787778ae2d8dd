/*
 * Declares the Dagger Android injector for WalletOvoDetailActivity, plus a nested abstract builder
 * that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity;

public abstract class WalletOvoDetailActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<WalletOvoDetailActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<WalletOvoDetailActivity> {

    }
  }

}
