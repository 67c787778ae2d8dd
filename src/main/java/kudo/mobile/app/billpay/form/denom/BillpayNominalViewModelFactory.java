/*
 * Dagger factory whose single stateless instance is returned by create; each get still builds a
 * new empty nominal view model.
 */
package kudo.mobile.app.billpay.form.denom;

import dagger.internal.Factory;

public final class BillpayNominalViewModelFactory implements Factory<BillpayNominalViewModel> {
  private static final BillpayNominalViewModelFactory INSTANCE = new BillpayNominalViewModelFactory();

  @Override
  public BillpayNominalViewModel get() {
    return new BillpayNominalViewModel();
  }

  public static BillpayNominalViewModelFactory create() {
    return INSTANCE;
  }
}
