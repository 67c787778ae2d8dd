/*
 * Dagger factory that builds a new PaymentMethodListAdapter on each get call. The module is
 * stored, but get builds the adapter directly.
 */
package kudo.mobile.app.wallet.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodListAdapterFactory implements Factory<PaymentMethodListAdapter> {
  private final TransactionModule module;

  private PaymentMethodListAdapterFactory(TransactionModule module) {
    this.module = module;
  }

  public static PaymentMethodListAdapterFactory create(TransactionModule module) {
    return new PaymentMethodListAdapterFactory(module);
  }

  @Override
  public PaymentMethodListAdapter get() {
    return Preconditions.checkNotNull(new PaymentMethodListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
