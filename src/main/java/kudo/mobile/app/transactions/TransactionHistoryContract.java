package kudo.mobile.app.transactions;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.orderandroid.backwardcompatibility.OrderListContracts;

/**
 * Wires up the View-Presenter interfaces used in the "transaction history" views.
 */
public interface TransactionHistoryContract {

  /**
   * The view interface tied up to the transaction history page.
   */
  interface TransactionHistoryView extends OrderListContracts.OrderListView {

    /**
     * Called once every returned item has been added to the cart.
     */
    void showReorderItems(final Order order, final List<OnlineShopItem> restis);

    void showCompletedOrder(Order order);

    void showOrderHeader(Order order);

    /**
     * Shown instead of any order detail when the order is hidden.
     */
    void showHiddenOrder();

    void showReorderSuccess();

    void showOrders();

    void showAuthError();

    /**
     * These four, plus showAuthError, each report a particular exception thrown while adding a
     * reordered item to the cart.
     */
    void showItemUnavailable();

    void showOutOfStock();

    void showItemLimit();

    void showWholesaleError();

    /**
     * Shown when the first item of the order has status 1.
     */
    void showPendingOrder(final Order order);
  }

  /**
   * The presenter interface tied up to the transaction history page.
   */
  interface OrderActionListener extends OrderListContracts.OrderListPresenter {

    void onOrderClicked(Order order);

    void onReorderClicked(Order order);
  }
}
