/*
 * Declares what the pulsa menu presenter can ask of its screen: the number input and its statuses,
 * operator and product cards, tooltips, loading states, several error variants, and hand-offs when
 * products or vouchers load or an order is placed.
 */
package kudo.mobile.app.product.pulsa;

import java.util.List;

import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.product.pulsa.entity.VoucherList;

/**
 * Holds the view contract that PulsaMenuActivity implements and PulsaMenuPresenter drives.
 */
public final class PulsaMenuContract {

  /**
   * Package-private like PulsaAmountViewCallback, so any implementation must live in this package.
   */
  interface PulsaMenuView {

    void clearNewNumberStatus();

    void clearNumberStatus();

    void disableInput();

    void hideLoading();

    void hideLoadingOverlay();

    void hideOperatorCard();

    void hideOperatorLogo();

    void hideProductCard();

    void hideProgress();

    void moveCursorToEnd();

    void onOrderPlaced(PlaceOrderBody body);

    void onProductsLoaded(ProductsPulsa productsData);

    void onVouchersLoaded(List<VoucherList> vouchers, String categoryName);

    void openVerification();

    void resetOperatorInfo();

    void setNumberText(String number);

    /**
     * The contract puts no range on this int, nor on those of setProductStatus and
     * setSubmitVisibility; the implementation decides which values it accepts.
     */
    void setOperatorStatus(int error);

    void setProductStatus(int error);

    void setSubmitVisibility(int visibility);

    void showContactHint();

    void showContactTooltip(boolean forNewInput);

    void showError(String message);

    void showFatalError(String message);

    void showHtmlError(String title1, String title2, String url);

    void showLoadingOverlay();

    void showNetworkError();

    void showNewNumberTooltip();

    void showNumberError();

    void showOperatorCard();

    void showOperatorInfo(String logoUrl, String name);

    void showOperatorLogo(String logoUrl);

    void showProductCard();

    void showProductInfo(String logoUrl, String name);

    void showTimeoutError();
  }
}
