/*
 * Holds the form state (amount, selected bank position, account number, sender phone, token) and
 * turns three one-shot trigger events into request streams with switchMap: product load, bank
 * inquiry and order placement. Each request reads state set earlier, so the product data must be
 * stored and a bank selected before the inquiry or the order runs. The inquiry result comes back
 * through onBankDetailLoaded, which stores the bank account used by the order and emits either a
 * confirmation map or an error message. The next and bank list events only forward clicks to the
 * activity.
 */
package kudo.mobile.app.remittance.screen.mainmenu;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.ordercore.repository.PlaceOrderRequest;
import kudo.mobile.app.remittance.model.InquiryRequest;
import kudo.mobile.app.remittance.model.InquiryResponse;
import kudo.mobile.app.remittance.model.ProductGroupResponse;
import kudo.mobile.app.remittance.model.ProductItem;
import kudo.mobile.app.remittance.repository.RemittanceManager;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.SingleLiveEvent;

public class RemittanceMainMenuViewModel extends BaseViewModel {

    private LiveData<Resource<InquiryResponse>> bankDetailResult;

    private SingleLiveEvent<Void> nextEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> bankListEvent = new SingleLiveEvent<>();

    /**
     * Whole units only; setAmount drops any fraction.
     */
    private int amount;
    private String minAmountError;
    private String maxAmountError;

    /**
     * Set by the activity from the sticky LabelHolder event before the confirmation dialog
     * appears, and sent with the order.
     */
    private String token;
    private String senderPhone;
    private String accountNumber;

    private SingleLiveEvent<HashMap<String, String>> confirmEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> errorMessageEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> fetchBankEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> fetchCheckoutEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> placeOrderEvent = new SingleLiveEvent<>();

    private RemittanceManager remittanceManager;
    private LiveData<Resource<ProductGroupResponse>> checkoutResult;
    private ProductGroupResponse remittanceData;

    private PlaceOrderRequest placeOrderRequest;
    private LiveData<Resource<Order>> placeOrderResult;

    private AnalyticsTracker tracker;

    private Gson gson;

    /**
     * Set only when an inquiry passes its code check; placeOrder serializes it into the cart
     * item's attributes.
     */
    private BankTransferInfo bankAccount;

    /**
     * Holds the name of the last selected bank, exposed through getErrorMessageState.
     */
    private MutableLiveData<String> errorMessageState = new MutableLiveData<>();

    /**
     * -1 until selectBank runs; fetchBankDetail and placeOrder use it to index the product items.
     */
    private int selectedPosition = -1;




    RemittanceMainMenuViewModel(RemittanceManager remittanceManager, PlaceOrderRequest placeOrderRequest, AnalyticsTracker tracker, Gson gson) {

        this.remittanceManager = remittanceManager;
        this.placeOrderRequest = placeOrderRequest;
        this.tracker = tracker;
        this.gson = gson;

        // Each call() on a trigger runs the mapped method and switches the result to its new
        // LiveData, dropping the previous source; nothing is fetched while the result has no
        // observer.
        this.bankDetailResult = Transformations.switchMap(fetchBankEvent, this::fetchBankDetail);
        this.checkoutResult = Transformations.switchMap(fetchCheckoutEvent, this::fetchCheckout);
        this.placeOrderResult = Transformations.switchMap(placeOrderEvent, this::placeOrder);
    }

    /**
     * Requires setRemittanceData and selectBank first; sends the entered account number with the
     * chosen product's ref id.
     */
    private LiveData fetchBankDetail(Void aVoid) {
        ProductItem item = remittanceData.getItems().get(selectedPosition);
        return remittanceManager.inquire(new InquiryRequest(accountNumber, item.getRefId()));
    }

    private LiveData fetchCheckout(Void aVoid) {
        // Loads the product group for the position the manager currently holds as selected.
        return remittanceManager.getProductGroup(remittanceManager.getSelectedPosition());
    }

    /**
     * Builds the order body from the stored state: the phone after removeCountryCode, a cart item
     * for the selected product carrying the title, amount and bank account JSON, and a fresh cart
     * id. Then it places the order with the stored token.
     */
    private LiveData placeOrder(Void aVoid) {

        String customerToken = token;
        String senderPhone = removeCountryCode(this.senderPhone);

        PlaceOrderBody body = new PlaceOrderBody();
        body.setPhone(senderPhone);

        ProductItem item = remittanceData.getItems().get(selectedPosition);

        CartItem cartItem = new CartItem(item.getId(), item.getRefId(), item.getImage(), item.getName(), item.getPrice(), item.getVId(), 1, 1, 1, 1);

        RemittanceStoreOrderData orderData = new RemittanceStoreOrderData();

        orderData.setTitle(remittanceManager.getSelectedKey());
        orderData.setAmount(amount);

        cartItem.setRemittanceStoreOrderData(orderData);

        // set the bank account
        cartItem.setAttributes(gson.toJson(bankAccount));
        body.setItem(cartItem);

        // The cart id is a SHA-256 of the current millisecond time followed by the currency code,
        // so each order attempt gets a new id.
        String cartId = HashUtils.sha256(System.currentTimeMillis() + remittanceManager.getCurrencyCode());

        body.setCartId(cartId);
        body.setCategoryType(0);

        return placeOrderRequest.placeOrder(customerToken, body);
    }

    /**
     * Null or empty input gives "". Input starting with "62" loses those two characters, so
     * "62812" becomes "812"; any other input is returned unchanged.
     */
    private String removeCountryCode(String transactionCode) {

        String newString = "";

        if (!TextUtils.isEmpty(transactionCode)) {
            newString = transactionCode.replaceAll("", "");

            if (transactionCode.startsWith("62")) {
                newString = "" + newString.substring(2);
            }
        }

        return newString;
    }

    /**
     * 1 = max
     * -1 = min
     * 0 = ok
     */
    final int validateAmount() {

        // The range is inclusive: with minimum 10000 and maximum 5000000, 10000 and 5000000 give
        // 0, 9999 gives -1 and 5000001 gives 1.
        int minAmount = remittanceData.getTypeDetail().getMinTransferAmount();
        int maxAmount = remittanceData.getTypeDetail().getMaxTransferAmount();

        int status;

        if (amount >= minAmount && amount <= maxAmount) {
            status = 0;
        } else if (amount < minAmount) {
            status = -1;
        } else {
            status = 1;
        }

        // Out-of-range amounts are sent to the tracker with the amount and which side of the range
        // it fell on.
        if (status != 0) {
            Map<String, Object> dimensions = new HashMap<>();
            dimensions.put("REMITTANCE_AMOUNT", amount);
            String amountStatus = status == -1 ? "less than minimum" : "more than maximum";
            dimensions.put("REMITTANCE_AMOUNT_STATUS", amountStatus);
            tracker.trackStateMap("REMITTANCE_AMOUNT_ERROR", "REMITTANCE_SHORT_FORM", dimensions);
        }

        return status;
    }

    final void setToken(String token) {
        this.token = token;
    }

    final void requestPlaceOrder() {
        placeOrderEvent.call();
    }

    final void requestBankDetail() {
        fetchBankEvent.call();
    }

    final void requestCheckout() {
        fetchCheckoutEvent.call();
    }

    final void trackScreenView() {
        tracker.advanceTo("REMITTANCE_SHORT_FORM");
    }

    final String getCustomerName() {
        return remittanceManager.getSelectedKey();
    }

    /**
     * Depending on the response code, it either stores the returned account and emits the
     * confirmation map, or tracks an account-not-found event and emits the response message. The
     * map keys must match those read by the activity's showConfirmationDialog. setValue needs to
     * be called on the main thread.
     */
    final void onBankDetailLoaded(InquiryResponse response) {

        if ("".equals(response.getCode())) {
            bankAccount = response.getData();
            HashMap<String, String> map = new HashMap<>();
            map.put("bank_name", bankAccount.getBankName());
            map.put("account_number", bankAccount.getAccountNumber());
            map.put("account_holder", bankAccount.getAccountName());
            map.put("transfer_amount", NumberFormatUtils.formatCurrency(amount));
            map.put("sender_phone_number", senderPhone);

            confirmEvent.setValue(map);
        } else {
            String message = response.getMessage();
            tracker.trackStateEvent("REMITTANCE_ACCOUNT_NOT_FOUND", "REMITTANCE_SHORT_FORM");
            errorMessageEvent.setValue(message);
        }
    }

    final LiveData<String> getErrorMessageLiveData() {
        return errorMessageEvent;
    }

    final LiveData<Resource<InquiryResponse>> getBankDetailResult() {
        return bankDetailResult;
    }

    final LiveData<HashMap<String, String>> getBankDetailsMap() {
        return confirmEvent;
    }

    final void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    final void setRemittanceData(ProductGroupResponse remittanceData) {
        this.remittanceData = remittanceData;
    }

    final LiveData<Resource<Order>> getPlaceOrderResult() {
        return placeOrderResult;
    }

    final void setMinAmountError(String minAmountError) {
        this.minAmountError = minAmountError;
    }

    final void setMaxAmountError(String maxAmountError) {
        this.maxAmountError = maxAmountError;
    }

    final void setAmount(double amount) {
        // The cast truncates toward zero, so 999.9 becomes 999.
        this.amount = (int) amount;
    }

    /**
     * Publishes the chosen name through errorMessageState and keeps the index used to look up the
     * product in the loaded items.
     */
    final void selectBank(String value, int position) {
        errorMessageState.setValue(value);

        this.selectedPosition = position;
    }


    /**
     * Tracks the click, then fires the next event, which the activity answers by validating and
     * starting the inquiry.
     */
    public final void onNextClicked() {

        tracker.trackStateEvent("REMITTANCE_SHORT_FORM_NEXT_CLICKED", "REMITTANCE_SHORT_FORM");

        nextEvent.call();
    }

    /**
     * Fires bankListEvent, which the activity answers by showing the bank search dialog.
     */
    public final void onConfirmClicked() {
        bankListEvent.call();
    }

    final LiveData<Void> getNextEvent() {
        return nextEvent;
    }

    final LiveData<Void> getBankListEvent() {
        return bankListEvent;
    }

    final LiveData<Resource<ProductGroupResponse>> getCheckoutResult() {
        return checkoutResult;
    }

    final String getMinAmountError() {
        return minAmountError;
    }

    final String getMaxAmountError() {
        return maxAmountError;
    }

    public final LiveData<String> getErrorMessageState() {
        return errorMessageState;
    }
}
