/*
 * Empty Dagger module, passed to the fund history adapter factory's constructor.
 */
package kudo.mobile.app.wallet.menu;

import dagger.Module;

@Module public final class WalletDepositModule {
}
