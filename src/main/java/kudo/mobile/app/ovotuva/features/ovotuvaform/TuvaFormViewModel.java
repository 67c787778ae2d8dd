/*
 * Holds the form state behind TuvaFormActivity and turns clicks into repository calls. Two trigger
 * LiveData drive the network work through switchMap. Setting voucherTrigger fetches the vouchers
 * again, and setting orderTrigger places an order with the given body. The phone number is a plain
 * field that the activity's text watcher keeps in step, and validate checks it again both before
 * vouchers load and before an order is placed. The selected voucher decides whether the detail or
 * the list shows, and three SingleLiveEvents fire one-off view actions.
 */
package kudo.mobile.app.ovotuva.features.ovotuvaform;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.google.gson.Gson;

import java.util.Collections;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ovotuva.data.TuvaViewModel;
import kudo.mobile.app.ovotuva.entity.OvoVoucherLists;
import kudo.mobile.app.ovotuva.entity.OvoVoucherResponse;
import kudo.mobile.app.ovotuva.entity.PhoneNumberValidateEntity;
import kudo.mobile.app.ovotuva.entity.TuvaOrderAttributes;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

/**
 * State of the Tuva form: the customer's phone number, the voucher list loaded once the number is
 * valid, the chosen voucher and the order placed for it. Clicks arrive through TuvaFormBinding2.
 */
public class TuvaFormViewModel extends BaseViewModel {

  /** A number shorter than this many digits is reported as too short. */
  private static final int MIN_PHONE_LENGTH = 10;
  /**
   * Event category used for the submit analytics event.
   */
  private static final String TRACKING_CATEGORY = "OVO Tuva";

  private final TuvaViewModel repository;
  private final SessionStore preferences;
  private final AnalyticsTracker tracker;

  /**
   * Its value is never read. Each setValue, even the same TRUE again, makes switchMap call
   * fetchOvoVoucher while vouchers is observed.
   */
  private final MutableLiveData<Boolean> voucherTrigger = new MutableLiveData<>();
  private final LiveData<Resource<OvoVoucherResponse>> vouchers;
  private final MutableLiveData<PlaceOrderBody> orderTrigger = new MutableLiveData<>();
  private final LiveData<Resource<Order>> orderResult;
  private final MutableLiveData<PhoneNumberValidateEntity> phoneValidation =
      new MutableLiveData<>();
  private final MutableLiveData<OvoVoucherLists> selectedVoucher = new MutableLiveData<>();
  private final SingleLiveEvent<Void> contactEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();
  private final SingleLiveEvent<Void> editPhoneEvent = new SingleLiveEvent<>();

  /**
   * Starts empty and is never null, which validate relies on.
   */
  private String phoneNumber = "";

  public TuvaFormViewModel(TuvaViewModel repository, SessionStore preferences,
      AnalyticsTracker tracker) {
    this.repository = repository;
    this.preferences = preferences;
    this.tracker = tracker;
    // Nothing is fetched until a trigger is set and the resulting LiveData is observed.
    vouchers = Transformations.switchMap(voucherTrigger, t -> repository.fetchOvoVoucher());
    orderResult = Transformations.switchMap(orderTrigger, repository::placeOrder);
  }

  public final void setPhoneNumber(CharSequence number) {
    // Nulls become empty and outer spaces are trimmed, so ' 0812345678 ' becomes '0812345678'.
    // Inner spaces or dashes stay, and validate later rejects them as not all digits.
    phoneNumber = number == null ? "" : number.toString().trim();
  }

  public final String getPhoneNumber() {
    return phoneNumber;
  }

  /**
   * The phone field was tapped: the form goes back to editing the number.
   */
  public final void onContinueClicked() {
    // Dropping the voucher returns the activity to list mode before the field gets focus.
    selectedVoucher.setValue(null);
    editPhoneEvent.call();
  }

  /**
   * Validates the number and, when it is valid, loads the vouchers.
   */
  public final void onPhoneContinue() {
    PhoneNumberValidateEntity validation = validate(phoneNumber);
    phoneValidation.setValue(validation);
    // The validation is published in every case so the field error updates. Only a valid number
    // loads vouchers.
    if (validation.getValidStatus() == PhoneNumberValidateEntity.PHONE_NUMBER_VALID) {
      voucherTrigger.setValue(Boolean.TRUE);
    }
  }

  public final void onContactInput() {
    contactEvent.call();
  }

  /**
   * Clears the number and the chosen voucher.
   */
  public final void requestReset() {
    // Clears the number here, and the reset event makes the activity empty the input as well.
    phoneNumber = "";
    selectedVoucher.setValue(null);
    resetEvent.call();
  }

  /**
   * Drops the chosen voucher so the list shows again.
   */
  public final void onChangeDetail() {
    selectedVoucher.setValue(null);
  }

  public final void selectVoucher(OvoVoucherLists voucher) {
    selectedVoucher.setValue(voucher);
  }

  /**
   * Places the order for the chosen voucher and number. Nothing happens without a voucher or with
   * an invalid number.
   */
  public final void onSubmitClicked() {
    OvoVoucherLists voucher = selectedVoucher.getValue();
    // The number is validated again because it may have been edited after the vouchers loaded.
    if (voucher == null || validate(phoneNumber).getValidStatus()
        != PhoneNumberValidateEntity.PHONE_NUMBER_VALID) {
      return;
    }
    Gson gson = new Gson();
    TuvaOrderAttributes.Customer customer = new TuvaOrderAttributes.Customer();
    customer.setCellphoneNumber(phoneNumber);
    TuvaOrderAttributes attributes = new TuvaOrderAttributes();
    attributes.setCustomer(customer);

    // One cart item for the chosen voucher, with its id, reference id, name and price. The
    // customer's number travels in the item's attributes.
    CartItem item = new CartItem(voucher.getId(), voucher.getRefId(), null, voucher.getName(),
        voucher.getVoucherPrice(), 0, 1, 1, 1, 1);
    item.setAttributes(attributes, gson);

    PlaceOrderBody body = new PlaceOrderBody();
    // The cart id is derived from the current time in milliseconds through IdEncoder.
    body.setCartId(IdEncoder.encode(System.currentTimeMillis()));
    // Email and phone come from the agent's session, not from the form. The customer's number
    // appears only in the attributes.
    body.setEmail(preferences.getEmail());
    body.setPhone(preferences.getPhoneNumber());
    body.setItems(Collections.singletonList(item));

    // Tracked before the order is sent, so the event is recorded even when placing the order
    // fails.
    tracker.sendEvent(TRACKING_CATEGORY, "submit", voucher.getName());
    // Makes switchMap call repository.placeOrder with this body while orderResult is observed.
    orderTrigger.setValue(body);
  }

  public final LiveData<Resource<OvoVoucherResponse>> getVouchers() {
    return vouchers;
  }

  public final LiveData<Resource<Order>> getOrderResult() {
    return orderResult;
  }

  public final LiveData<PhoneNumberValidateEntity> getPhoneValidation() {
    return phoneValidation;
  }

  public final LiveData<OvoVoucherLists> getSelectedVoucher() {
    return selectedVoucher;
  }

  public final SingleLiveEvent<Void> getContactEvent() {
    return contactEvent;
  }

  public final SingleLiveEvent<Void> getResetEvent() {
    return resetEvent;
  }

  public final SingleLiveEvent<Void> getEditPhoneEvent() {
    return editPhoneEvent;
  }

  /**
   * A number is valid when it has at least MIN_PHONE_LENGTH digits and starts with 08, 628 or
   * +628.
   */
  static PhoneNumberValidateEntity validate(String number) {
    PhoneNumberValidateEntity entity = new PhoneNumberValidateEntity();
    entity.setPhoneNumber(number);
    // A single leading '+' is dropped before counting. '+628123456789' is therefore checked as
    // '628123456789', which has 12 characters and a 628 prefix and is valid.
    String digits = number.startsWith("+") ? number.substring(1) : number;
    // Length is checked first, so '081234567' (9 characters) and '12ab' are both reported as too
    // short. '0912345678' has enough digits but the wrong prefix, and '0812-345678' fails the
    // digits-only test.
    if (digits.length() < MIN_PHONE_LENGTH) {
      entity.setValidStatus(PhoneNumberValidateEntity.PHONE_NUMBER_INVALID_SHORT);
    } else if (!digits.matches("\\d+") || !(digits.startsWith("08") || digits.startsWith("628"))) {
      entity.setValidStatus(PhoneNumberValidateEntity.PHONE_NUMBER_INVALID_WRONG);
    } else {
      entity.setValidStatus(PhoneNumberValidateEntity.PHONE_NUMBER_VALID);
    }
    return entity;
  }
}
