/*
 * Declares the view operations UtilityAmountPresenter uses to render a utility payment form:
 * product and item setup, balance and limit state, input errors, inquiry progress and analytics
 * tracking. The presenter makes its UI changes through this interface and reads both text inputs
 * back from it.
 */
package kudo.mobile.app.product.utility;

import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class UtilityAmountContract {
    interface UtilityAmountView {
        void showNoGrandChildDialog();

        void showInputFields(ProductsUtilityChild child);

        void trackNominalChanged();

        void showPhoneNotRegisteredMessage();

        void showItemRow(ProductsUtilityChild child, ProductsUtilityGrandChild tChildGrand);

        void openRegionSearch(ProductsUtilityChild child);

        void showItemSpinner(ProductsUtilityChild child);

        void showBalanceLoading();

        /**
         * Always called before disableForm or hideLimitWarning, never in place of them.
         */
        void showBalance(CreditBalance creditBalance);

        void focusFirstInput();

        void hideBalanceLoading();

        void setToolbarTitle(String label);

        void enableForm();

        void showItemPrice(ProductsUtilityGrandChild tChildGrand);

        void trackFormSubmitted(String refId, String productName);

        /**
         * InquiryCallbackImpl passes the loaded inquiry value as customerName.
         */
        void openInquiry(String phoneNumber, String customerName, String productName, ProductsUtilityGrandChild item);

        void setupNominalChooser(ProductsUtilityChild utilityChild);

        /**
         * Read as the amount by submitInquiry, which calls isEmpty on it, so it must not return
         * null.
         */
        String getFirstInput();

        void showFirstInputRequiredError();

        /**
         * The presenter normalizes this with PhoneNumberFormatter before checking its length and
         * prefix, so it must not return null either.
         */
        String getSecondInput();

        void showSecondInputRequiredError();

        void showSecondInputInvalidError();

        void showPickContactError();

        void showNominalChooser();

        void focusFirstInputDelayed();

        void trackNominalChosen(float price);

        void openTopUp();

        void showRequestPermissionMessage();

        void showContent();

        void showMessage(String responseMessage);

        void showHistoryError();

        void trackFormOpened(String numberPrefix);

        void showContentLoading();

        void hideNominalChooser();

        void showValidityLoading();

        void hideValidityLoading();

        void showErrorDialog(int responseCode, String responseMessage);

        void showSingleInputForm(ProductsUtilityChild productsUtilityChild);

        void hideKeyboard();

        void disableForm();

        void showLimitWarning();

        void hideLimitWarning();

        void showBalanceContainer();

        void showContactOnboarding();

        void showBalanceError();

        void showGeneralError();

        /**
         * inputChanged writes the normalized number back through this.
         */
        void setSecondInput(String formattedNumber);

        void showSameIdMessage();

        void hideItemPrice();

        /**
         * Called when a valid submit has an item but lacks a refId or an inquiry URL.
         */
        void clearPendingOrder();
    }
}
