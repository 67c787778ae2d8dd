/*
 * Drives the checkout shipping step: it loads the cart when built, looks up or saves addresses,
 * loads province, city, district and kelurahan lists, asks for shipping costs and assembles the
 * PlaceOrderBody handed to the view. Repository calls are asynchronous, and their callbacks here
 * and in AddressFetchCallback and ShippingCostResultCallback reach the view only while
 * hideShippingOptions() returns true. Calls share state: onActivityResult or onAddressSelected set
 * selectedAddress for placeOrder, cartItems is replaced by the first load and edited by
 * placeOrder, and isAddressSelectionMode picks the path submitForm takes.
 */
package kudo.mobile.app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ShippingContract;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.MultiplePackageItemAttributes;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.entity.shipping.ShippingCostParam;
import kudo.mobile.app.entity.transaction.OnlineOrderAttributes;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.entity.transaction.PlaceOrderShippingDetails;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.product.online.shoppingcart.CartDataSource;

class CheckoutShippingPresenter extends BasePresenter<CheckoutContract.View>
{

 /**
  * Shared with the callback classes: it reads and writes cart item attributes and parses the
  * option list carried in a 2022 shipping-cost error.
  */
 final Gson gson;

 /**
  * False by default, so submitForm first runs an address lookup; AddressFetchCallback sets it on
  * an empty result so the next submit checks receiver name and email instead, and
  * cancelAddressEdit clears it.
  */
 boolean isAddressSelectionMode;

 List<ShippingAddress> addresses;

 final ContextStringResolver stringResolver;

 private static final String TAG = "h";

 private CartDataSource cartManager;

 /**
  * Must be set before placeOrder, which reads its id, phone and email without a null check.
  */
 private ShippingAddress selectedAddress;

 /**
  * Starts as an empty list so addCartItem and placeOrder work before the cart load returns; the
  * load then replaces the list, dropping items added earlier.
  */
 private List<CartItem> cartItems;

 private ShippingContract shippingRepository;

 private final OrderView inputValidator;

 CheckoutShippingPresenter(final CheckoutContract.View view, final CartDataSource cartManager,
   ShippingContract shippingRepository, final ContextStringResolver stringResolver, OrderView inputValidatorImpl, final Gson gson)
 {
  attach(view);
  this.stringResolver = stringResolver;
  this.inputValidator = inputValidatorImpl;
  this.cartManager = cartManager;
  this.shippingRepository = shippingRepository;
  this.cartItems = new ArrayList<>();
  this.gson = gson;

  if(this.view != null)
  {
   this.cartManager.loadExpandedCartItems(new CartDataSource.CartItemsCallback()
   {
    @Override
    public void onItemsLoaded(final List<CartItem> items)
    {
     cartItems = items;
     new StringBuilder("items = ").append(gson.toJson(cartItems));
     if(CheckoutShippingPresenter.this.view != null)
     {
      CheckoutShippingPresenter.this.view.showCartItems(cartItems);
     }
    }

    @Override
    public void onError(final String minimumCheckout)
    {
     CheckoutShippingPresenter.this.view.navigateBack();
    }
   });
  }
 }

 public void showAddresses()
 {
  this.view.showAddressList(addresses);
 }

 /**
  * Results other than RESULT_OK are ignored. An add_address flag wins over any bundled address;
  * otherwise the intent must carry a Parceler-wrapped address under address_selected inside the
  * address_bundle bundle, the shape AddressFetchCallback builds.
  */
 public void onActivityResult(int resultCode, Intent data)
 {
  if (resultCode == Activity.RESULT_OK)
  {
   if(data.getBooleanExtra("add_address", false))
   {
    this.view.navigateToAddressForm();
    return;
   }
   Bundle extras = data.getBundleExtra("address_bundle");
   selectedAddress = Parcels.unwrap(extras.<Parcelable>getParcelable("address_selected"));
   this.view.showShippingAddress(selectedAddress);
  }
 }

 /**
  * Copies each name and id pair of the address into the four region objects showAddressSummary
  * takes; for example, getProvince and getProvinceId fill the province. It also records the
  * address for placeOrder.
  */
 public void onAddressSelected(final String courier, final ShippingAddress address)
 {
  selectedAddress = address;
  final KudoShippingProvince kudoShippingProvince = new KudoShippingProvince();
  kudoShippingProvince.setProvinceName(selectedAddress.getProvince());
  kudoShippingProvince.setProvinceId(selectedAddress.getProvinceId());
  final KudoShippingCity kudoShippingCity = new KudoShippingCity();
  kudoShippingCity.setCityName(selectedAddress.getCity());
  kudoShippingCity.setCityId(selectedAddress.getCityId());
  final KudoShippingDistrict kudoShippingDistrict = new KudoShippingDistrict();
  kudoShippingDistrict.setDistrictName(selectedAddress.getDistrict());
  kudoShippingDistrict.setDistrictId(selectedAddress.getDistrictId());
  final KudoShippingKelurahan kudoShippingKelurahan = new KudoShippingKelurahan();
  kudoShippingKelurahan.setName(selectedAddress.getKelurahan());
  kudoShippingKelurahan.setId(selectedAddress.getKelurahanId());
  showAddressSummary(courier, kudoShippingProvince, kudoShippingCity, kudoShippingDistrict, kudoShippingKelurahan);
 }

 /**
  * Builds the order body without sending it: each cart item gets the notes and its shipping costs
  * and adds its weight to the total, then the view receives the items and a body carrying the
  * selected address's id, phone and email.
  */
 public void placeOrder(ShippingCostOption shippingCostOption, String notes, String cartId)
 {
  PlaceOrderBody placeOrderBody = new PlaceOrderBody();
  float itemWeight = 0.0f;
  int i = 0;
  for (CartItem item : cartItems)
  {
   // Multi-package attributes are used only when they parse and have a variant id; otherwise the
   // item is read as plain online-order attributes, and a fresh instance covers items with none.
   MultiplePackageItemAttributes itemAttributes = item.getAttributes(MultiplePackageItemAttributes.class, gson);
   OnlineOrderAttributes attr = itemAttributes;
   if(attr == null || TextUtils.isEmpty(itemAttributes.getVariantId()))
   {
    attr = item.getAttributes(OnlineOrderAttributes.class, gson);
   }
   if (attr == null)
   {
    attr = new OnlineOrderAttributes();
   }
   // Running total sent as the order weight; for example, items weighing 1.5 and 2.0 give 3.5.
   itemWeight += attr.getWeight();
   attr.setBuyerNotes(notes);

   // Details are paired with items by position through i, so item 0 takes details.get(0); with
   // null or empty details the item's cost fields keep their earlier values.
   if (shippingCostOption.getDetails()!=null && shippingCostOption.getDetails().size() > 0)
   {
    attr.setUniqueShippingCost(shippingCostOption.getDetails().get(i).getPrice());
    attr.setUniqueShippingCostVendor(shippingCostOption.getDetails().get(i).getPriceVendor());
   }
   // Writing back through gson is what carries the changed attributes into the item, so cartItems
   // is edited in place.
   item.setAttributes(attr, gson);
   i++;
  }
  PlaceOrderShippingDetails placeOrderShippingDetails = new PlaceOrderShippingDetails(selectedAddress.getAddressId(),
    itemWeight, shippingCostOption.getShippingType(), shippingCostOption.getService(), shippingCostOption.getPrice(),
    shippingCostOption.getPriceVendor(), true, shippingCostOption.getInsuranceCost(), shippingCostOption.getShippingDetail());
  placeOrderBody.setItems(cartItems);
  placeOrderBody.setShippingDetails(placeOrderShippingDetails);
  placeOrderBody.setPhone(selectedAddress.getPhoneNumber());
  placeOrderBody.setEmail(selectedAddress.getEmail());
  placeOrderBody.setCartId(cartId);
  view.showUpdatedCartItems(cartItems);
  view.showOrderPlaced(placeOrderBody);
 }

 public void addCartItem(CartItem item)
 {
  cartItems.add(item);
  view.clearErrorResId(cartItems.size() - 1);
 }

 public void cancelAddressEdit()
 {
  isAddressSelectionMode = false;
  view.showAddressRequired();
 }

 /**
  * Saves the address and shows the copy the repository returns; selectedAddress is not changed
  * here. Errors map as in AddressFetchCallback: codes 1 and 7 show the connection or timeout
  * string and navigate back, code 5 opens a dialog with the description appended, and other codes
  * show the description.
  */
 public void showShippingAddress(final ShippingAddress address)
 {
  view.showCheckoutFailure();
  shippingRepository.saveAddress(address, new Callback()
  {
   @Override
   public void onSuccess(Object data)
   {
    ShippingAddress newAddress = (ShippingAddress)data;
    if(hideShippingOptions())
    {
     view.resetForm();
     view.showShippingAddress(newAddress);
    }
   }

   @Override
   public void onError(int errorCode, String errorDescription)
   {
    if(hideShippingOptions())
    {
     view.resetForm();
     switch(errorCode)
     {
      case 1:
       view.setSelectedOption(stringResolver.getString(AppResources.StringIds.connectionErrorMessage), errorCode);
       view.navigateBack();
       break;
      case 5:
       String message = stringResolver.getString(AppResources.StringIds.errorDialogMessage) + "\n\n" + errorDescription;
       view.showConfirmDialog(stringResolver.getString(AppResources.StringIds.errorDialogTitle), message,
         stringResolver.getString(AppResources.StringIds.errorDialogButton), "error_dialog");
       break;
      case 7:
       view.setSelectedOption(stringResolver.getString(AppResources.StringIds.timeoutErrorMessage), errorCode);
       view.navigateBack();
       break;
      default:
       view.setSelectedOption(errorDescription, errorCode);
       break;
     }
    }
   }
  });
 }

 /**
  * Each loading state the repository reports goes to setLoading; only a report of false, while the
  * guard passes, leads to showRetry.
  */
 public void observeCheckoutState()
 {
  shippingRepository.loadContactFeature(this::setLoading);
 }

 private void setLoading(boolean isLoading)
 {
  if (!isLoading && hideShippingOptions())
  {
   view.showRetry();
  }
 }

 public void showProgress()
 {
  shippingRepository.setContactFeatureEnabled(true);
 }

 public void submitForm(final String address, final String receiverName,
   final String email)
 {
  // In selection mode the name and email checks both run, so each failing check posts its own
  // message before the form is judged.
  boolean isFormCheckValid = true;

  // Lookup mode ignores receiverName and email: valid address text starts loadAddresses with an
  // AddressFetchCallback, while invalid text only shows a toast.
  if (!isAddressSelectionMode)
  {
   boolean isTextValid = inputValidator.isTextValid(address);

   if (!isTextValid)
   {
    view.showToast(stringResolver.getString(AppResources.StringIds.invalidAddressMessage));
    return;
   }

   view.showCheckoutFailure();
   shippingRepository.loadAddresses(address, new AddressFetchCallback(this));
   return;
  }

  // The name must start with a letter and contain only letters and spaces: Abc def passes, while
  // Abc2 or a name with a leading space fails.
  if (TextUtils.isEmpty(receiverName))
  {
   isFormCheckValid = false;
   view.showInfoMessage(stringResolver.getString(AppResources.StringIds.emptyReceiverNameMessage));
  }
  else if (!Pattern.compile("[a-zA-Z][a-zA-Z ]*").matcher(receiverName).matches())
  {
   isFormCheckValid = false;
   view.showInfoMessage(stringResolver.getString(AppResources.StringIds.invalidReceiverNameMessage));
  }

  // Email is optional; null or empty passes, and only other text is checked against Android's
  // Patterns.EMAIL_ADDRESS.
  if (email != null && !email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches())
  {
   isFormCheckValid = false;
   view.clearErrorMessage(stringResolver.getString(AppResources.StringIds.invalidEmailMessage));
  }

  if (isFormCheckValid)
  {
   view.navigateToAddressForm();
   view.setSubmitEnabled(false);
   view.showCartEmpty();
  }
 }

 /**
  * Its argument goes to loadDistricts, and the callback's int argument acts as the error code.
  * Code 5 calls hideProgress, codes 1 and 7 hand the same id back to view.showMessageResId, and
  * other codes go to showMessageWithDetail.
  */
 public void showMessageResId(final int provinceId)
 {
  shippingRepository.loadDistricts(provinceId, new ShippingContract.DistrictCallback()
  {
   @Override
   public void onError(String stringResId, int textResId)
   {
    if (hideShippingOptions())
    {
     switch (textResId)
     {
      case 5:
       view.hideProgress();
       break;
      case 1:
      case 7:
       view.showMessageResId(provinceId);
       break;
      default:
       view.showMessageWithDetail(textResId, stringResId);
       break;
     }
    }
   }

   @Override
   public void onSuccess(List<KudoShippingDistrict> kudoShippingDistricts)
   {
    if (hideShippingOptions())
    {
     view.showDistricts(kudoShippingDistricts);
    }
   }
  });
 }

 /**
  * Loads provinces for view.showProvinces. Errors produce no view call, and unlike showEmptyCart
  * the success path does not consult hideShippingOptions.
  */
 public void hideProgress()
 {
  shippingRepository.loadProvinces(new ShippingContract.ProvinceCallback()
  {
   @Override
   public void onError(String errorMessage, boolean hasAlternateDict, String alternateDict, int errorCode)
   {
   }

   @Override
   public void onSuccess(List<KudoShippingProvince> provinces)
   {
    view.showProvinces(provinces);
   }
  });
 }

 /**
  * Loads provinces for showProvinceList: code 5 calls view.showProgress, codes 1 and 7 call
  * view.showEmptyCart, and other codes go to showInfoWithDetail with the code and message.
  */
 public void showEmptyCart()
 {
  shippingRepository.loadProvinces(new ShippingContract.ProvinceCallback()
  {
   @Override
   public void onError(String errorMessage, boolean hasAlternateDict, String alternateDict, int errorCode)
   {
    if (hideShippingOptions())
    {
     switch (errorCode)
     {
      case 5:
       view.showProgress();
       break;
      case 1:
      case 7:
       view.showEmptyCart();
       break;
      default:
       view.showInfoWithDetail(errorCode, errorMessage);
       break;
     }
    }
   }

   @Override
   public void onSuccess(List<KudoShippingProvince> provinces)
   {
    if (hideShippingOptions())
    {
     view.showProvinceList(provinces);
    }
   }
  });
 }

 /**
  * Loads kelurahans for the district: code 5 calls view.hideShippingOptions, codes 1 and 7 hand
  * districtId back to view.showInfoResId, and other codes go to clearErrorWithDetail.
  */
 public void showInfoResId(final int districtId)
 {
  shippingRepository.loadKelurahans(districtId, new ShippingContract.KelurahanCallback()
  {
   @Override
   public void onError(final String stringResId, final int textResId)
   {
    if (hideShippingOptions())
    {
     switch (textResId)
     {
      case 5:
       view.hideShippingOptions();
       break;
      case 1:
      case 7:
       view.showInfoResId(districtId);
       break;
      default:
       view.clearErrorWithDetail(textResId, stringResId);
       break;
     }
    }
   }

   @Override
   public void onSuccess(List<KudoShippingKelurahan> kelurahans)
   {
    if (hideShippingOptions())
    {
     view.showKelurahans(kelurahans);
    }
   }
  });
 }

 /**
  * Loads cities for the province: code 5 calls showCartLoading, codes 1 and 7 hand provinceId to
  * setPriceCount, and other codes go to showCourierError.
  */
 public void clearErrorResId(final int provinceId)
 {
  shippingRepository.loadCities(provinceId, new ShippingContract.CityCallback()
  {
   @Override
   public void onError(String stringResId, int textResId)
   {
    if (hideShippingOptions())
    {
     switch (textResId)
     {
      case 5:
       view.showCartLoading();
       break;
      case 1:
      case 7:
       view.setPriceCount(provinceId);
       break;
      default:
       view.showCourierError(textResId, stringResId);
       break;
     }
    }
   }

   @Override
   public void onSuccess(List<KudoShippingCity> cities)
   {
    if (hideShippingOptions())
    {
     view.showCities(cities);
    }
   }
  });
 }

 /**
  * Calls navigateToPayment, then reloads the cart from cartManager rather than using cartItems,
  * and requests shipping costs for the chosen region and courier; an empty cart only resets the
  * form.
  */
 public void showAddressSummary(final String courier, final KudoShippingProvince province,
   final KudoShippingCity city, final KudoShippingDistrict district, final KudoShippingKelurahan village)
 {
  view.navigateToPayment();
  cartManager.loadExpandedCartItems(new CartDataSource.CartItemsCallback()
  {
   @Override
   public void onItemsLoaded(final List<CartItem> items)
   {
    if (!items.isEmpty())
    {
     // The vendor comes from the first item only. The four lists are filled in cart order, so with
     // two items, index 1 of each list describes the second item.
     final int vendorId = items.get(0).getVendorId();
     List<String> itemRefIds = new ArrayList<>(items.size());
     List<Integer> quantities = new ArrayList<>(items.size());
     List<Integer> packQuantities = new ArrayList<>(items.size());
     List<Integer> wholesales = new ArrayList<>(items.size());
     for (int i = 0; i < items.size(); i++)
     {
      CartItem item = items.get(i);
      itemRefIds.add(item.getItemRefId());
      quantities.add(item.getQuantity());
      packQuantities.add(item.getPackQuantity());
      wholesales.add(item.getWholesale());
     }
     final ShippingCostParam param = new ShippingCostParam(vendorId, province.getProvinceId(),
       city.getCityId(), district.getDistrictId(), village.getId(), itemRefIds, quantities, courier,
       packQuantities, wholesales);
      // The region objects go to the callback so that timeout and connection errors can hand them
      // back to the view.
      shippingRepository.loadShippingCost(param,
        new ShippingCostResultCallback(CheckoutShippingPresenter.this, city, village, province, district));
    }
    else
    {
     view.resetForm();
    }
   }

   @Override
   public void onError(final String minimumCheckout)
   {
    // The loader's message is shown with the fixed code 2401.
    view.setSelectedOption(minimumCheckout, 2401);
   }
  });
 }
}
