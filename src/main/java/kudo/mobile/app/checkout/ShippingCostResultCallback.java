/*
 * Receives the result of the shipping-cost request made in
 * CheckoutShippingPresenter.showAddressSummary and drives the presenter's view through its
 * package-visible fields. The region objects of that request are kept so that connection and
 * timeout errors can pass them back to view.showAddressSummary with the matching message. Each
 * outcome acts only while presenter.hideShippingOptions() returns true and resets the form first.
 * Successful options go to the view unchanged.
 */
package kudo.mobile.app.checkout;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.ShippingContract;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingCostDetail;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.orderandroid.AppResources;

final class ShippingCostResultCallback implements ShippingContract.ShippingCostCallback
{

 final KudoShippingProvince province;

 final KudoShippingCity city;

 final KudoShippingDistrict district;

 final KudoShippingKelurahan kelurahan;

 final CheckoutShippingPresenter presenter;

 /**
  * The parameter order (city, kelurahan, province, district) differs from the field order, so
  * callers must match it by position.
  */
 ShippingCostResultCallback(CheckoutShippingPresenter presenter, KudoShippingCity city, KudoShippingKelurahan kelurahan, KudoShippingProvince province, KudoShippingDistrict district)
 {
  this.presenter = presenter;
  this.city = city;
  this.kelurahan = kelurahan;
  this.province = province;
  this.district = district;
 }

 @Override
 public void onSuccess(final List<ShippingCostOption> options)
 {
  if (presenter.hideShippingOptions())
  {
   presenter.view.resetForm();
   presenter.view.showShippingOptions(options);
  }
 }

 @Override
 public void onError(int errorCode, String errorDesc)
 {
  if (presenter.hideShippingOptions())
  {
   presenter.view.resetForm();
   // There is no default branch: any other code only resets the form.
   switch (errorCode)
   {
    // Both codes show the generic error dialog; unlike the address callbacks, this path does not
    // append errorDesc.
    case 5:
    case 2036:
      presenter.view.showConfirmDialog(
        presenter.stringResolver.getString(AppResources.StringIds.errorDialogTitle),
        presenter.stringResolver.getString(AppResources.StringIds.errorDialogMessage),
        presenter.stringResolver.getString(AppResources.StringIds.errorDialogButton), "error_dialog");
      break;
    case 7:
      presenter.view.showAddressSummary(presenter.stringResolver.getString(AppResources.StringIds.timeoutErrorMessage), this.province,
        this.city, this.district, this.kelurahan);
      break;
    case 1:
      presenter.view.showAddressSummary(presenter.stringResolver.getString(AppResources.StringIds.connectionErrorMessage), province,
        city, district, kelurahan);
      break;
    // Calls hideCartLoading before showCheckoutSuccess; errorDesc is not used.
    case 2021:
      presenter.view.hideCartLoading();
      presenter.view.showCheckoutSuccess();
      break;
    case 2022:
      // The error description carries the shipping options; items priced at -1 are passed on to the view
      List<String> shippingOptions = new ArrayList<>();
      Type type = new TypeToken<List<ShippingCostOption>>(){}.getType();
      // errorDesc is read as a JSON array of options; text that is not valid JSON makes Gson throw
      // JsonSyntaxException, which this method does not catch.
      List<ShippingCostOption> shippingCostOptions = presenter.gson.fromJson(errorDesc, type);
      // Only a single-option response is inspected. Prices are compared with nearlyEqual, so
      // values within tolerance of -1 also count. Gson returns null for an empty errorDesc, which
      // then falls through to the last branch.
      if (shippingCostOptions != null && shippingCostOptions.size() == 1)
      {
       // For one option whose details are priced 12000, -1 and -1 for items a, b and c, the view
       // receives [b, c] along with the stored city and kelurahan.
       for (ShippingCostDetail detail : shippingCostOptions.get(0).getDetails())
       {
        if (DoubleUtils.nearlyEqual(detail.getPrice(), -1.0))
        {
         shippingOptions.add(detail.getItemId());
        }
       }
       presenter.view.showPostalCodes(shippingOptions, city, kelurahan);
      }
      else if (errorCode == 2036)
      {
       presenter.view.showConfirmDialog(
         presenter.stringResolver.getString(AppResources.StringIds.errorDialogTitle),
         presenter.stringResolver.getString(AppResources.StringIds.errorDialogMessage),
         presenter.stringResolver.getString(AppResources.StringIds.errorDialogButton), "error_dialog");
      }
      else
      {
       // Also reached with two or more options; the JSON text itself becomes the message.
       presenter.view.setSelectedOption(errorDesc, errorCode);
      }
      break;
   }
  }
 }
}
