/*
 * Declares the callbacks the top-up presenter uses to move the form to a chosen voucher, hand over
 * a built order and switch the buy button.
 */
package kudo.mobile.app.product.grab.topup;

import kudo.mobile.app.entity.transaction.PlaceOrderBody;

interface GrabTopUpContract {

  interface View2 {
    void showSelectedVoucher(int position);

    void showPlaceOrder(PlaceOrderBody order);

    void setBuyEnabled(boolean enable);
  }
}
