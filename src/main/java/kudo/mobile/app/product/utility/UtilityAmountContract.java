package kudo.mobile.app.product.utility;

import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

/**
 * Holds the view interface for the amount screen. UtilityAmountPresenter drives it through value.
 */
public final class UtilityAmountContract {
    /**
     * Package-private, so only classes in this package implement or call it.
     */
    interface UtilityAmountView {
        void showEmptyState();

        void showProductDetail(ProductsUtilityChild child);

        void hideItemSelector();

        void showPriceSection();

        void showProductWithItem(ProductsUtilityChild child, ProductsUtilityGrandChild tChildGrand);

        void showProductPage(ProductsUtilityChild child);

        void showTypeSelection(ProductsUtilityChild child);

        void showBalanceLoading();

        /**
         * Always called before showZeroBalance or showBalanceInfo, never in place of them.
         */
        void showBalance(CreditBalance creditBalance);

        void showBalanceProgress();

        void hideBalanceProgress();

        void setTitle(String label);

        void showAmountInput();

        void showSelectedItem(ProductsUtilityGrandChild tChildGrand);

        void showInquiryInfo(String refId, String productName);

        void showPaymentConfirmation(String phoneNumber, String customerName, String productName, ProductsUtilityGrandChild item);

        void showCustomerInput(ProductsUtilityChild utilityChild);

        /**
         * Must not return null, because the presenter calls isEmpty on the result.
         */
        String getInputValue();

        void showInvalidInput();

        /**
         * The raw text is normalized by PhoneNumberFormatter before any check.
         */
        String getPhoneNumber();

        /**
         * Called when the normalized number is empty. No invalid-phone error is shown in that
         * case.
         */
        void clearPhoneInput();

        void showInvalidPhone();

        void showValidationError();

        void showLimitWarning();

        void showAmountError();

        /**
         * Receives the selected item's price.
         */
        void showPrice(float price);

        void showInsufficientDeposit();

        void showSearchProgress();

        void hideProgress();

        void showErrorMessage(String responseMessage);

        void showNoSearchResult();

        void setInputText(String numberPrefix);

        void showSearchLoading();

        void hideLimitWarning();

        void showRequestProgress();

        void hideRequestProgress();

        /**
         * Receives the server response code along with its message.
         */
        void showErrorCode(int responseCode, String responseMessage);

        /**
         * Used for products of type 7.
         */
        void showTypeSeven(ProductsUtilityChild productsUtilityChild);

        void clearErrors();

        void showZeroBalance();

        void hideBalanceAction();

        void showBalanceInfo();

        void showBalanceActions();

        void showBalanceWarning();

        void showServiceUnavailable();

        void showRetry();

        void showPhoneNumber(String formattedNumber);

        void showLimitExceeded();

        void hideProductDetail();

        void clearInput();
    }
}
