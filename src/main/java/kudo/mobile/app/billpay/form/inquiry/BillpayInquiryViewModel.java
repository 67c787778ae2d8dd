/*
 * Holds the inquiry data for the inquiry screen and turns it into display lists, a notification
 * flag and an order request. setInquiryData stores the inputs that every later method reads, so it
 * must run first. onPhoneChanged and checkPaymentStatus share a counter kept in the repository.
 * preparePlaceOrder builds a PlaceOrderBody and fires placeOrderTrigger, which the constructor's
 * switchMap turns into a repository placeOrder call exposed as orderResult.
 */
package kudo.mobile.app.billpay.form.inquiry;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.billpay.data.InquiryResultSerializer;
import kudo.mobile.app.billpay.entity.CustomerInputData;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.billpay.repository.BillPayRepository;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class BillpayInquiryViewModel extends BaseViewModel {

  private BillPayRepository repository;

  private BillpayInfo userInfo;

  private InquiryResult inquiryResult;

  private ItemUtilityGrandChild itemUtilityGrandChild;

  private CustomerInputData customerInputData;

  /**
   * Set from the product title in setInquiryData. Together with referenceId it keys the
   * repository's notification counter.
   */
  private String billpayCode;

  private int referenceId;

  private int layoutType;

  /**
   * Built by preparePlaceOrder and read by requestOrder when the trigger fires; only the latest
   * body is kept.
   */
  private PlaceOrderBody placeOrderBody;

  private SingleLiveEvent<Void> placeOrderTrigger = new SingleLiveEvent<>();

  private LiveData<Resource<Order>> orderResult;

  private MutableLiveData<Boolean> inquiryValid = new MutableLiveData<>();

  private SingleLiveEvent<List<AdditionalCustomerData>> additionalData = new SingleLiveEvent<>();
  private SingleLiveEvent<List<AdditionalCustomerData>> summaryData = new SingleLiveEvent<>();

  private ObservableField<String> phoneNumber = new ObservableField<>();

  private MutableLiveData<Boolean> showSectionOne = new MutableLiveData<>();

  private MutableLiveData<Boolean> showSectionTwo = new MutableLiveData<>();

  public BillpayInquiryViewModel(BillPayRepository repository, BillpayInfo userInfo) {
    this.repository = repository;
    this.userInfo = userInfo;
    // switchMap calls requestOrder on each trigger emission and follows only the newest request's
    // LiveData. Nothing is requested until orderResult is observed and the trigger fires.
    orderResult = Transformations.switchMap(placeOrderTrigger, v -> requestOrder());
  }

  private LiveData<Resource<Order>> requestOrder() {
    return repository.placeOrder(repository.getHeaderSignature(), placeOrderBody);
  }

  public final void setInquiryData(String productTitle, int utilityReferenceId,
                                   InquiryResult inquiryResult,
                                   ItemUtilityGrandChild itemUtilityGrandChild,
                                   CustomerInputData customerInputData, int layoutType) {
    this.referenceId = utilityReferenceId;
    this.billpayCode = productTitle;
    this.inquiryResult = inquiryResult;
    this.itemUtilityGrandChild = itemUtilityGrandChild;
    this.customerInputData = customerInputData;
    this.layoutType = layoutType;
  }

  /**
   * Dereferences inquiryResult, customerInputData, itemUtilityGrandChild and userInfo, so
   * setInquiryData must first have stored non-null values.
   */
  public final void preparePlaceOrder() {
    InquiryResult iqResult = inquiryResult;
    CustomerInputData iqCustomerInputData = customerInputData;
    ItemUtilityGrandChild iqItemUtilityGrandChild = itemUtilityGrandChild;
    BillpayInfo iqDataInfo = userInfo;
    int amount = iqResult.getPartnerPrice();
    // The whole inquiry result is serialized with InquiryResultSerializer, nulls included, and
    // attached to the cart item as its attributes.
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(InquiryResult.class, new InquiryResultSerializer())
        .serializeNulls()
        .create();
    String data = gson.toJson(iqResult);
    int itemId = iqItemUtilityGrandChild.getId();
    // Example: product code A1 and customer id 99 give the order code A1_99 and the description
    // "<desc> (99)".
    String orderCode =
        iqResult.getProductCode() + "_" + iqCustomerInputData
            .getValueCustomerId();
    String image = iqItemUtilityGrandChild.getImage();
    String description =
        iqItemUtilityGrandChild.getDesc() + " ("
            + iqCustomerInputData.getValueCustomerId() + ")";
    int qty = 1;
    int vId = iqItemUtilityGrandChild.getVId();
    int responseDelay = 1;
    int detailResponseDelay = 1;
    int submitResponseDelay = 1;
    int categoryId = 0;
    CartItem item =
        new CartItem(itemId, orderCode, image, description, amount, vId, qty, responseDelay,
            detailResponseDelay, submitResponseDelay);
    item.setAttributes(data);
    List<CartItem> filteredItems = new ArrayList<>();
    filteredItems.add(item);
    PlaceOrderBody placeOrderBody = new PlaceOrderBody();
    // The cart id is the SHA-256 of the current millisecond timestamp followed by the getBaseUrl
    // value, so calls made in different milliseconds get different ids.
    String timeStamp = String.valueOf(System.currentTimeMillis());
    String cartIdFromToken = iqDataInfo.getBaseUrl();
    String finalCartId = HashUtils.sha256(timeStamp + cartIdFromToken);
    placeOrderBody.setCartId(finalCartId);
    String phoneNumber;
    // A null or empty phone input falls back to userInfo.getSecret(). Otherwise all whitespace is
    // stripped, so "12 34" is sent as "1234".
    if (TextUtils.isEmpty(iqCustomerInputData.getValuePhoneNumber())) {
      phoneNumber = iqDataInfo.getSecret();
    } else {
      phoneNumber = iqCustomerInputData.getValuePhoneNumber().replaceAll("\\s+", "");
    }
    placeOrderBody.setPhone(phoneNumber);
    placeOrderBody.setEmail(iqDataInfo.getApiKey());
    placeOrderBody.setItems(filteredItems);
    placeOrderBody.setCategoryType(categoryId);
    // The body must be stored before call(), because requestOrder reads this field when the
    // switchMap reacts to the trigger.
    this.placeOrderBody = placeOrderBody;
    placeOrderTrigger.call();
  }

  public final LiveData<Resource<Order>> getOrderResult() {
    return orderResult;
  }


  public final void buildAdditionalData() {
    SingleLiveEvent<List<AdditionalCustomerData>> detailData = this.additionalData;
    // Each entry is copied into a new object in a new list, so the removals below leave
    // inquiryResult's own list untouched.
    List<AdditionalCustomerData> additionalCustomerData = inquiryResult.getAdditionalCustomerData();
    List<AdditionalCustomerData> arrayItem = new ArrayList<>();
    for (AdditionalCustomerData item : additionalCustomerData) {
      final AdditionalCustomerData data = new AdditionalCustomerData();
      data.setTitle(item.getTitle());
      data.setValue(item.getValue());
      arrayItem.add(data);
    }
    // Layout types 1, 3 and 4 drop specific titles; every other type keeps all entries.
    if (1 == layoutType) {
      removeAdditionalDataByTitle(arrayItem, "RP TAG PLN");
      removeAdditionalDataByTitle(arrayItem, "IDPEL");
    } else if (3 == layoutType) {
      removeAdditionalDataByTitle(arrayItem, "NO. PELANGGAN / NO. SAMBUNGAN");
    } else if (4 == layoutType) {
      removeAdditionalDataByTitle(arrayItem, "NOMOR KONTRAK");
      removeAdditionalDataByTitle(arrayItem, "NAMA KREDIT");
    }
    detailData.setValue(arrayItem);
  }

  private static void removeAdditionalDataByTitle(List<AdditionalCustomerData> additionalData,
                                                  String title) {
    // Removes only the first exact, case-sensitive title match. The break right after remove stops
    // the for-each before its iterator would throw ConcurrentModificationException.
    for (AdditionalCustomerData data : additionalData) {
      if (data.getTitle().equals(title)) {
        additionalData.remove(data);
        break;
      }
    }
  }

  public final LiveData<List<AdditionalCustomerData>> getAdditionalData() {
    return additionalData;
  }


  public final LiveData<List<AdditionalCustomerData>> getSummaryData() {
    return summaryData;
  }


  /**
   * Always publishes two rows, bill amount then admin fee, each formatted with
   * NumberFormatUtils.formatCurrency. Layouts 1 and 2 replace the default titles.
   */
  public final void buildSummaryData() {
    SingleLiveEvent<List<AdditionalCustomerData>> summaryVisibility = this.summaryData;
    List<AdditionalCustomerData> arrayItem = new ArrayList<>();
    String totalBill = "Total Tagihan";
    String totalAdminFee = "Biaya Admin";
    if (1 == layoutType) {
      totalBill = "RP TAG PLN";
      totalAdminFee = "BIAYA ADMIN";
    } else if (2 == layoutType) {
      totalBill = "NOMINAL";
      totalAdminFee = "BIAYA ADMIN";
    }

    arrayItem.add(createAdditionalData(totalBill,
        NumberFormatUtils.formatCurrency(inquiryResult.getTransactionAmount())));
    arrayItem.add(createAdditionalData(totalAdminFee,
        NumberFormatUtils.formatCurrency(inquiryResult.getAdminFee())));
    summaryVisibility.setValue(arrayItem);

  }

  public final void checkPaymentStatus() {
    // Raises the counter that onPhoneChanged compares with 3.
    repository.incrementNotificationInputCount(billpayCode, String.valueOf(referenceId));
  }

  public final MutableLiveData<Boolean> getInquiryValid() {
    return inquiryValid;
  }

  /**
   * The flag is valid only while fewer than 3 increments are stored and the message is non-empty.
   * A count of 2 with text gives true; a count of 3 gives false.
   */
  public final void onPhoneChanged(String message) {
    phoneNumber.set(message);
    int count = repository.getNotificationInputCount(billpayCode, String.valueOf(referenceId));
    boolean valid = count < 3 && !TextUtils.isEmpty(phoneNumber.get
        ());
    inquiryValid.setValue(valid);
  }

  public final ObservableField<String> getPhoneNumber() {
    return phoneNumber;
  }

  private static AdditionalCustomerData createAdditionalData(String title, String value) {
    AdditionalCustomerData data = new AdditionalCustomerData();
    data.setTitle(title);
    data.setValue(value);
    return data;
  }

  public final void resetPhoneInput() {
    repository.setHeaderSignature("");
  }

  public final MutableLiveData<Boolean> getShowSectionOne() {
    return showSectionOne;
  }

  public final MutableLiveData<Boolean> getShowSectionTwo() {
    return showSectionTwo;
  }

  /**
   * postValue delivers later on the main thread, not at once. Type 3 sets only showSectionOne and
   * leaves showSectionTwo as it was, type 4 shows both, and any other type hides both.
   */
  public final void updateSectionVisibility() {
    switch (layoutType) {
      case 3:
        showSectionOne.postValue(Boolean.TRUE);
        break;
      case 4:
        showSectionTwo.postValue(Boolean.TRUE);
        showSectionOne.postValue(Boolean.TRUE);
        break;
      default:
        showSectionOne.postValue(Boolean.FALSE);
        showSectionTwo.postValue(Boolean.FALSE);
        break;
    }
  }

}
