/*
 * Holds the form view and the voucher product, and turns form events into view calls. It reads the
 * list screen's picked index and tells the view to show it, decides whether buying is allowed, and
 * builds a one-item order from the inputs and the selected voucher before handing it back through
 * showPlaceOrder.
 */
package kudo.mobile.app.product.grab.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.grab.GrabKtp;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.rest.KudoApi;

class GrabTopUpPresenter extends ValueHolder<GrabTopUpContract.View2> {
  public static final String TAG = "b";

  private GrabVoucher voucher;

  GrabTopUpPresenter(GrabTopUpContract.View2 view, GrabVoucher voucher) {
    setValue(view);
    this.voucher = voucher;
  }

  /**
   * Ignores every result but RESULT_OK; on success it reads "voucher_selected" from the
   * "voucher_bundle" extra.
   */
  public void onVoucherPicked(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      final Bundle bundle = data.getBundleExtra("voucher_bundle");
      final int selectedVoucherIndex = bundle.getInt("voucher_selected");
      value.showSelectedVoucher(selectedVoucherIndex);
    }
  }

  public void updateButtonState(final boolean phoneValid, final boolean ktpValid,
      final boolean emailValid, final int selectedVoucherIndex) {
    // Buying is allowed only when all three fields are valid and a voucher is chosen, since -1
    // means none.
    value.setBuyEnabled(phoneValid && ktpValid
        && emailValid
        && selectedVoucherIndex != -1);
  }

  public void placeOrder(final String phone, final String ktpNumber,
      final String email, int selectedVoucherIndex) {
    PlaceOrderBody order = new PlaceOrderBody();
    // The cart id is derived by encoding the current time in milliseconds.
    order.setCartId(IdEncoder.encode(System.currentTimeMillis()));
    order.setPhone(phone);
    order.setEmail(email);

    GrabVoucher.Voucher selectedVoucher = voucher.getVouchers().get(selectedVoucherIndex);
    CartItem item = new CartItem();
    // Both the voucher id and the vendor id are parsed as ints, so a non-numeric value throws
    // NumberFormatException before the order reaches the view.
    item.setItemId(Integer.parseInt(selectedVoucher.getId()));
    item.setItemRefId(selectedVoucher.getItemReferenceId());
    item.setCommissionDetails(selectedVoucher.getCommission());
    item.setItemName(selectedVoucher.getNominal());
    item.setItemPrice(selectedVoucher.getPrice());
    // The single item is fixed at quantity one, with min, max and SKU limits all one.
    item.setQuantity(1);
    item.setMinQty(1);
    item.setMaxQty(1);
    item.setMaxSku(1);
    item.setVendorId(Integer.parseInt(voucher.getVendorId()));

    GrabKtp ktp = new GrabKtp(ktpNumber);
    // The KTP number is sent as the item's attributes, serialized to JSON through the shared Gson.
    item.setAttributes(KudoApi.gson.toJson(ktp));

    List<CartItem> items = new ArrayList<>();
    items.add(item);
    order.setItems(items);
    value.showPlaceOrder(order);
  }
}
