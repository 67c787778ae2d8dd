/*
 * Presenter for the shopping cart screen. It loads cart items through CartDataSource, builds a
 * header, item rows and a summary row from them, and computes subtotal and commission totals.
 * Wholesale items are priced by their loaded schemes, and other items by price times quantity. It
 * also loads the order list, re-checks placed or failed orders through the virtual-account check
 * of ActiveTransactionApi, and cancels a found virtual account through PaymentReferenceContract.
 * Nearly every operation is asynchronous, with results handed to the attached view from callbacks.
 * The cartItems, vendorHeader and cartSummary fields are shared between showEmptyCart and the
 * summary helpers it calls.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.analytic.entity.KudoCustomDimension;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.SellerInfo;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderDeleteBody;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;
import kudo.mobile.app.entity.transaction.directpayment.PaymentReferenceVa;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.BasePresenter;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.transactions.OrderTransactionService;
import kudo.mobile.app.transactions.active.ActiveTransactionApi;
import kudo.mobile.app.wallet.transactions.paymentreference.PaymentReferenceContract;

final class ProductRepository extends
    BasePresenter<CartContracts.CartViewActions> implements CartContracts.CartViewCallbacks {

  /**
   * Source of cart state (empty, paused, offline), the item DAO and the time-left value, and the
   * target for refreshing and empty-view calls.
   */
  private final OrderView cartManager;
  private final ContextStringResolver stringProvider;
  /**
   * Rows for the grouped list. showEmptyCart replaces it with a new list on each call, so rows
   * from an earlier call never remain.
   */
  private List<ItemTypeProvider> cartItems;
  private HeaderRow vendorHeader;
  /**
   * Summary row shown at the bottom of the grouped list. showWholesaleDetails and
   * showRegularSummary each replace it from their own callbacks.
   */
  private SummaryRow cartSummary;
  private CartDataSource cartRepository;
  private OrderTransactionService orderRepository;
  private ActiveTransactionApi paymentChecker;
  private PaymentReferenceContract walletService;

  ProductRepository(CartContracts.CartViewActions view,
      CartDataSource cartRepository, OrderTransactionService orderRepository,
      ActiveTransactionApi paymentChecker,
      PaymentReferenceContract walletService, OrderView cartManager,
      ContextStringResolver stringProvider) {

    attach(view);
    this.cartRepository = cartRepository;
    this.orderRepository = orderRepository;
    this.paymentChecker = paymentChecker;
    this.walletService = walletService;
    this.cartManager = cartManager;
    this.stringProvider = stringProvider;
  }

  /**
   * Builds the grouped cart list. An empty cart yields a single summary placeholder and no items.
   * Otherwise the items are loaded, and a vendor header, the items and a summary row are added. In
   * every branch, including a load error, loadOrders runs afterwards, so the order section is
   * always refreshed.
   */
  @Override
  public final void showEmptyCart() {

    cartItems = new ArrayList<>();
    if (cartManager.isCartEmpty()) {
      cartItems.add(new SummaryItemType());
      view.showGroupedItems(cartItems, new ArrayList<CartItem>());
      loadOrders();
    } else {
      cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

        @Override
        public final void onItemsLoaded(final List<CartItem> outSchemes) {
          vendorHeader = new HeaderRow();
          cartSummary = new SummaryRow();
          // The header title comes from the first item only; an empty load gives an empty title.
          vendorHeader.setTitle(outSchemes.size() > 0 ? outSchemes.get(0).getVendorName() : "");
          // Seller info is stored on the first item as a JSON string. It is parsed with Gson into
          // SellerInfo only when non-empty, and its name becomes the header subtitle.
          if (outSchemes.size() > 0 && !TextUtils.isEmpty(outSchemes.get(0).getSellerInfo())) {
            Gson gson = new Gson();
            SellerInfo sellerInfo =
                gson.fromJson(outSchemes.get(0).getSellerInfo(), SellerInfo.class);
            vendorHeader.setSubtitle(sellerInfo.getName());
          }

          cartItems.add(vendorHeader);
          cartItems.addAll(outSchemes);

          // A single item with a non-zero wholesale value is enough to switch the whole summary to
          // the scheme-based calculation.
          boolean isSchemeAvailable = false;
          for (CartItem items : outSchemes) {
            if (items.getWholesale() != 0) {
              isSchemeAvailable = true;
              break;
            }
          }

          // Both helpers load data again and assign a new SummaryRow inside their own callbacks.
          // The wholesale path prices by scheme, and the regular path by price times quantity.
          if (isSchemeAvailable) {
            showWholesaleDetails(outSchemes);
          } else {
            showRegularSummary();
          }
          cartItems.add(cartSummary);
          view.showGroupedItems(cartItems, outSchemes);

          // The dialog appears only for a cart of exactly one item whose first-item flag is set,
          // while the cart manager reports paused.
          if (outSchemes.size() == 1 && outSchemes.get(0).isBukalapakItem()
              && cartManager.isPaused()) {
            view.showDialog(stringProvider.getString(R.string.single_item_dialog_title),
                stringProvider.getString(R.string.single_item_dialog_message),
                stringProvider.getString(R.string.single_item_dialog_button));
          }

          loadOrders();
        }

        @Override
        public final void onError(final String message) {

          view.showToast(message);
          loadOrders();
        }
      });
    }
  }

  @Override
  public final void showError() {

    // Passes the current epoch milliseconds to showTimeLeft.
    cartManager.showTimeLeft(System.currentTimeMillis());
  }

  /**
   * Recomputes the cart totals. Plain items add price times quantity to subtotal and commission
   * times quantity to tax. For example, price 10, quantity 3 and commission 1 add 30 and 3. Items
   * with a non-zero wholesale value are collected so their schemes can be loaded. The one-element
   * arrays exist so that the anonymous callbacks can modify the running totals.
   */
  @Override
  public final void showCart() {

    cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

      @Override
      public final void onItemsLoaded(final List<CartItem> cartItems) {

        List<CartItem> cartItems1 = new ArrayList<>();
        final boolean[] isSelected = {false};
        final float[] subtotal = {0};
        final float[] tax = {0};
        for (CartItem items : cartItems) {
          if (items.getWholesale() != 0) {
            cartItems1.add(items);
            // Once any wholesale item reports its wholesale state as true, isSelected stays true.
            // That flag later chooses showShipping over updateTotals.
            if (!isSelected[0]) {
              isSelected[0] = items.isWholesaleState();
            }
          } else {
            subtotal[0] += items.getItemPrice() * items.getQuantity();
            tax[0] += items.getItemCommissionDetails() * items.getQuantity();
          }
        }
        // wholesale items are priced by their schemes
        if (!cartItems1.isEmpty()) {
          cartRepository.loadWholesaleSchemes(cartItems1, new CartDataSource.WholesaleCallback() {

            @Override
            public final void onSchemesLoaded(final List<WholesaleScheme> wholesaleSchemes) {

              // Only schemes with a non-zero amount count. The per-unit tax is the item price
              // minus the scheme price. Both tax and scheme price are multiplied by amount, or by
              // amount times pack quantity when a pack quantity is set. For example, item price
              // 12000, scheme price 10000, amount 2 and pack 3 give tax 2000×6 = 12000 and add
              // 10000×6 = 60000 to the subtotal.
              for (WholesaleScheme scheme : wholesaleSchemes) {
                if (scheme.getAmount() != 0) {
                  CartItem cartItem = scheme.getCartItem();
                  float price = (float) (cartItem.getItemPrice() - scheme.getPrice());
                  // The int cast truncates, so any difference below 1 (for example 0.5) also falls
                  // back to the item's commission.
                  if ((int) price == 0) {
                    price = (float) cartItem.getCommissionDetails();
                  }
                  float min = (float) scheme.getPrice();
                  if (scheme.getPackQty() != 0) {
                    price = price * (scheme.getAmount() * scheme.getPackQty());
                    min = min * (scheme.getAmount() * scheme.getPackQty());
                  } else {
                    price = price * scheme.getAmount();
                    min = min * scheme.getAmount();
                  }
                  subtotal[0] = subtotal[0] + min;
                  tax[0] = tax[0] + price;
                }
              }
            }

            @Override
            public final void onError(final String message) {

            }
          });
        }

        if (isSelected[0]) {
          view.showShipping(subtotal[0], tax[0]);
        } else {
          view.updateTotals(subtotal[0], tax[0]);
        }
      }

      @Override
      public final void onError(final String message) {

      }
    });
  }

  /**
   * Reloads the items and hands them to showWholesaleTotals, which sends both totals to
   * view.showShipping. A load error is shown as a toast.
   */
  @Override
  public final void refreshView() {

    cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

      @Override
      public final void onItemsLoaded(final List<CartItem> outSchemes) {

        showWholesaleTotals(outSchemes);
      }

      @Override
      public final void onError(final String message) {

        view.showToast(message);
      }
    });
  }

  @Override
  public final void clearCart() {

    view.showEmpty();
  }

  /**
   * Handles an order that did not go through. A hidden order, or a hidden first item, gets the
   * same not-available dialog. A first item with status 1 starts a virtual-account check, and any
   * other status opens the order. Only the first order item is read, so the order must contain at
   * least one item.
   */
  @Override
  public final void onOrderFailed(final Order order, PausableHandler pausableHandler) {

    if (order.isvHide()) {
      view.showDetailDialog(stringProvider.getString(R.string.product_not_available_title),
          stringProvider.getString(R.string.product_not_available_message),
          stringProvider.getString(R.string.dialog_ok), "dialog_product_not_available");
    } else {
      if (order.getOrderItems().get(0).isItemHide()) {
        view.showDetailDialog(stringProvider.getString(R.string.product_not_available_title),
            stringProvider.getString(R.string.product_not_available_message),
            stringProvider.getString(R.string.dialog_ok), "dialog_product_not_available");
      } else {
        if (order.getOrderItems().get(0).getStatus() == 1) {
          // Returns without starting the check when no view is attached.
          if (view == null) {
            return;
          }
          // The item-count visibility brackets the check like a progress indicator. Every callback
          // sets it back to GONE, except onVaFound when hideShippingOptions() returns false.
          view.setItemCount(View.VISIBLE);
          // The order reference is appended to a fixed path to form the check request. The
          // pausableHandler is passed on unchanged.
          paymentChecker.checkVirtualAccount(
              "kong/payment/direct/va-check/" + order.getReference(),
              new ActiveTransactionApi.PaymentCheckCallback() {

                @Override
                public final void onVaFound(final PaymentOptionBankId bankId) {

                  // The payment options open only when hideShippingOptions() returns true;
                  // otherwise the found bank id is ignored.
                  if (hideShippingOptions()) {
                    view.setItemCount(View.GONE);
                    view.showPaymentOption(order, bankId);
                  }
                }

                @Override
                public final void onError(final int errorCode, final String errorName) {

                  view.setItemCount(View.GONE);
                  view.showOrder(order);
                }

                @Override
                public final void onMessage(final String message) {

                  view.setItemCount(View.GONE);
                  view.showToast(message);
                }

                @Override
                public final void onFinish() {

                  view.setItemCount(View.GONE);
                  view.onRetry();
                }

                @Override
                public final void onNoOrders() {

                  view.setItemCount(View.GONE);
                  view.onCancel();
                }
              }, pausableHandler);
        } else {
          view.showOrder(order);
        }
      }
    }
  }

  @Override
  public final void setLoading(boolean loading) {

    // Passes the negated flag: loading true means setRefreshing(false).
    cartManager.setRefreshing(!loading);
  }

  /**
   * Decides what happens when leaving the cart. If the first item is flagged and carries seller
   * info, the view is asked to apply a voucher with a seller message, the seller id and the vendor
   * id. Any other case shows the empty view and dismisses progress. A load error does nothing.
   */
  @Override
  public final void navigateBack() {

    cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

      @Override
      public final void onItemsLoaded(final List<CartItem> cartItems) {

        // A null list is treated like an empty one, so the other branch is taken.
        boolean isClose = cartItems == null || cartItems.isEmpty();
        if (!isClose) {
          KudoCustomDimension[] dimensions = new KudoCustomDimension[cartItems.size()];
          int i = 0;
          for (CartItem cartItem : cartItems) {
            dimensions[i] = new KudoCustomDimension(5, cartItem.getItemRefId());
            i++;
          }
        }

        if (!isClose && cartItems.get(0).isBukalapakItem()
            && !TextUtils.isEmpty(cartItems.get(0).getSellerInfo())) {
          Gson gson = new Gson();
          SellerInfo sellerInfo =
              gson.fromJson(cartItems.get(0).getSellerInfo(), SellerInfo.class);
          view.applyVoucher(
              stringProvider.getString(R.string.seller_dialog_message, sellerInfo.getName()),
              sellerInfo.getId(), cartItems.get(0).getVendorId());
        } else {
          cartManager.showEmptyView();
          view.dismissProgress();
        }
      }

      @Override
      public final void onError(final String message) {

      }
    });
  }

  /**
   * When the cart manager reports offline, reads items directly from the DAO. isShipping records
   * whether any item requires an address, and isAddress whether any item requires a note. An
   * address requirement leads to setItemChecked with the note flag and the time left; otherwise
   * progress is shown. When not offline, the view goes back.
   */
  @Override
  public final void showCheckout() {

    if (cartManager.isOffline()) {
      List<CartItem> cartList = cartManager.getCartItemDao().queryForAll();
      boolean isShipping = false;
      boolean isAddress = false;
      for (CartItem cartItem : cartList) {
        if (cartItem.isRequireAddress()) {
          isShipping = true;
        }

        if (cartItem.isRequireNote()) {
          isAddress = true;
        }
      }

      if (isShipping) {
        view.setItemChecked(isAddress, cartManager.getTimeLeft());
      } else {
        view.showProgress();
      }
    } else {
      view.onBack();
    }
  }

  /**
   * Builds a PlaceOrderBody from the given contact details and every loaded item. The cart id is
   * the cart manager's formatted time-left value, and the body goes to view.submitOrder. A load
   * error is shown as a toast.
   */
  @Override
  public final void showMessage(final String email, final String phone) {

    cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

      @Override
      public final void onItemsLoaded(final List<CartItem> outSchemes) {

        PlaceOrderBody placeOrderBody = new PlaceOrderBody();
        placeOrderBody.setPhone(phone);
        placeOrderBody.setEmail(email);
        placeOrderBody.setItems(outSchemes);

        String itemRefId = cartManager.formatTimestamp(cartManager.getTimeLeft());
        placeOrderBody.setCartId(itemRefId);

        view.submitOrder(placeOrderBody);
      }

      @Override
      public final void onError(final String message) {

        view.showToast(message);
      }
    });
  }

  /**
   * Records the current time, removes the item by its ref id and, for a wholesale item, also
   * deletes its schemes, reporting only errors. The emptiness check comes after the removal, so it
   * sees the cart without this item. An empty cart shows the emptied info dialog; otherwise the
   * view gets the removed-item message and action with the item, and showCart recomputes the
   * totals.
   */
  @Override
  public final void onItemAdded(final CartItem cartItem) {

    cartManager.showTimeLeft(System.currentTimeMillis());
    String itemRefId = cartItem.getItemRefId();
    cartRepository.removeCartItem(itemRefId);
    if (cartItem.getWholesale() != 0) {
      cartRepository.deleteWholesaleSchemes(cartItem, new CartDataSource.DeleteCallback() {

        @Override
        public final void onError(String message) {

          view.showToast(message);
        }
      });
    }

    if (cartManager.isCartEmpty()) {
      view.showInfo(stringProvider.getString(R.string.cart_emptied_title),
          stringProvider.getString(R.string.cart_emptied_message),
          stringProvider.getString(R.string.dialog_ok), "cart_emptied");
    } else {
      view.updateItemQuantity(R.string.item_removed_message, R.string.item_removed_action,
          cartItem);
      showCart();
    }
  }

  @Override
  public final void onItemUpdated(final CartItem cartItem) {

    // Only persists the item; no totals are recomputed here.
    cartRepository.saveCartItem(cartItem);
  }

  /**
   * Checks the placed order's virtual account. If one is found and hideShippingOptions() is true,
   * it is cancelled through walletService, and each cancel callback checks hideShippingOptions()
   * again before touching the view. A check error deletes the order. A message is shown as a
   * toast, finish asks the view to retry, and no orders asks it to cancel.
   */
  @Override
  public final void onOrderPlaced(final Order order, PausableHandler pausableHandler) {

    // The delete body is built before the check so that onError can send it with the order id.
    final OrderDeleteBody orderDeleteBody = new OrderDeleteBody();
    orderDeleteBody.setOrderId(order.getOrderId());
    view.setItemCount(View.VISIBLE);
    paymentChecker.checkVirtualAccount("kong/payment/direct/va-check/" + order.getReference(),
        new ActiveTransactionApi.PaymentCheckCallback() {

          @Override
          public final void onVaFound(final PaymentOptionBankId bankId) {

            // When this is false, nothing is cancelled and the indicator stays visible.
            if (hideShippingOptions()) {
              walletService.cancelVa(new PaymentReferenceVa(order.getReference()),
                  new PaymentReferenceContract.PaymentReferenceCallback() {
                    @Override
                    public final void onCancelStarted() {

                      if (hideShippingOptions()) {
                        view.setItemCount(View.GONE);
                      }
                    }

                    @Override
                    public final void onCancelError(String message) {

                      if (hideShippingOptions()) {
                        view.setItemCount(View.GONE);
                        view.showToast(message);
                      }
                    }

                    @Override
                    public final void onCancelNetworkError(String message) {

                      if (hideShippingOptions()) {
                        view.setItemCount(View.GONE);
                        view.showToast(message);
                      }
                    }

                    @Override
                    public final void onCancelFinished() {

                      if (hideShippingOptions()) {
                        view.setItemCount(View.GONE);
                        view.onRetry();
                      }
                    }

                    @Override
                    public final void onCancelRetry() {

                      if (hideShippingOptions()) {
                        view.setItemCount(View.GONE);
                        view.onCancel();
                      }
                    }
                  }, pausableHandler);
            }
          }

          @Override
          public final void onError(final int errorCode, final String errorName) {

            view.setItemCount(View.GONE);
            orderRepository.deleteOrder(orderDeleteBody);
          }

          @Override
          public final void onMessage(final String message) {

            view.setItemCount(View.GONE);
            view.showToast(message);
          }

          @Override
          public final void onFinish() {

            view.setItemCount(View.GONE);
            view.onRetry();
          }

          @Override
          public final void onNoOrders() {

            view.setItemCount(View.GONE);
            view.onCancel();
          }
        }, pausableHandler);
  }

  /**
   * Adds the item back through the cart manager, reloads the list, passes it to onItemsChanged,
   * then recomputes totals with showCart. If adding fails, the exception type picks the toast
   * text: auth, network and parse errors use string resources, while ApiException and
   * ConfigException show the cart manager's summary and currency code.
   */
  @Override
  public final void onItemRemoved(final CartItem item) {

    try {
      cartManager.addCartItem(item);
      cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

        @Override
        public final void onItemsLoaded(final List<CartItem> cartItems) {

          view.onItemsChanged(cartItems);
          showCart();
        }

        @Override
        public final void onError(final String message) {

        }
      });
    } catch (AuthException e) {
      view.showToast(stringProvider.getString(R.string.error_auth));
    } catch (NetworkException e) {
      view.showToast(stringProvider.getString(R.string.error_network));
    } catch (ParseException2 e) {
      view.showToast(stringProvider.getString(R.string.error_parse));
    } catch (ApiException e) {
      view.showToast(cartManager.getCartSummary());
    } catch (ConfigException e) {
      view.showToast(cartManager.getCurrencyCode());
    }
  }

  @Override
  public final void hideLoading() {

    // Reads every item straight from the DAO rather than through CartDataSource, and shows them as
    // they are.
    List<CartItem> cartList = cartManager.getCartItemDao().queryForAll();
    view.showItems(cartList);
  }

  /**
   * Shows the item-count indicator, requests orders with the arguments 1 and 10, and hides the
   * indicator in both callbacks. Each Order is wrapped in an OrderCartItem for OrderViewHolder
   * rows, and an empty result hides the section.
   */
  public final void loadOrders() {

    view.setItemCount(View.VISIBLE);
    orderRepository.loadOrders(1, 10, new OrderTransactionService.OrderListCallback() {

      @Override
      public final void onListLoaded(final List<Order> orderList) {

        List<OrderCartItem> orderPreviewList = new ArrayList<>();
        for (Order order : orderList) {
          orderPreviewList.add(new OrderCartItem(order));
        }

        view.setItemCount(View.GONE);
        if (!orderList.isEmpty()) {
          view.showSchemes(orderPreviewList);
        } else {
          view.hideItems();
        }
      }

      @Override
      public final void onListError(final int errorCode, final String message) {

        view.setItemCount(View.GONE);
        // error code 1 asks to cancel, 7 asks to retry
        switch (errorCode) {
          case 1:
            view.onCancel();
            break;
          default:
            view.showToast(message);
            break;
          case 7:
            view.onRetry();
            break;
        }
      }
    });
  }

  @Override
  public final void onSchemeSelected(final WholesaleScheme scheme) {

    // Persists the selected scheme only; totals are recomputed elsewhere.
    cartRepository.updateWholesaleScheme(scheme);
  }

  /**
   * Computes the wholesale-aware summary for showEmptyCart. Items that have a scheme are removed
   * from a copy of the list, matched by List.remove's equals. The remaining items add price times
   * quantity. Each scheme adds scheme price times amount, plus a commission, and both are
   * multiplied by the pack quantity when it is set. The result is stored in a new selected
   * SummaryRow.
   */
  public final void showWholesaleDetails(final List<CartItem> cartItems) {

    cartRepository.loadWholesaleSchemes(cartItems, new CartDataSource.WholesaleCallback() {

      @Override
      public final void onSchemesLoaded(final List<WholesaleScheme> schemes) {

        List<CartItem> nonWholesaleList = new ArrayList<>(cartItems);
        float totalPrice = 0f;
        float totalCommission = 0f;
        for (WholesaleScheme scheme : schemes) {
          nonWholesaleList.remove(scheme.getCartItem());
          double price = scheme.getPrice() * scheme.getAmount();
          double itemCommission;
          // Commission is the item's commission times amount when the item price nearly equals the
          // scheme price; otherwise it is the difference times amount. For example, item price
          // 15000, scheme price 12000, amount 4 and no pack give price 48000 and commission 12000.
          if (DoubleUtils.nearlyEqual(scheme.getCartItem().getItemPrice(),
              scheme.getPrice())) {
            itemCommission =
                scheme.getAmount() * scheme.getCartItem().getCommissionDetails();
          } else {
            itemCommission = scheme.getAmount() * (
                scheme.getCartItem().getItemPrice() - scheme.getPrice());
          }
          if (scheme.getPackQty() != 0) {
            itemCommission *= scheme.getPackQty();
            price *= scheme.getPackQty();
          }
          totalCommission = (float) (totalCommission + itemCommission);
          totalPrice = (float) (totalPrice + price);
        }

        for (CartItem item : nonWholesaleList) {
          totalPrice += item.getItemPrice() * item.getQuantity();
          totalCommission += item.getItemCommissionDetails() * item.getQuantity();
        }

        cartSummary = new SummaryRow();
        cartSummary.setSelected(true);
        cartSummary.setTax(totalCommission);
        cartSummary.setSubtotal(totalPrice);
      }

      @Override
      public final void onError(final String message) {

        view.showToast(message);
      }
    });
  }

  /**
   * Performs the same scheme and plain-item calculation as showWholesaleDetails, but skips
   * zero-amount schemes and sends the totals to view.showShipping instead of storing a row.
   */
  public final void showWholesaleTotals(final List<CartItem> cartItems) {

    cartRepository.loadWholesaleSchemes(cartItems, new CartDataSource.WholesaleCallback() {

      @Override
      public final void onSchemesLoaded(final List<WholesaleScheme> schemes) {

        List<CartItem> nonWholesaleList = new ArrayList<>(cartItems);
        float totalPrice = 0f;
        float totalCommission = 0f;
        for (WholesaleScheme scheme : schemes) {

          // Removal happens before the amount check, so an item whose scheme has a zero amount is
          // counted neither as wholesale nor as a plain item.
          nonWholesaleList.remove(scheme.getCartItem());
          if (scheme.getAmount() != 0) {
            double price = scheme.getPrice() * scheme.getAmount();
            double itemCommission;
            if (DoubleUtils.nearlyEqual(scheme.getCartItem().getItemPrice(),
                scheme.getPrice())) {
              itemCommission =
                  scheme.getCartItem().getCommissionDetails() * scheme.getAmount();
            } else {
              itemCommission = (scheme.getCartItem().getItemPrice() - scheme.getPrice())
                  * scheme.getAmount();
            }
            if (scheme.getPackQty() != 0) {
              price *= scheme.getPackQty();
              itemCommission *= scheme.getPackQty();
            }
            totalPrice = (float) (totalPrice + price);
            totalCommission = (float) (totalCommission + itemCommission);
          }
        }

        for (CartItem item : nonWholesaleList) {
          totalPrice += item.getItemPrice() * item.getQuantity();
          totalCommission += item.getItemCommissionDetails() * item.getQuantity();
        }

        view.showShipping(totalPrice, totalCommission);
      }

      @Override
      public final void onError(final String message) {

        view.showToast(message);
      }
    });
  }

  /**
   * Loads the items again and sums price times quantity and commission times quantity for every
   * item. It stores the commission sum as the total and the price sum as the discount on a new
   * SummaryRow. A load error leaves cartSummary unchanged.
   */
  public final void showRegularSummary() {

    cartRepository.loadCartItems(new CartDataSource.CartItemsCallback() {

      @Override
      public final void onItemsLoaded(final List<CartItem> outItems) {

        float totalPrice = 0f;
        float totalCommission = 0f;
        for (CartItem item : outItems) {
          totalPrice = (float) (totalPrice + item.getItemPrice() * item.getQuantity());
          totalCommission =
              (float) (totalCommission + item.getItemCommissionDetails() * item.getQuantity());
        }

        cartSummary = new SummaryRow();
        cartSummary.setTotal(totalCommission);
        cartSummary.setDiscount(totalPrice);
      }

      @Override
      public final void onError(final String message) {

      }
    });
  }
}
