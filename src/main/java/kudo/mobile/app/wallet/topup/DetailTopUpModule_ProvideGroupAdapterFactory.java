/*
 * A dependency-injection factory that returns a new TopUpGroupAdapter on every get call. The
 * constructor is private, so a factory can be built only through the static create method, which
 * takes the module instance it keeps.
 */
package kudo.mobile.app.wallet.topup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailTopUpModule_ProvideGroupAdapterFactory implements Factory {
  private final DetailTopUpModule module;

  private DetailTopUpModule_ProvideGroupAdapterFactory(DetailTopUpModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Preconditions.checkNotNull(
        new TopUpGroupAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailTopUpModule_ProvideGroupAdapterFactory create(DetailTopUpModule module) {
    return new DetailTopUpModule_ProvideGroupAdapterFactory(module);
  }
}
