/*
 * Runs a utility payment form. initInquiry takes a product or fetches it by type id, applyChild
 * stores it as selectedChild and sets up the inputs by product type, and submitInquiry validates
 * the amount and phone inputs before sending an inquiry whose outcome InquiryCallbackImpl reports
 * to the view. Event methods such as selectItem, resetItem and inputChanged keep selectedItem and
 * the view in step. submitInquiry, setMinAmount, setMaxAmount and inputChanged read selectedChild
 * without a null check, so a product must have been applied first. inquiryMode together with
 * config.isEnabled() decides whether a balance check gates the form.
 */
package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.product.utility.UtilityAmountContract.UtilityAmountView;
import kudo.mobile.app.product.utility.UtilityViews.UtilityView;
import kudo.mobile.app.product.utility.backwardcompatibility.PhoneNumberFormatter;
import kudo.mobile.app.product.utility.backwardcompatibility.ValueHolder;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class UtilityAmountPresenter extends ValueHolder<UtilityAmountView> {
    /**
     * Package-visible, like selectedChild and selectedItem, because InquiryCallbackImpl reads
     * these fields when an inquiry returns.
     */
    UtilityInteractor interactor;
    private CreditDataSource creditRepository;
    private UtilityCapabilities config;
    /**
     * Set by initInquiry. Only when config.isEnabled() is also true does checkBalance fetch the
     * balance, and in that case applyChild and validateAmount leave enabling and focusing to the
     * balance result.
     */
    private boolean inquiryMode;
    /**
     * Both limits start at 0 and change only through setMinAmount and setMaxAmount, each of which
     * rechecks the range at once.
     */
    private int minAmount;
    private int maxAmount;
    ProductsUtilityChild selectedChild;
    ProductsUtilityGrandChild selectedItem;

    /**
     * Create presenter
     *
     * @param view             UI
     * @param interactor       repository
     * @param creditDataSource credit balance source
     * @param capabilities     config
     */
    UtilityAmountPresenter(UtilityAmountView view,
                           UtilityInteractor interactor,
                           CreditDataSource creditDataSource,
                           UtilityCapabilities capabilities) {
        this.setValue(view);
        this.interactor = interactor;
        this.creditRepository = creditDataSource;
        this.config = capabilities;
    }

    /**
     * Fetch current balance
     */
    public void checkBalance() {
        // Outside inquiry mode, or with the capability off, no request is made and the balance
        // error shows at once.
        if (inquiryMode && config.isEnabled()) {
            value.hideKeyboard();
            value.showBalanceLoading();
            value.focusFirstInput();
            creditRepository.loadCreditBalance(new Callback() {
                @Override
                public void onSuccess(Object o) {
                    CreditBalance creditBalance = (CreditBalance) o;
                    // The view may be gone by the time the balance arrives, in which case nothing
                    // is shown.
                    if (hasValue()) {
                        value.hideBalanceLoading();
                        value.showBalance(creditBalance);
                        // A zero balance locks the form behind the limit warning; any other value,
                        // negative included, unlocks it.
                        if (creditBalance.getBalance() == 0) {
                            value.disableForm();
                            value.showLimitWarning();
                        } else {
                            value.hideLimitWarning();
                            value.showBalanceContainer();
                            value.enableForm();
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                    if (!hasValue()) {
                        return;
                    }
                    value.showContent();
                    // Error code 5 gets the balance error view, and every other code shows the
                    // message from the source.
                    if (i == 5) {
                        value.showBalanceError();
                    } else {
                        value.showMessage(s);
                    }
                }
            });
        } else {
            value.showBalanceError();
        }
    }

    /**
     * Subscribe to the feature discovery flag
     */
    public void subscribeFlag() {
        interactor.loadContactFeatureDiscovery(this::onFlagChanged);
    }

    private void onFlagChanged(boolean isDiscovered) {
        // The onboarding shows only while the feature is not yet discovered and a view is
        // attached.
        if (!isDiscovered && hasValue()) {
            value.showContactOnboarding();
        }
    }

    /**
     * Mark the feature discovery as shown
     */
    public void reloadHistory() {
        interactor.markDiscoveryShown();
    }

    /**
     * Validate the input and request an inquiry
     */
    public void submitInquiry() {
        // Every check runs even after one fails, so all input errors show together.
        boolean valid = true;
        if (value.getFirstInput().isEmpty()) {
            value.showFirstInputRequiredError();
            valid = false;
        }
        String numberInput = PhoneNumberFormatter.normalizePhoneNumber(value.getSecondInput());
        if (numberInput.isEmpty()) {
            value.showSecondInputRequiredError();
            valid = false;
        } else if (numberInput.length() >= 8) {
            boolean validPrefix = false;
            if (selectedChild.getTypeDetail().getValidatePrefixPhone() != null) {
                for (String prefix : selectedChild.getTypeDetail().getValidatePrefixPhone().split(",")) {
                    if (numberInput.startsWith(prefix)) {
                        validPrefix = true;
                        break;
                    }
                }
            }
            if (!validPrefix) {
                value.showSecondInputInvalidError();
                valid = false;
            }
        } else {
            value.showSecondInputInvalidError();
            valid = false;
        }
        // A type 6 product cannot be submitted without a chosen item.
        if (selectedChild.getType() == 6) {
            if (selectedItem == null) {
                value.hideKeyboard();
                value.showPickContactError();
                valid = false;
            }
        }

        if (valid) {
            // A valid form still sends no inquiry when config.isValid() routes to top-up or
            // interactor.isEnabled() shows the same-id message; the two are tested in that order.
            if (config.isValid()) {
                value.openTopUp();
            } else if (interactor.isEnabled()) {
                value.showSameIdMessage();
            } else {
                // The number is normalized again from the current input and handed to the callback
                // for the inquiry screen.
                String numberPrefix = PhoneNumberFormatter.normalizePhoneNumber(value.getSecondInput());
                String amount = value.getFirstInput();
                value.hideKeyboard();
                // With no item selected, which can happen for type 5 after resetItem, nothing is
                // sent or tracked.
                if (selectedItem != null) {
                    // An inquiry needs both a non-empty refId on the item and a non-empty inquiry
                    // URL on the product; otherwise the pending order is cleared instead.
                    if (selectedItem.getRefId() != null && !selectedItem.getRefId().isEmpty() &&
                            selectedChild.getUrlInq() != null && !selectedChild.getUrlInq().isEmpty()) {
                        value.showValidityLoading();
                        interactor.fetchInquiry(selectedChild.getUrlInq(), selectedItem.getRefId(),
                                selectedItem.getVendorId(), amount,
                                new InquiryCallbackImpl(this, numberPrefix));
                    } else {
                        value.clearPendingOrder();
                    }
                    // Tracking runs in both branches, before any inquiry result arrives.
                    value.trackFormSubmitted(selectedItem.getRefId(), selectedChild.getName());
                }
            }
        }
    }

    /**
     * Show product details page
     */
    public void openProductPage() {
        value.openRegionSearch(selectedChild);
    }

    /**
     * Set minimum limit
     *
     * @param amount limit
     */
    public void setMinAmount(int amount) {
        minAmount = amount;
        checkAmountRange();
    }

    /**
     * Set maximum limit
     *
     * @param amount limit
     */
    public void setMaxAmount(int amount) {
        maxAmount = amount;
        checkAmountRange();
    }

    /**
     * Validate amount range
     */
    private void checkAmountRange() {
        // Only type 5 products use the range. The chooser shows when maxAmount is positive and
        // minAmount exceeds 8; otherwise it hides and the chosen item is dropped. Because each
        // setter checks at once, calling setMinAmount(10) before setMaxAmount(50) first sees max
        // 0, hides the chooser and resets the item, and only then shows the chooser.
        if (selectedChild.getType() == 5) {
            if (maxAmount > 0 && minAmount > 8) {
                value.showNominalChooser();
            } else {
                value.hideNominalChooser();
                resetItem();
            }
        }
    }

    /**
     * Update number
     *
     * @param input string
     */
    public void inputChanged(String input) {
        String numberInput = PhoneNumberFormatter.normalizePhoneNumber(input);
        value.setSecondInput(numberInput);

        // For type 5, editing the number drops the chosen nominal, so its price must be picked
        // again.
        if (selectedChild.getType() == 5) {
            resetItem();
        }
    }

    /**
     * Clear errors and show the price section
     */
    public void clearSelection() {
        value.hideKeyboard();
        value.showPhoneNotRegisteredMessage();
    }

    /**
     * Clear item reference
     */
    public void resetItem() {
        selectedItem = null;
        value.hideItemPrice();
        value.trackNominalChanged();
    }

    /**
     * Show the amount error unless inquiry mode is active
     */
    public void validateAmount() {
        if (selectedChild == null) {
            return;
        }

        // In inquiry mode with the capability on, checkBalance focuses the input instead.
        if (!inquiryMode || !config.isEnabled()) {
            value.focusFirstInputDelayed();
        }
    }

    /**
     * Reset error
     */
    public void resetErrors() {
        value.hideKeyboard();
    }

    /**
     * Show the given product or load it by its type id
     *
     * @param amountValue initial input text
     * @param typeId      product type id to load
     * @param child       product, may be null
     * @param item        preselected item, may be null
     * @param appHandler  handler for the request
     * @param isInquiry   whether inquiry mode is active
     */
    public void initInquiry(String amountValue, Integer typeId,
                            final ProductsUtilityChild child,
                            final ProductsUtilityGrandChild item,
                            PausableHandler appHandler, boolean isInquiry) {
        value.trackFormOpened(amountValue);
        inquiryMode = isInquiry;
        // A given product is applied at once; otherwise the content loading state shows until the
        // fetch reports back.
        if (child != null) {
            applyChild(child, item);
        } else {
            value.showContentLoading();
            // Each callback first replaces the loading state with content. As wired here,
            // showLoading then shows the permission request message, hideLoading shows the general
            // error and showError shows the history error.
            interactor.fetchDetail(typeId, new UtilityView() {
                @Override
                public void showProduct(ProductsUtilityChild child1) {
                    applyChild(child1, item);
                    value.showContent();
                }

                @Override
                public void showLoading() {
                    value.showContent();
                    value.showRequestPermissionMessage();
                }

                @Override
                public void hideLoading() {
                    value.showContent();
                    value.showGeneralError();
                }

                @Override
                public void showMessage(String message) {
                    value.showContent();
                    value.showMessage(message);
                }

                @Override
                public void showError(String error) {
                    value.showContent();
                    value.showHistoryError();
                }
            }, appHandler);
        }
    }

    private void applyChild(ProductsUtilityChild child, ProductsUtilityGrandChild item) {
        selectedChild = child;
        // A product without type detail or items gets the no-grandchild dialog and no input setup,
        // but still sets the toolbar title.
        if (selectedChild.getTypeDetail() == null ||
                selectedChild.getItems() == null ||
                selectedChild.getItems().isEmpty()) {
            value.showNoGrandChildDialog();
        } else {
            value.showInputFields(selectedChild);
            // When a balance check applies, the form stays as it is until checkBalance enables or
            // disables it.
            if (!inquiryMode || !config.isEnabled()) {
                value.enableForm();
            }
            switch (selectedChild.getType()) {
                case 8:
                case 6:
                    // Types 6 and 8 (a region picked in the region search first) use the given
                    // item. Failing that, the first history entry that matches an item, else null.
                    selectedItem = item;
                    if (selectedItem == null) {
                        selectedItem = findDefaultItem();
                    }
                    value.showItemRow(child, selectedItem);
                    break;
                // Type 5 leaves selectedItem unchanged until selectItem is called.
                case 5:
                    value.setupNominalChooser(child);
                    break;
                // Types 7 and 4 take the first item; the check above has already ensured the list
                // is non-empty.
                case 7:
                    selectedItem = selectedChild.getItems().get(0);
                    value.showSingleInputForm(child);
                    break;
                case 4:
                    selectedItem = selectedChild.getItems().get(0);
                    value.showItemSpinner(child);
                    break;
                default:
                    // Any other type throws after the input fields were already shown, and the
                    // toolbar title is then not set.
                    throw new UnsupportedOperationException();
            }
        }
        value.setToolbarTitle(selectedChild.getName());
    }

    private ProductsUtilityGrandChild findDefaultItem() {
        for (PdamRegionSearchHistory history : interactor.getSearchHistory()) {
            ProductsUtilityGrandChild selected = findMatchingItem(selectedChild.getItems(), history);
            if (selected != null) {
                return selected;
            }
        }
        return null;
    }

    private static ProductsUtilityGrandChild findMatchingItem(List<ProductsUtilityGrandChild> items,
                                                              PdamRegionSearchHistory history) {
        // Returns the first item, in list order, whose id equals the history entry's id, or null
        // when none does.
        for (ProductsUtilityGrandChild item : items) {
            if (item.getId() == history.getId()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Select item
     *
     * @param item selected item
     */
    public void selectItem(ProductsUtilityGrandChild item) {
        selectedItem = item;
        value.hideKeyboard();
        value.showItemPrice(selectedItem);
        // item must not be null, because its price is read for tracking.
        value.trackNominalChosen(selectedItem.getPrice());
    }
}
