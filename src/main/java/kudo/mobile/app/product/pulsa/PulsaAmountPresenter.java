/*
 * Runs the pulsa purchase logic and reports to a view callback held as value. showVouchers or
 * selectVoucher set the selected voucher. submitPurchase validates the input and calls
 * checkNumber, and the service's answer either reports an existing order or builds a
 * PlaceOrderBody for payment. loadVouchers finds the operator for a phone number, and
 * checkCreditBalance loads the balance to enable or disable the action. Voucher state is shared
 * between calls, so showVouchers must run before submitPurchase, checkNumber or showVoucherName
 * read it.
 */
package kudo.mobile.app.product.pulsa;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.entity.transaction.PulsaOrderAttributes;
import kudo.mobile.app.prefs.IdEncoder;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.ContactNumberUtils;
import kudo.mobile.app.util.PhoneFormatter;

public class PulsaAmountPresenter extends ValueHolder<PulsaAmountView.PulsaAmountViewCallback> {

    private static final String TAG = "d";

    private CreditDataSource creditRepository;
    private PulsaNumberChecker checkNumberService;
    /**
     * Set by submitPurchase and encoded into the order's cart id. It is zero if checkNumber runs
     * without an earlier submitPurchase.
     */
    private long selectionTimestamp;
    private Vouchers vouchers;
    private VoucherList selectedVoucher;
    private int categoryType;

    private List<VoucherList> voucherLists;

    PulsaAmountPresenter(final PulsaAmountView.PulsaAmountViewCallback callback,
                         final PulsaNumberChecker checkNumberService,
                         final CreditDataSource creditRepository,
                         final int categoryType) {
        // The callback becomes value, which receives every view call made here.
        setValue(callback);
        this.checkNumberService = checkNumberService;
        this.creditRepository = creditRepository;
        this.categoryType = categoryType;
    }

    public final void submitPurchase(
            final boolean isProgress,
            final boolean loggedIn,
            final String phoneNumber,
            final boolean contactEditText,
            final long startTime) {
        // The checks run in this order and stop at the first match: a request already in progress,
        // an empty number, a mismatched contact field, then loggedIn being true, which shows the
        // login screen.
        if (isProgress) {
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            // Edit text is empty
            value.showPriceRequiredError();
            return;
        }

        if (!contactEditText) {
            value.showPhoneMismatch();
            return;
        }

        if (loggedIn) {
            value.showLoginScreen();
            return;
        }

        value.showLoadingMessage();
        // Needs vouchers and selectedVoucher to be set already, or it throws NullPointerException.
        value.trackCreateTransaction(vouchers.getName(),
                selectedVoucher.getRefId());
        this.selectionTimestamp = startTime;

        checkNumber(phoneNumber);
    }

    public final void checkNumber(final String phoneNumber) {
        final String voucherId = selectedVoucher.getRefId();
        // Today's local date as yyyy-MM-dd, sent with the number and the selected voucher's ref
        // id.
        final String currentDateString = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
        checkNumberService.checkNumber(currentDateString, phoneNumber, voucherId, new PulsaNumberChecker.CheckNumberCallback() {
            @Override
            public final void onSuccess() {
                // Every outcome calls refreshView before its own message. Success here means the
                // service reports an existing order, which is shown as already ordered.
                value.refreshView();
                value.showAlreadyOrdered(phoneNumber, vouchers.getName(), selectedVoucher.getName());
            }

            @Override
            public final void onError(final int errorCode) {
                value.refreshView();
                // Only error code 2007 leads on to payment; any other error code just refreshes
                // the view.
                if (2007 == errorCode) {
                    // The description is the voucher description followed by the number in
                    // brackets. For example, desc "Ten" and number 0812 give "Ten (0812)".
                    final CartItem item = new CartItem(selectedVoucher.getId(),
                            selectedVoucher.getRefId(),
                            vouchers.getImage(),
                            selectedVoucher.getDesc() + " (" + phoneNumber + ")",
                            selectedVoucher.getPrice(),
                            vouchers.getVid(),
                            1,
                            1,
                            1,
                            1);

                    final PulsaOrderAttributes attributes = new PulsaOrderAttributes();
                    final PulsaOrderAttributes.Customer customer = new PulsaOrderAttributes.Customer();
                    customer.setCellphoneNumber(phoneNumber);

                    attributes.setCustomer(customer);
                    attributes.setPurchaseReferral(new PurchaseReferral("pulsa"));

                    // The attributes are serialized with the shared KudoApi gson instance.
                    item.setAttributes(attributes, KudoApi.gson);

                    final List<CartItem> listItems = new ArrayList<>();
                    listItems.add(item);

                    final PlaceOrderBody placeOrder = new PlaceOrderBody();
                    // The cart id is encoded from the timestamp that submitPurchase saved.
                    placeOrder.setCartId(IdEncoder.encode(selectionTimestamp));
                    placeOrder.setPhone(phoneNumber);
                    placeOrder.setItems(listItems);
                    placeOrder.setCategoryType(categoryType);

                    value.showPaymentScreen(placeOrder);
                }
            }

            @Override
            public final void onFailure() {
                value.refreshView();
                value.showError((String) null);
            }

            @Override
            public final void onRequestStart() {
                // This hook is driven by retry events and shows the no-internet notice;
                // onRequestFinish below shows the timeout notice.
                value.refreshView();
                value.showNoInternet();
            }

            @Override
            public final void onRequestFinish() {
                value.refreshView();
                value.showTimeout();
            }
        });
    }

    public final void selectVoucher(final VoucherList voucher) {
        selectedVoucher = voucher;
        value.showPrice(voucher.getName(), voucher.getPrice());
    }

    public final void showVouchers(final Vouchers vouchers) {
        this.vouchers = vouchers;
        this.voucherLists = this.vouchers.getVoucherLists();
        // A null or empty list shows maintenance and leaves selectedVoucher unchanged.
        if (this.voucherLists == null || this.voucherLists.isEmpty()) {
            value.showMaintenance(vouchers.getName());
        } else {
            // The first voucher becomes the selection, but the form shows the lowest price of them
            // all. For example, prices 10500, 5500 and 25500 select the first voucher and show
            // 5500 as the starting amount.
            selectedVoucher = this.voucherLists.get(0);

            // Initial display with first voucher
            float price = Float.MAX_VALUE;
            for (VoucherList voucherList : this.voucherLists) {
                if (price > voucherList.getPrice()) {
                    price = voucherList.getPrice();
                }
            }
            value.showAmountForm(this.vouchers.getName(), this.vouchers.getImage(), price);
            value.showPrice(selectedVoucher.getName(), selectedVoucher.getPrice());
        }
    }

    public final void reloadVouchers() {
        value.closeScreen();
    }

    public final void showVoucherName() {
        value.showOperatorDialog(vouchers.getName());
    }

    public final void loadVouchers(final String phoneNumber) {
        // The normalized number is used for the lookup and in every message below.
        final String contactNumber = PhoneFormatter.normalizePhoneNumber(phoneNumber);

        try {
            final Vouchers vouchers = ContactNumberUtils.findVouchers(contactNumber);

            // There are three outcomes. Vouchers with items close this screen and open the detail,
            // an empty or null list shows maintenance, and no match shows operator not found. A
            // SQLException shows a search error.
            if (vouchers != null) {
                // Voucher for phone has been found
                if (vouchers.getVoucherLists() != null && !vouchers.getVoucherLists().isEmpty()) {
                    value.closeScreen();
                    value.openVoucherDetail(contactNumber, vouchers);
                } else {
                    value.showMaintenance(vouchers.getName());
                }
            } else {
                // Voucher for phone is not found
                value.showOperatorNotFound();
            }
        } catch (SQLException e) {
            value.showSearchError(contactNumber);
        }
    }

    public final void checkCreditBalance(boolean intentTrigger) {
        // The balance loads only when triggered and the account passes isTypeOne. Otherwise the
        // amount loading indicator is hidden at once.
        if (intentTrigger && AccountUtils.isTypeOne()) {
            value.showBalanceLoading();
            value.showBalanceProgress();

            creditRepository.loadCreditBalance(new Callback<CreditBalance>() {
                @Override
                public final void onSuccess(CreditBalance result) {
                    value.hideBalanceProgress();
                    value.showBalance(result);
                    // A balance of exactly zero disables the action and shows the PPOB message.
                    // Any other value enables it and hides the message.
                    if (result.getBalance() == 0) {
                        value.disableAction();
                        value.showPpobMessage();
                    } else {
                        value.enableAction();
                        value.hidePpobMessage();
                    }
                }

                @Override
                public final void onError(int code, String errorMessage) {
                    // Only error code 5 hides the amount loading; other codes leave the progress
                    // views as they are.
                    if (code == 5) {
                        value.hideAmountLoading();
                    }
                }
            });
        } else {
            value.hideAmountLoading();
        }
    }
}
