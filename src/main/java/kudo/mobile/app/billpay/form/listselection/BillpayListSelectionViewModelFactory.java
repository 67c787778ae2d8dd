/*
 * Dagger factory for the list screen's view model. A single factory instance is shared by every
 * create call, while each get returns a new view model.
 */
package kudo.mobile.app.billpay.form.listselection;

import dagger.internal.Factory;

public final class BillpayListSelectionViewModelFactory 
        implements Factory<BillpayListSelectionViewModel> {
  private static final BillpayListSelectionViewModelFactory INSTANCE =
        new BillpayListSelectionViewModelFactory();

  @Override
  public final BillpayListSelectionViewModel get() {  
    return new BillpayListSelectionViewModel();
  }

  public static BillpayListSelectionViewModelFactory create() {  
    return INSTANCE;
  }
}
