package kudo.mobile.app.wallet.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns a new ProductOrderDetailBinder on every get(), so each injection gets its own instance.
 * The null check cannot fail.
 */
public final class ProductOrderAdapterFactory implements Factory<ProductOrderDetailBinder> {
  private final TransactionModule module;

  private ProductOrderAdapterFactory(TransactionModule module) {
    this.module = module;
  }

  public static ProductOrderAdapterFactory create(TransactionModule module) {
    return new ProductOrderAdapterFactory(module);
  }

  @Override
  public ProductOrderDetailBinder get() {
    return Preconditions.checkNotNull(new ProductOrderDetailBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
