/*
 * An empty Dagger module, with no provider methods or state of its own.
 */
package kudo.mobile.app.wallet.detail;

import dagger.Module;

@Module public final class WalletDetailModule {
}
