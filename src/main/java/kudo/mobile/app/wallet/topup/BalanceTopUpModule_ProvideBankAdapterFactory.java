/*
 * A dependency-injection factory that hands out a brand-new BankChannelAdapter on every get call.
 * Because the constructor is private, callers obtain the factory only through the static create
 * method, passing in a module instance.
 */
package kudo.mobile.app.wallet.topup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalanceTopUpModule_ProvideBankAdapterFactory implements Factory {
  private final BalanceTopUpModule module;

  private BalanceTopUpModule_ProvideBankAdapterFactory(BalanceTopUpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A constructor result is never null, so this check only restates the non-null contract of a
    // provides method.
    return Preconditions.checkNotNull(
        new BankChannelAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BalanceTopUpModule_ProvideBankAdapterFactory create(BalanceTopUpModule module) {
    return new BalanceTopUpModule_ProvideBankAdapterFactory(module);
  }
}
