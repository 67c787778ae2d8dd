/*
 * Supplies FinanceDataListAdapter to Dagger. The stored module is never consulted; the adapter is
 * constructed here directly.
 */
package kudo.mobile.app.finance.datalist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAdapterFactory implements Factory<FinanceDataListAdapter> {
  private final DataListAdapterModule module;

  private ProvideAdapterFactory(DataListAdapterModule module) {
    this.module = module;
  }

  @Override
  public FinanceDataListAdapter get() {
    // A new adapter is created on every call, so the null check cannot fail.
    return Preconditions.checkNotNull(new FinanceDataListAdapter(), "Cannot return null from a non-@Nullable @Provides "
        + "method");
  }

  public static ProvideAdapterFactory create(DataListAdapterModule module) {
    return new ProvideAdapterFactory(module);
  }
}
