/*
 * Confirmation screen that shows the chosen package and the customer data before purchase, driven
 * by InsurancePurchasePresenter through the ProductDetailView callbacks. Extras are unwrapped
 * after injection. bindViews then picks the package, hands it with the customer to the presenter
 * and asks it for the summary. The presenter calls back the setters, whose names do not match the
 * views they fill. Tapping buy serializes the customer to JSON for the presenter's addToCart, and
 * showOrder places the order from the root layout.
 */
package kudo.mobile.app.product.insurance;

import android.os.Parcelable;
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

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.DateUtil;

@EActivity(R.layout.activity_insurance_confirmation)
public class InsuranceConfirmationActivity extends KudoActivity
    implements ProductDetailContract.ProductDetailView {

  /**
   * Parceler-wrapped ProductsUtilityChild, unwrapped in readExtras.
   */
  @Extra("item") Parcelable itemParcel;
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

  private InsurancePurchasePresenter presenter;

  private ProductsUtilityChild item;
  private InsuranceCustomer customer;

  /**
   * A grey placeholder is shown both while loading and when the image is empty, and disk caching
   * is off.
   */
  private static final DisplayOptions placeholderOptions = new DisplayOptions.Builder().setLoadingResId(
      R.drawable.ic_placeholder_grey)
      .setCacheOnDisk(false)
      .setResetViewBeforeLoading()
      .setEmptyResId(R.drawable.ic_placeholder_grey)
      .setScaleType(ImageScaleType.FIT)
      .build();

  @AfterExtras final void readExtras() {
    item = Parcels.unwrap(itemParcel);
    customer = Parcels.unwrap(customerParcel);
  }

  /**
   * Relies on readExtras having run first, since item and customer are read here. A
   * selectedPackage outside the range of the item list makes get throw.
   */
  @AfterViews final void bindViews() {
    final ProductsUtilityGrandChild product = item.getItems().get(selectedPackage);

    presenter = new InsurancePurchasePresenter(this, product, customer);

    presenter.showSummary();

    // The unit is the one-based package position, so selectedPackage 0 is stored as "1". It is set
    // after showSummary but before confirmOrder serializes the customer.
    customer.setUnit(String.valueOf(selectedPackage + 1));

    showActionBarTitle(KudoMobileApplication_.cancelNotifications()
        .getString(R.string.insurance_confirmation_activity_title), true, true);
  }

  @Override public final void showInfoPage(String infoPageUrl) {
    productNameText.setText(infoPageUrl);
  }

  /**
   * Fills the total price view with the given value formatted as currency.
   */
  @Override public final void setRating(float rating) {
    totalPriceText.setText(NumberFormatUtils.formatCurrency(rating));
  }

  /**
   * Loads the given URL into the product logo view with the placeholder options.
   */
  @Override public final void setOriginalPrice(String url) {
    ImageLoader.loadImage(url, productLogo, placeholderOptions);
  }

  @Override public final void setCommission(String idNumber) {
    customerIdText.setText(idNumber);
  }

  @Override public final void setBrand(String email) {
    customerEmailText.setText(email);
  }

  @Override public final void setName(String name) {
    customerNameText.setText(name);
  }

  @Override public final void setDiscount(String phone) {
    customerPhoneText.setText(phone);
  }


  /**
   * Reformats the date with DateUtil's short and full patterns. On a ParseException, the
   * customer's stored date of birth is shown rather than the argument.
   */
  @Override public final void setVendorImage(String birthDate) {
    try {
      String shortisedBirthDate =
          DateUtil.reformatDate(birthDate, DateUtil.shortDatePattern, DateUtil.fullDatePattern);
      customerBirthDateText.setText(shortisedBirthDate);
    } catch (ParseException e) {
      // fall back to the original date
      customerBirthDateText.setText(customer.getDateOfBirth());
    }
  }

  @Override public final void setDescription(String gender) {
    // Any value other than the localized male string shows the female description, and a null
    // gender throws here.
    boolean male = gender.equals(getString(R.string.male_gender));
    customerGenderText.setText(male ? getString(R.string.male_gender_desc)
        : getString(R.string.female_gender_desc));
  }

  @SuppressWarnings("static-access") @Click(R.id.btn_buy) final void confirmOrder() {
    // The JSON includes the unit set in bindViews.
    final String customerData = KudoApi.gson.toJson(customer);

    presenter.addToCart(customerData);
  }

  @Override public final void showOrder(PlaceOrderBody order) {
    placeOrder(rootLayout, order);
  }

  /**
   * Only records an analytics state event. No view is changed here.
   */
  @Override public final void showBuyButton() {
    application.getAnalyticsTracker().trackStateEvent("INSURANCE_JIWA_KUDO_CONFIRM_OPTION","INSURANCE_JIWA_KUDO_HOME");
  }

  @Override public final void startApplication() {
    application.getAnalyticsTracker().advanceTo("INSURANCE_JIWA_KUDO_COMPLETED_CONFIRMATION_PAGE");
  }
}
