/*
 * Drives the pulsa purchase screen: it loads the operator catalog, looks up the Vouchers entry for
 * a typed number, and checks the number before building an order for the chosen product. Results
 * go to the view held by ValueHolder, and the asynchronous callbacks act only while hasValue() is
 * true. isNewPulsaInput switches between two screen layouts throughout. selectedVoucher, filled by
 * loadVoucher, and selectedProduct must both be set before submitPhoneNumber uses them.
 */
package kudo.mobile.app.product.pulsa;

import android.view.View;

import com.google.gson.Gson;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.PurchaseReferral;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.entity.transaction.PulsaOrderAttributes;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.backwardcompatibility.TimestampFormatter;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ValueHolder;
import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherRepository;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

public final class PulsaMenuPresenter extends ValueHolder<PulsaMenuContract.PulsaMenuView> {
    final Settings2 sessionManager;
    final Gson gson;
    private final PulsaNumberChecker orderService;
    private final PulsaProductsLoader voucherRepository;
    /**
     * analyticsTracker is the VoucherRepository used for voucher lookups, and idGenerator formats
     * the cart id; selectedVoucher and selectedProduct carry the lookup and the user's choice into
     * the order.
     */
    VoucherRepository analyticsTracker;
    VoucherList selectedProduct;
    Vouchers selectedVoucher;
    TimestampFormatter idGenerator;
    boolean isNewPulsaInput;
    /**
     * Id of a voucher to preselect once the catalog loads; zero means none.
     */
    int selectedVoucherId;

    PulsaMenuPresenter(PulsaMenuContract.PulsaMenuView view, PulsaNumberChecker orderService, PulsaProductsLoader voucherRepository, Settings2 sessionManager, boolean isNewPulsaInput, int selectedVoucherId, Gson gson, TimestampFormatter idGenerator, VoucherRepository analyticsTracker) {
        this.orderService = orderService;
        setValue(view);
        this.voucherRepository = voucherRepository;
        this.sessionManager = sessionManager;
        this.isNewPulsaInput = isNewPulsaInput;
        this.selectedVoucherId = selectedVoucherId;
        this.idGenerator = idGenerator;
        this.analyticsTracker = analyticsTracker;
        this.gson = gson;
    }

    public void onStart() {
        if (!isNewPulsaInput) {
            value.disableInput();
        }
    }

    public void onResume() {
        if (!sessionManager.isDebugMode()) {
            value.showNewNumberTooltip();
            sessionManager.resetSettings();
        }
    }

    public void loadCatalog() {
        // The overlay stays up and both cards stay hidden until the callback decides which card to
        // show.
        value.showLoadingOverlay();
        value.hideProductCard();
        value.hideOperatorCard();
        String url;
        // Chooses the path passed as productId to the loader, which PulsaCatalogLoader sends to
        // getPulsaCatalog.
        if (sessionManager.isMsOrderEnabled()) {
            url = "items/ex/catalog/pulsa";
        } else {
            url="products/pulsa/";
        }
        voucherRepository.loadProducts(url, new PulsaProductsLoader.ProductsCallback<ProductsPulsa>() {
            @Override
            public void onSuccess(ProductsPulsa productsPulsa) {
                if (hasValue()) {
                    value.hideLoadingOverlay();

                    Vouchers selectedVoucher = null;
                    // Only the new layout receives the product list and the preselection; the old
                    // layout just gets the operator card.
                    if (isNewPulsaInput) {
                        value.onProductsLoaded(productsPulsa);
                        if (selectedVoucherId != 0) {
                            // The local selectedVoucher and selectedVoucherId shadow the fields,
                            // so this preselection leaves the field that submitPhoneNumber reads
                            // unchanged. The search stops at the first id match; for example, id
                            // 12 among ids 4, 12, 12 picks the second entry. A miss skips the
                            // operator display.
                            int selectedVoucherId = PulsaMenuPresenter.this.selectedVoucherId;
                            Vouchers[] vouchers = productsPulsa.getVouchers();
                            for (int index = 0; index < vouchers.length; index++) {
                                if (!(selectedVoucherId == vouchers[index].getId())) continue;
                                selectedVoucher = vouchers[index];
                                break;
                            }

                            if (selectedVoucher != null) {
                                value.showOperatorInfo(selectedVoucher.getImageThumb(), selectedVoucher.getName());
                                value.onVouchersLoaded(selectedVoucher.getVoucherLists(), selectedVoucher.getName());
                            }
                        }
                        value.showProductCard();
                    } else {
                        value.showOperatorCard();
                    }
                    // When the cache setting is off, shows the contact tooltip for the current
                    // layout and then clears the cache.
                    if (!sessionManager.isCacheEnabled()) {
                        value.showContactTooltip(isNewPulsaInput);
                        sessionManager.clearCache();
                    }
                }
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                if (hasValue()) {
                    value.hideLoadingOverlay();
                    // Codes 1, 5 and 7 are the ones PulsaCatalogLoader assigns to cancel,
                    // transport failure and retry; any other code is a server error, and its
                    // message is shown as fatal.
                    switch (errorType) {
                        case 1:
                            value.showTimeoutError();
                            break;
                        case 5:
                            value.showError(null);
                            break;
                        case 7:
                            value.showNetworkError();
                            break;
                        default:
                            value.showFatalError(errorMessage);
                    }
                }
            }
        });
    }

    public void submitPhoneNumber(boolean isLoading, boolean isFirstTransaction, String destNumber) {
        // Ignored while a request is in progress; first-time users are sent to verification
        // instead of having the number checked.
        if (isLoading) {
            return;
        }
        if (isFirstTransaction) {
            value.openVerification();
        } else {
            // Normalizes the input to a local number: non-digits are dropped, a leading 62 becomes
            // 0, and anything not starting with 0 gets a 0 prefix. For example, "+62 812-3456"
            // becomes "628123456" and then "08123456", and "812" becomes "0812". The cleaned text
            // needs at least one digit, and two when it starts with 6.
            String phone = destNumber.replaceAll(" ", "").replaceAll("[^0-9]", "");
            if (phone.charAt(0) == '6' && phone.charAt(1) == '2') {
                phone = phone.replaceFirst("62", "0");
            } else if (phone.charAt(0) != '0') {
                phone = "0".concat(String.valueOf(phone));
            }
            final String destinationNumber = phone;
            // selectedProduct must already be set, because its ref id is read without a check.
            String pricelineId = selectedProduct.getRefId();
            // The check is dated today in yyyy-MM-dd form, using the device locale.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            value.showNumberError();
            orderService.checkNumber(currentDate, phone, pricelineId, new PulsaNumberChecker.CheckNumberCallback() {
                @Override
                public void onSuccess() {
                    // A successful check shows the formatted message with the number, the voucher
                    // name and the product name; no order is built on this path.
                    if (hasValue()) {
                        value.hideLoading();
                        value.showHtmlError(destinationNumber, selectedVoucher.getName(), selectedProduct.getName());
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (hasValue()) {
                        value.hideLoading();

                        // Only error code 2007 leads to an order; any other code just hides the
                        // loading state.
                        if (errorCode == 2007) {
                            // The cart item combines the selected product's ids, price and
                            // description with the selected voucher's image and vid, and its text
                            // reads as the product description, " - ", then the number. The four
                            // trailing 1 values are passed as they stand.
                            CartItem cartItem = new CartItem(PulsaMenuPresenter.this.selectedProduct.getId(), PulsaMenuPresenter.this.selectedProduct.getRefId(),
                                    PulsaMenuPresenter.this.selectedVoucher.getImage(), PulsaMenuPresenter.this.selectedProduct.getDesc() + " - " + destinationNumber,
                                    PulsaMenuPresenter.this.selectedProduct.getPrice(), PulsaMenuPresenter.this.selectedVoucher.getVid(),
                                    1, 1, 1, 1);
                            PulsaOrderAttributes pulsaOrderAttributes = new PulsaOrderAttributes();
                            PulsaOrderAttributes.Customer customer = new PulsaOrderAttributes.Customer();
                            customer.setCellphoneNumber(destinationNumber);
                            pulsaOrderAttributes.setCustomer(customer);
                            pulsaOrderAttributes.setPurchaseReferral(new PurchaseReferral("pulsa"));
                            // Attributes carry the customer number and a "pulsa" purchase
                            // referral, and are handed to the cart item together with the injected
                            // Gson.
                            cartItem.setAttributes(pulsaOrderAttributes, gson);

                            List<CartItem> cartItemList = new ArrayList<>();
                            cartItemList.add(cartItem);

                            PlaceOrderBody placeOrderBody = new PlaceOrderBody();
                            // The cart id is the current time in milliseconds, formatted by
                            // TimestampFormatter.
                            placeOrderBody.setCartId(idGenerator.formatTimestamp(System.currentTimeMillis()));
                            placeOrderBody.setPhone(destinationNumber);
                            placeOrderBody.setItems(cartItemList);

                            value.onOrderPlaced(placeOrderBody);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    if (hasValue()) {
                        value.hideLoading();
                        value.showError(null);
                    }
                }

                // Both request hooks hide loading and then report an error: a network error at
                // start and a timeout at finish.
                @Override
                public void onRequestStart() {
                    if (hasValue()) {
                        value.hideLoading();
                        value.showNetworkError();
                    }
                }

                @Override
                public void onRequestFinish() {
                    if (hasValue()) {
                        value.hideLoading();
                        value.showTimeoutError();
                    }
                }
            });
        }
    }

    public void loadVoucher(String filter) {
        // Runs on the caller's thread, so when the first lookup misses, the one-second sleep
        // blocks whoever called, such as onPhoneNumberChanged.
        try {
            // The typed text is first resolved to a voucher name, and the lookups then use that
            // name.
            filter = analyticsTracker.resolveVoucherName(filter);
            selectedVoucher = analyticsTracker.findVoucher(filter);
            // Retry the lookup once after one second.
            if (selectedVoucher == null) {
                TimeUnit.SECONDS.sleep(1);
                selectedVoucher = analyticsTracker.findVoucher(filter);
            }
            if (selectedVoucher == null) {
                // No match: status 2 goes on the field of the current layout, the new layout also
                // resets its operator info, and submit is hidden.
                if (isNewPulsaInput) {
                    value.setProductStatus(2);
                    value.resetOperatorInfo();
                } else {
                    value.setOperatorStatus(2);
                }
                value.setSubmitVisibility(View.GONE);
            } else {
                if (isNewPulsaInput) {
                    value.clearNewNumberStatus();
                    if (selectedVoucher.getImageThumb() != null) {
                        value.showProductInfo(selectedVoucher.getImageThumb(), selectedVoucher.getName());
                    }
                } else {
                    value.clearNumberStatus();
                    if (selectedVoucher.getImageThumb() != null) {
                        value.showOperatorLogo(selectedVoucher.getImageThumb());
                    } else {
                        value.hideOperatorLogo();
                    }
                }
                // A missing or empty list is passed on as null, so the view gets one form of "no
                // vouchers"; the new layout also shows the product info again here.
                if (selectedVoucher.getVoucherLists() == null || selectedVoucher.getVoucherLists().isEmpty()) {
                    if (isNewPulsaInput) {
                        value.showProductInfo(selectedVoucher.getImageThumb(), selectedVoucher.getName());
                    }
                    value.onVouchersLoaded(null, selectedVoucher.getName());
                } else {
                    value.onVouchersLoaded(selectedVoucher.getVoucherLists(), selectedVoucher.getName());
                }
            }
            return;
        } catch (SQLException e) {
            value.showContactHint();
            return;
        } catch (InterruptedException e) {
            return;
        }
    }

    public void onPhoneNumberChanged(final String destNumber) {
        if (hasValue()) {

            // Under three characters no lookup is made, and the screen returns to its blank state
            // for the current layout.
            if (destNumber.length() < 3) {
                value.setSubmitVisibility(View.GONE);

                if (isNewPulsaInput) {
                    value.clearNewNumberStatus();
                    value.resetOperatorInfo();
                } else {
                    value.clearNumberStatus();
                    value.hideOperatorLogo();
                }
            } else {
                // The old layout keeps the number without its prefix: a leading 0 or 62 is removed
                // from the field and no lookup runs on this call, for example "0812" becomes "812"
                // and "6281" becomes "81". The new layout always looks up the text as typed.
                if (!isNewPulsaInput && destNumber.length() >= 3 && destNumber.charAt(0) == '0') {
                    value.setNumberText(destNumber.replaceFirst("0", ""));
                    value.moveCursorToEnd();
                } else if (!isNewPulsaInput && destNumber.length() >= 3 && destNumber.charAt(0) == '6' && destNumber.charAt(1) == '2') {
                    value.setNumberText(destNumber.replaceFirst("62", ""));
                    value.moveCursorToEnd();
                } else {
                    loadVoucher(destNumber);
                }
            }
        }
    }
}
