/*
 * Confirmation screen that reads the chosen package and the customer data from the extras and
 * fills every view itself in bindViews. Tapping buy builds a single-quantity cart item from the
 * package and attaches the customer as JSON attributes. It then wraps the item with the customer's
 * phone and email in a PlaceOrderBody and places the order with a loading indicator. Navigate up
 * simply finishes the activity.
 */
package kudo.mobile.app.product.insurance;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import java.text.ParseException;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.DateUtil;

@EActivity(R.layout.activity_insurance_confirmation)
public class InsuranceConfirmationActivityOld extends KudoActivity {

  /**
   * Received as the product type itself rather than a Parceler wrapper, so only the customer needs
   * unwrapping.
   */
  @Extra("item") ProductsUtilityChildOld item;
  @Extra("customerDataParcelable") Parcelable customerParcel;
  @Extra("selectedPackage") int selectedPackage;

  @ViewById(R.id.iv_product_logo) ImageView productLogo;
  @ViewById(R.id.tv_product_name) TextView productNameText;
  @ViewById(R.id.tv_customer_name) TextView customerNameText;
  @ViewById(R.id.tv_customer_phone) TextView customerPhoneText;
  @ViewById(R.id.tv_customer_email) TextView customerEmailText;
  @ViewById(R.id.tv_customer_gender) TextView customerGenderText;
  @ViewById(R.id.tv_customer_birthdate) TextView customerBirthDateText;
  @ViewById(R.id.tv_customer_id) TextView customerIdText;
  @ViewById(R.id.tv_total_price) TextView totalPriceText;

  @ViewById(R.id.cl_root_layout) View rootLayout;

  private ProductsUtilityGrandChildOld product;
  private InsuranceCustomer customer;

  private static final DisplayOptions placeholderOptions = new DisplayOptions.Builder().setLoadingResId(
      R.drawable.ic_placeholder_grey)
      .setCacheOnDisk(false)
      .setResetViewBeforeLoading()
      .setEmptyResId(R.drawable.ic_placeholder_grey)
      .setScaleType(ImageScaleType.FIT)
      .build();

  /**
   * Runs before the views are bound, so customer is set by the time bindViews reads it.
   */
  @AfterExtras protected final void readExtras() {
    customer = Parcels.unwrap(customerParcel);
  }

  /**
   * In the generated subclass, the layout is set only after this returns, so the title is shown
   * before any view is bound.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showActionBarTitle(getString(R.string.insurance_confirmation_activity_title), true, true);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) { // handle navigate up
      // finish is followed by the superclass call, whose result is returned.
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @AfterViews final void bindViews() {
    // product is kept in a field because confirmOrder reads it later. A selectedPackage outside
    // the list range throws here.
    product = item.getItems().get(selectedPackage);
    productNameText.setText(product.getName());
    totalPriceText.setText(NumberFormatUtils.formatCurrency(product.getPrice()));
    ImageLoader.loadImage(product.getImage(), productLogo, placeholderOptions);

    // One-based package position: index 2 gives unit "3". It is stored before confirmOrder
    // serializes the customer.
    customer.setUnit(String.valueOf(selectedPackage + 1));

    customerNameText.setText(customer.getName());
    customerPhoneText.setText(customer.getMobileNumber());
    customerEmailText.setText(customer.getEmail());
    // Only an exact match with the localized male string shows the male description. Anything else
    // shows the female one.
    customerGenderText.setText(getString(customer.getGender()
            .equals(getString(R.string.male_gender)) ? R.string.male_gender_desc
        : R.string.female_gender_desc));

    // If the stored date cannot be parsed with DateUtil's patterns, it is displayed as stored.
    try {
      String shortisedBirthDate = DateUtil.reformatDate(customer.getDateOfBirth(),
          DateUtil.shortDatePattern, DateUtil.fullDatePattern);
      customerBirthDateText.setText(shortisedBirthDate);
    } catch (ParseException e) {
      // fall back to the original date
      customerBirthDateText.setText(customer.getDateOfBirth());
    }

    customerIdText.setText(customer.getIdNumber());

    application.getAnalyticsTracker().advanceTo("INSURANCE_JIWA_KUDO_COMPLETED_CONFIRMATION_PAGE");
  }

  @SuppressWarnings("static-access") @Click(R.id.btn_buy) final void confirmOrder() {
    final CartItem cartItem = new CartItem();
    cartItem.setItemId(product.getId());
    cartItem.setItemRefId(product.getRefId());
    cartItem.setItemImageUrl(product.getImage());
    cartItem.setItemName(product.getName());
    cartItem.setItemPrice(product.getPrice());
    cartItem.setVendorId(product.getVendorId());
    // Quantity and all limits are fixed at one, so each order holds exactly one package.
    cartItem.setMaxQty(1);
    cartItem.setMinQty(1);
    cartItem.setMaxSku(1);
    cartItem.setQuantity(1);

    final String customerData = KudoApi.gson.toJson(customer);

    // The customer data, including the unit set in bindViews, travels as a JSON string in the item
    // attributes.
    cartItem.setAttributes(customerData);

    final PlaceOrderBody cart = new PlaceOrderBody();
    cart.setPhone(customer.getMobileNumber());
    cart.setEmail(customer.getEmail());

    cart.setItem(cartItem);
    // The order is placed from the root layout, and the analytics event below is recorded after
    // this call returns.
    placeOrderAndShowLoading(rootLayout, cart, false);

    application.getAnalyticsTracker().trackStateEvent("INSURANCE_JIWA_KUDO_CONFIRM_OPTION","INSURANCE_JIWA_KUDO_HOME");
  }
}
