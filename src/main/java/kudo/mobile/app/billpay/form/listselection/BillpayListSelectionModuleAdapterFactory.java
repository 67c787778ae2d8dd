/*
 * Dagger factory that supplies the list screen's adapter; each call to get builds a new
 * BillpayListSelectionAdapter.
 */
package kudo.mobile.app.billpay.form.listselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillpayListSelectionModuleAdapterFactory 
        implements Factory<BillpayListSelectionAdapter> {
  private final BillpayListSelectionModule module;

  private BillpayListSelectionModuleAdapterFactory(BillpayListSelectionModule module) {  
    this.module = module;
  }

  @Override
  public final BillpayListSelectionAdapter get() {  
    // checkNotNull throws with this message on null; a freshly constructed object is never null,
    // so the adapter is returned as built.
    return Preconditions.checkNotNull(new BillpayListSelectionAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to obtain the factory, since its constructor is private.
   */
  public static BillpayListSelectionModuleAdapterFactory create(
      BillpayListSelectionModule module) {  
    return new BillpayListSelectionModuleAdapterFactory(module);
  }
}
