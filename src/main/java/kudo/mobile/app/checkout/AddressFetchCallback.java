/*
 * Handles the result of the address lookup that CheckoutShippingPresenter.submitForm starts,
 * writing straight into the presenter's package-visible fields and view. Both callbacks act only
 * when presenter.hideShippingOptions() returns true, and they reset the form first. A successful
 * lookup is stored in presenter.addresses. An empty list turns on loading and switches the
 * presenter to address-selection mode. Otherwise the first address is replayed through
 * presenter.onActivityResult as if it had been picked on another screen.
 */
package kudo.mobile.app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.orderandroid.AppResources;

final class AddressFetchCallback implements Callback
{

 final CheckoutShippingPresenter presenter;

 AddressFetchCallback(CheckoutShippingPresenter presenter)
 {
  this.presenter = presenter;
 }

 @Override
 public void onSuccess(Object data)
 {
  final List<ShippingAddress> addresses = (List<ShippingAddress>)data;
  this.presenter.addresses = addresses;
  if (this.presenter.hideShippingOptions())
  {
   this.presenter.view.resetForm();
   if (addresses.isEmpty())
   {
    this.presenter.view.setLoading(true);
    this.presenter.isAddressSelectionMode = true;
   }
   else
   {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // The two keys must match what onActivityResult reads, and RESULT_OK is required or it ignores
    // the intent; with three addresses only index 0 is shown.
    bundle.putParcelable("address_selected", Parcels.wrap(addresses.get(0)));
    intent.putExtra("address_bundle", bundle);
    this.presenter.onActivityResult(Activity.RESULT_OK, intent);
   }
  }
 }

 @Override
 public void onError(int errorCode, String errorDesc)
 {
  if (this.presenter.hideShippingOptions())
  {
   this.presenter.view.resetForm();
   switch (errorCode)
   {
    // Codes without a case show errorDesc unchanged; listing default first does not change which
    // case matches.
    default:
      this.presenter.view.setSelectedOption(errorDesc, errorCode);
      break;
    case 1:
      this.presenter.view.setSelectedOption(
        this.presenter.stringResolver.getString(AppResources.StringIds.connectionErrorMessage), errorCode);
      this.presenter.view.navigateBack();
      break;
    case 5:
      this.presenter.view.showConfirmDialog(
        presenter.stringResolver.getString(AppResources.StringIds.errorDialogTitle),
        this.presenter.stringResolver.getString(AppResources.StringIds.errorDialogMessage) +"\n\n" + errorDesc,
        this.presenter.stringResolver.getString(AppResources.StringIds.errorDialogButton), "error_dialog");
      break;
    case 7:
      this.presenter.view.setSelectedOption(
        this.presenter.stringResolver.getString(AppResources.StringIds.timeoutErrorMessage), errorCode);
      this.presenter.view.navigateBack();
      break;
   }
  }
 }
}
