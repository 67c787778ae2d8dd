/*
 * Dagger factory that supplies the search screen's adapter; each call to get constructs a new
 * BillpayListSearchSelectionAdapter.
 */
package kudo.mobile.app.billpay.form.searchselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillpayListSearchSelectionModuleAdapterFactory 
        implements Factory<BillpayListSearchSelectionAdapter>  {
  private final BillpayListSearchSelectionModule module;

  private BillpayListSearchSelectionModuleAdapterFactory(BillpayListSearchSelectionModule module) {  
    this.module = module;
  }

  @Override
  public final BillpayListSearchSelectionAdapter get() {  
    // A newly constructed adapter is never null, so the check passes and the adapter is returned.
    return Preconditions.checkNotNull(new BillpayListSearchSelectionAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to build the factory, because the constructor is private.
   */
  public static BillpayListSearchSelectionModuleAdapterFactory create(
      BillpayListSearchSelectionModule module) {  
    return new BillpayListSearchSelectionModuleAdapterFactory(module);
  }
}
