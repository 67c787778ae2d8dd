/*
 * Drives the waiting screen. processPayment asks the payment option contract to generate a payment
 * for the order and maps each callback to a View2 action, while checkMerchant picks which waiting
 * message to show. Each callback acts only when hideShippingOptions() returns true. When a payment
 * option is generated, the view opens its detail and records revenue, and a PROCESS_PURCHASE
 * analytics event built from the order's items is sent through the analytics tracker. The view is
 * attached in the constructor, so calls may follow construction directly.
 */
package kudo.mobile.app.transactions.directpayment.waitingpage;

import java.util.List;

import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.base.AnalyticsTracker;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.wallet.transactions.paymentoptionva.PaymentOptionVaContract;

public final class PaymentOptionWaitingPresenter
      extends BasePresenter<PaymentOptionWaitingContract.View2> {

   private final ContextStringResolver stringResolver;

   private final OrderView orderView;

   private PaymentOptionVaContract vaContract;

   private AnalyticsTracker analyticsTracker;

   PaymentOptionWaitingPresenter(final PaymentOptionWaitingContract.View2 view,
         final PaymentOptionVaContract vaContract, final AnalyticsTracker analyticsTracker,
         final OrderView orderView, final ContextStringResolver stringResolver) {
      // attach registers the view with BasePresenter, which supplies the view field used in the
      // callbacks.
      attach(view);
      this.vaContract = vaContract;
      this.analyticsTracker = analyticsTracker;
      this.orderView = orderView;
      this.stringResolver = stringResolver;
   }

   public void processPayment(final int bankId, final Order order,
         final String voucherHashCode, final PausableHandler mainHandler) {
      // Sends the order's reference with the fixed source "direct-payment" and hands mainHandler
      // to the contract. order is read here and again in onVaGenerated, so it must be non-null.
      vaContract.generateVa(bankId, order.getReference(),
            voucherHashCode, "direct-payment",
            new PaymentOptionVaContract.PaymentOptionVaCallback() {
               @Override
               public void onVaStarted() {
                  if (hideShippingOptions()) {
                     // Status codes are fixed: started gives 7, a plain error gives 2034 with its
                     // message, a server error passes its own code, and finished gives 1. The
                     // activity treats only 9101 specially.
                     view.finishWithResult(7, "");
                  }
               }

               @Override
               public void onVaGenerated(final PaymentOptionVa paymentOptionVa) {
                  if (hideShippingOptions()) {
                     view.navigateToPayment(paymentOptionVa);
                     view.trackPurchase(paymentOptionVa);

                     // Report the purchase that is now being processed
                     AnalyticsPayload payload = new AnalyticsPayload(orderView.getErrorText());
                     double amount = 0d;
                     boolean containWholesale = false;
                     int itemQty = 0;

                     // Example with items (price 10000, quantity 2) and (price 5000, quantity 1):
                     // amount is 25000, itemQty is 3 and order_item_count is 2. An empty list
                     // leaves amount 0, both counts 0, contain_wholesale false, and no vendor id
                     // set.
                     List<OrderItem> itemList = order.getOrderItems();
                     for (OrderItem item : itemList) {
                        // Becomes true once any item has a non-zero wholesale value, then stays
                        // true.
                        if (!containWholesale && item.getWholesale() != 0) {
                           containWholesale = true;
                        }
                        int id;
                        // An item id of 0 falls back to the shop item id, so each item adds
                        // exactly one id.
                        if (item.getItemId() != 0) {
                           id = item.getItemId();
                        } else {
                           id = item.getShopItemId();
                        }
                        payload.addItemId(id);
                        amount = amount + (item.getPrice() * item.getQuantity());
                        itemQty = itemQty + item.getQuantity();
                        // Called for every item, so the last call passes the last item's vendor
                        // id.
                        payload.setVendorId(item.getItemVendorId());
                     }
                     payload.addExtraParam("contain_wholesale", containWholesale);
                     payload.multiple();

                     payload.addExtraParam("order_subtotal", amount);
                     payload.addExtraParam("order_item_count", itemList.size());
                     payload.addExtraParam("order_item_quantity_count", itemQty);
                     payload.addExtraParam("order_reference_id", order.getReference());

                     // An order id of 0 falls back to getId.
                     if (order.getOrderId() == 0) {
                        payload.addExtraParam("order_id", order.getId());
                     } else {
                        payload.addExtraParam("order_id", order.getOrderId());
                     }

                     payload.addExtraParam("order_split_id", order.getOrderSplitId());
                     payload.addExtraParam("payment_method", "direct_payment");

                     payload.setType("event");
                     payload.setEventName("PROCESS_PURCHASE");
                     // The event value is the order's total paid detail, not the subtotal computed
                     // above.
                     payload.setValue(order.getTotalPaidDetail());

                     analyticsTracker.track(payload);
                  }
               }

               @Override
               public void onVaError(final String message) {
                  if (hideShippingOptions()) {
                     view.finishWithResult(2034, message);
                  }
               }

               @Override
               public void onVaServerError(final int errorCode, final String message) {
                  if (hideShippingOptions()) {
                     view.finishWithResult(errorCode, message);
                  }
               }

               @Override
               public void onVaFinished() {
                  if (hideShippingOptions()) {
                     view.finishWithResult(1, "");
                  }
               }
            }, mainHandler);
   }

   public void checkMerchant(final String bankName) {
      // A null bank name gets the default message.
      if (bankName == null) {
         view.showMessage(stringResolver.getString(R.string.payment_waiting_message));
      } else if (bankName.toLowerCase().contains("alfamart")) {
         view.showMessage(stringResolver.getString(R.string.payment_waiting_message_alfamart));
      } else {
         view.showMessage(stringResolver.getString(R.string.payment_waiting_message));
      }
   }
}
