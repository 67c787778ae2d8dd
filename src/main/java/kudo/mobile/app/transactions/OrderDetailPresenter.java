package kudo.mobile.app.transactions;

import java.util.List;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.entity.shipping.ShippingDetails;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.event.IntHolder;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;
import kudo.mobile.app.orderandroid.data.OrderView;

/**
 * The presenter that takes care of processing user actions in the transaction order detail page.
 */
class OrderDetailPresenter extends BasePresenter<TransactionDetailContract.View2>
    implements TransactionDetailContract.Presenter {

  /**
   * The datasource responsible for retrieving order detail data.
   */
  final OrderTransactionService orderRepository;
  /**
   * The current order information that is shown in this page.
   */
  protected Order currentOrder;
  /**
   * Whether or not a voucher code will be used in this order.
   */
  boolean useVoucher;
  /**
   * The code of the voucher that will be applied in this current order, if any.
   */
  String voucherCode = "";
  /**
   * The provider of user-specific context values used by this presenter.
   */
  protected final OrderView preferences;

  /**
   * Creates the presenter.
   * @param view The view that is responsible for actually updating the UI based on this
   * presenter's decisions.
   * @param orderRepository The datasource responsible for retrieving order detail data.
   * @param preferences The provider of user-specific context values.
   */
  OrderDetailPresenter(TransactionDetailContract.View2 view, OrderTransactionService orderRepository,
      OrderView preferences) {
    attach(view);
    this.orderRepository = orderRepository;
    this.preferences = preferences;
  }

  @Override
  public final void loadOrder(final String orderId, final Order order) {
    // A non-null order is shown as is and orderId is ignored; orderId is fetched only when order
    // is null, and nothing happens when both are null.
    if (order != null) {
      currentOrder = order;
      view.showEmptyState();
      view.showOrder(order);
      view.trackEvent(buildPayload(currentOrder));
      validateWholesalePrices(order);
    } else if (orderId != null) {
      view.showLoading();
      // Only the fetched path resets the form before showing the order.
      orderRepository.loadOrderDetail(orderId, new OrderTransactionService.OrderDetailCallback() {
        @Override
        public void onDetailLoaded(Order order) {
          currentOrder = order;
          view.resetForm();
          view.showEmptyState();
          view.showOrder(order);
          view.trackEvent(buildPayload(order));
          validateWholesalePrices(order);
        }

        @Override
        public void onDetailError(int status, String message) {
          // currentOrder keeps its previous value when the fetch fails.
          view.resetForm();
          view.showErrorMessage(status, message);
        }
      });
    }
  }

  @Override
  public final void showPaymentUrl(String url) {
    // A null or empty url hides the content; any other url opens a dialog chosen by network
    // availability.
    if (url != null && !url.isEmpty()) {
      if (preferences.isNetworkAvailable()) {
        view.showRefundDialog();
      } else {
        view.showPaymentDialog();
      }
    } else {
      view.hideContent();
    }
  }

  @Override
  public final void showPaymentOption(IntHolder paymentOption) {
    // Values other than 1, 2 and 3 are ignored. Each check reports through a method reference that
    // gets the accessibility result.
    switch (paymentOption.getValue()) {
      case 1:
        orderRepository.checkTokenFeature(this::showCancelDialog);
        break;

      case 2:
        orderRepository.checkDownloadFeature(this::showPendingDialog);
        break;

      case 3:
        orderRepository.checkPaymentFeature(this::showPaymentDialog);
        break;

      default:
        break;
    }
  }

  /**
   * Notifies the view when the checked feature is accessible.
   * @param accessible Whether or not the checked feature is accessible.
   */
  private void showPendingDialog(boolean accessible) {
    // The view is notified only when the feature is accessible and hideShippingOptions() also
    // returns true.
    if (accessible && hideShippingOptions()) {
      view.showCancelled();
    }
  }

  /**
   * Notifies the view when the checked feature is accessible.
   * @param accessible Whether or not the checked feature is accessible.
   */
  private void showCancelDialog(boolean accessible) {
    if (accessible && hideShippingOptions()) {
      view.showSuccessMessage();
    }
  }

  /**
   * Notifies the view when the checked feature is accessible.
   * @param accessible Whether or not the checked feature is accessible.
   */
  private void showPaymentDialog(boolean accessible) {
    if (accessible && hideShippingOptions()) {
      view.showPaymentPending();
    }
  }

  @Override
  public void showError(String message) {
    // Do nothing
  }

  @Override
  public void showProgress() {
    // Do nothing
  }

  @Override
  public final void onLoadFailed() {
    // Each of these three callbacks turns off one feature flag in the repository.
    orderRepository.setDownloadFeatureEnabled(false);
  }

  @Override
  public final void showSuccess() {
    orderRepository.setTokenFeatureEnabled(false);
  }

  @Override
  public final void showFailure() {
    orderRepository.setPaymentFeatureEnabled(false);
  }

  /**
   * Builds a tracking payload based on the given order for convenient dispatching to the analytics
   * system.
   * @param order The order to be used as a tracking payload.
   * @return A tracking payload that is compatible with the analytics system
   */
  final AnalyticsPayload buildPayload(Order order) {
    AnalyticsPayload payload = new AnalyticsPayload(preferences.getErrorText());
    boolean wholesale = false;
    double transactionPrice = 0.0;
    int totalQuantity = 0;
    // The item list must not be null, since the loop below iterates it directly.
    List<OrderItem> orderItems = order.getOrderItems();
    for (OrderItem item : orderItems) {
      // Once any item has a nonzero wholesale value, the flag stays true.
      if ((item.getWholesale() != 0) && !wholesale) {
        wholesale = true;
      }
      // The shop item id is used when the item id is 0.
      payload.addItemId((item.getItemId() != 0) ? item.getItemId() : item.getShopItemId());
      // Quantity is cast to double before multiplying; price 2500.0 with quantity 3 adds 7500.0.
      transactionPrice += item.getPrice() * (double) item.getQuantity();
      totalQuantity += item.getQuantity();
      // Overwritten on every item, so the last item's vendor is kept; an empty list never sets it.
      payload.setVendorId(item.getItemVendorId());
    }
    payload.addExtraParam("contain_wholesale", wholesale);
    payload.multiple();
    payload.addExtraParam("order_subtotal", transactionPrice);
    // The item count is the number of lines, while the quantity count sums their quantities: two
    // lines of 3 and 2 give 2 and 5.
    payload.addExtraParam("order_item_count", orderItems.size());
    payload.addExtraParam("order_item_quantity_count", totalQuantity);
    payload.addExtraParam("order_reference_id", order.getReference());
    // getId() is the fallback when getOrderId() is 0.
    if (order.getOrderId() == 0) {
      payload.addExtraParam("order_id", order.getId());
    } else {
      payload.addExtraParam("order_id", order.getOrderId());
    }
    payload.addExtraParam("order_split_id", order.getOrderSplitId());
    ShippingDetails shippingDetails = order.getShippingDetails();
    // Shipping parameters are left out when there are no shipping details.
    if (shippingDetails != null) {
      payload.addExtraParam("order_shipping_courier", shippingDetails.getCourier());
      payload.addExtraParam("order_shipping_cost", shippingDetails.getShippingCost());
      payload.addExtraParam("order_customer_detail", shippingDetails.getPhoneNumber());
    }
    if (useVoucher) {
      payload.addExtraParam("voucher_code", voucherCode);
    }
    return payload;
  }

  /**
   * Validates the current wholesale prices against the retail prices. If the retail price of a
   * wholesale item differs from its price, then this tells the view to show a voucher error.
   * @param order The order to validate.
   */
  private void validateWholesalePrices(Order order) {
    // A null or empty item list skips validation.
    if (order.getOrderItems() != null && !order.getOrderItems().isEmpty()) {
      for (int i = 0; i < order.getOrderItems().size(); i++) {
        OrderItem orderItem = order.getOrderItems().get(i);

        if (orderItem.getWholesale() != 0) {
          if (!DoubleUtils.nearlyEqual(orderItem.getRetailPrice(), orderItem.getPrice())) {
            // Stops at the first mismatch, so the error is shown at most once per call.
            view.showVoucherError();
            return;
          }
        }
      }
    }
  }
}
