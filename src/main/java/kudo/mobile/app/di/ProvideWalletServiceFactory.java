/*
 * Supplies a new WalletLocationListener as the ContextCallback on each get call. It takes no
 * dependencies.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.common.preference.ContextCallback;
import kudo.mobile.app.wallet.WalletLocationListener;

public final class ProvideWalletServiceFactory implements Factory {
    private final AppModule module;

    private ProvideWalletServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideWalletServiceFactory create(AppModule module) {
        return new ProvideWalletServiceFactory(module);
    }

    @Override
    public ContextCallback get() {
        // The operand comes straight from a constructor, so checkNotNull cannot fail here.
        return Preconditions.checkNotNull(
                new WalletLocationListener(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
