/*
 * Drives payment on an order detail screen. showPaymentDialog loads the payment options, taking
 * the wallet group before the others group. It fetches a balance for each option that has a
 * balance URL, while pendingBalanceRequests counts the open requests; once the last one returns,
 * it finishes the screen and may call submitPayment. submitPayment checks stock, the chosen
 * method's state and its balance against the total minus any voucher, then verifies an OVO PIN or
 * asks for confirmation. applyVoucher validates a code and stores it on currentOrder. showError
 * sends the payment or cancellation with a PIN, and paymentCallback maps the server's reply onto
 * view actions.
 */
package kudo.mobile.app.transactions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.common.entity.RemittanceStoreOrderData;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.credit.CreditDataSource;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderProductType;
import kudo.mobile.app.entity.transaction.ReorderItem;
import kudo.mobile.app.entity.transaction.Voucher;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.orderandroid.data.OrderView;
import kudo.mobile.app.wallet.OvoPinRepository;
import kudo.mobile.app.wallet.PaymentMethods;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;

final class PaymentPresenter extends OrderDetailPresenter {

  private final UserDataSource userService;
  private final CreditDataSource creditService;
  /**
   * Filled by showPaymentDialog in wallet-then-others order and searched by findPaymentMethod,
   * which returns the first match.
   */
  protected List<PaymentMethodOptionEntity> paymentMethods;
  /**
   * Seeded from the order's last payment method in showPaymentDialog and changed by
   * setSelectedPaymentMethod; mapped to a method through PaymentMethods.PaymentMethod.fromId.
   */
  protected int selectedPaymentMethodId;
  OrderDetailContract.OrderDetailView orderDetailView;
  /**
   * The raw code last passed to applyVoucher, sent with order tracking when the payment succeeds.
   */
  private String appliedVoucherCode = "";
  private Gson gson;
  private final OvoPinRepository walletService;
  /**
   * Counts balance requests still open; the callback that takes it to zero finishes the screen.
   */
  AtomicInteger pendingBalanceRequests = new AtomicInteger();
  /**
   * Overwritten in the constructor; when true, or when the vendor id is 83, requests go to the
   * msorder endpoints instead of the order ones.
   */
  private boolean useMsOrder = true;

  PaymentPresenter(OrderDetailContract.OrderDetailView view, OrderTransactionService orderService,
      UserDataSource userService, CreditDataSource creditService, OrderView orderView,
      OvoPinRepository ovoPinRepository, Gson gson) {
    super(view, orderService, orderView);
    this.paymentMethods = new ArrayList<>();
    this.userService = userService;
    this.creditService = creditService;
    this.walletService = ovoPinRepository;
    this.orderDetailView = view;
    this.useMsOrder = orderView.isSelectionValid();
    this.gson = gson;
  }

  public void submitPayment() {
    // A null item list does nothing. An empty list counts no out-of-stock items and goes on to
    // payment. With 3 items of which 1 is out of stock, showHelp is shown, while 3 of 3 out of
    // stock refreshes the orders.
    List<OrderItem> items = currentOrder.getOrderItems();
    if (items != null) {
      int itemCount = items.size();
      int outOfStockCount = 0;
      for (OrderItem item : items) {
        if (item.isOutOfStock()) {
          outOfStockCount++;
        }
      }

      if (outOfStockCount == 0) {

        PaymentMethods.PaymentMethod paymentMethod = PaymentMethods.PaymentMethod.fromId(selectedPaymentMethodId);
        // The entity is looked up by the enum's name, so the server's paymentId must equal that
        // name; no match shows the review prompt.
        PaymentMethodOptionEntity paymentMethodEntity = findPaymentMethod(paymentMethod.getName());

        if (paymentMethodEntity != null) {
          if (paymentMethodEntity.isActive()) {

            if (paymentMethod == PaymentMethods.PaymentMethod.DIRECT_PAYMENT) {
              orderDetailView.hideLoadingDialog();
              return;
            }
            // successLoad is filled from the balance reply in showPaymentDialog; any value other
            // than 1 shows the payment as unavailable.
            if (paymentMethodEntity.getSuccessLoad() == 1) {
              int voucherAmount = 0;
              if (currentOrder.getVoucher() != null) {
                voucherAmount = currentOrder.getVoucher().getAmount();
              }
              if (paymentMethod == PaymentMethods.PaymentMethod.OVO
                  && paymentMethodEntity.getPaymentStatus() == 0) {
                orderDetailView.showOvoNotActive();
                return;
              }
              if (currentOrder.getVoucher() != null) {
                voucherAmount = currentOrder.getVoucher().getAmount();
              }

              if (paymentMethod == PaymentMethods.PaymentMethod.OVO
                  && paymentMethodEntity.getPaymentStatus() == 0) {
                orderDetailView.showOvoNotActive();
                return;
              }

              // Example: total paid 50000 with a 10000 voucher needs a balance of at least 40000;
              // a balance of 40000 passes, while 39999 calls retryPayment.
              if ((currentOrder.getTotalPaid() - voucherAmount)
                  <= paymentMethodEntity.getBalance()) {
                if (paymentMethod == PaymentMethods.PaymentMethod.OVO) {
                  orderDetailView.showLoading();
                  // OVO needs a PIN check against the order reference before paying; a true pin
                  // status passes the PIN URL to setSwitchState, otherwise a retry is offered.
                  OvoPinRequestEntity ovoPinRequestEntity =
                      new OvoPinRequestEntity("VERIFY_PIN", currentOrder.getReference());
                  walletService.verifyPin(ovoPinRequestEntity, new Callback<VerifyPinEntity>() {
                    @Override public void onSuccess(VerifyPinEntity response) {
                      orderDetailView.resetForm();
                      if (response.isPinStatus()) {
                        orderDetailView.setSwitchState(response.getPinUrl(), response.isPinStatus());
                      } else {
                        orderDetailView.showRetry();
                      }
                    }

                    @Override public void onError(int errorCode, String errorMessage) {
                      orderDetailView.resetForm();
                      orderDetailView.showErrorWithCode(errorMessage, errorCode);
                    }
                  });
                  return;
                }
                // Any other method with enough balance goes straight to confirmation.
                orderDetailView.confirmReceipt();
                return;
              }
              orderDetailView.retryPayment();
              return;
            }
            orderDetailView.showPaymentUnavailable();
            return;
          }

          // An inactive method shows the maintenance pop-up title and message carried by the
          // entity.
          orderDetailView.showDialog(paymentMethodEntity.getPaymentMaintanceInfoEntity().getPopUpTitle(),
              paymentMethodEntity.getPaymentMaintanceInfoEntity().getPopUpMessage());
          return;
        }
        orderDetailView.showReviewPrompt();
      } else if (outOfStockCount == itemCount) {
        orderDetailView.refreshOrders();
      } else {
        orderDetailView.showHelp();
      }
    }
  }

  public void applyVoucher(String voucherCode) {
    // Null or empty codes are ignored; otherwise the code is remembered for tracking before the
    // server check.
    if (voucherCode != null && !voucherCode.isEmpty()) {
      this.appliedVoucherCode = voucherCode;
      orderDetailView.showLoading();
      String voucherUrl =
          useMsOrder || currentOrder.getVendorId() == 83 ? "msorder/check-voucher"
              : "order/check-voucher";
      orderDetailView.trackEvent("validate_voucher", buildTrackingParams());
      orderRepository.loadVoucher(voucherUrl, voucherCode, currentOrder.getOrderSplitId(),
          new OrderTransactionService.VoucherCallback() {
            @Override public void onVoucherLoaded(VoucherTransaction voucher) {
              orderDetailView.resetForm();
              orderDetailView.showVoucher(voucher);
              double total = currentOrder.getTotalPaidDetail();
              double voucherAmount = voucher.getNominal();
              PaymentPresenter.this.voucherCode = voucher.getVoucherCode();
              // A total equal to -1 within the DoubleUtils tolerance skips the discount: the
              // invoice is shown and currentOrder's voucher is left unchanged.
              if (DoubleUtils.nearlyEqual(total, -1)) {
                orderDetailView.showInvoice();
              } else {
                // The total never goes below zero: 20000 minus a 25000 voucher shows 0.
                total -= voucherAmount;
                if (total < 0) {
                  total = 0;
                }
                // The stored copy truncates the nominal to int; submitPayment later subtracts this
                // amount from the total paid.
                Voucher voucherCopy = new Voucher();
                voucherCopy.setVoucherCode(PaymentPresenter.this.voucherCode);
                voucherCopy.setAmount((int) voucherAmount);

                currentOrder.setVoucher(voucherCopy);

                orderDetailView.showTotal(total);
                // useVoucher makes showError send the voucher code SHA-1 hashed.
                useVoucher = true;

                orderDetailView.removeVoucher(voucher);
              }
            }

            @Override public void onVoucherError(int errorCode, String errorMessage) {
              orderDetailView.resetForm();
              // Codes 1, 5 and 7 map to the unknown-error, reload and network-error views. 7401
              // shows the message as a toast, 7402 opens it as a deep link, and any other code
              // shows the message.
              switch (errorCode) {
                case 1:
                  orderDetailView.showUnknownError();
                  break;
                case 5:
                  orderDetailView.reloadOrder();
                  break;
                case 7:
                  orderDetailView.showNetworkError();
                  break;
                case 7401:
                  orderDetailView.showToast(errorMessage);
                  break;
                case 7402:
                  orderDetailView.openDeepLink(errorMessage);
                  break;
                default:
                  orderDetailView.showError(errorMessage);
                  break;
              }
            }
          });
    }
  }

  public void reorderItems() {
    orderDetailView.showLoading();
    ReorderItem reorder = new ReorderItem();
    reorder.setReference(currentOrder.getReference());
    List<OrderItem> items = currentOrder.getOrderItems();
    // Only in-stock items are reordered; with no item list the request carries just the order
    // reference.
    if (items != null) {
      for (OrderItem item : items) {
        if (!item.isOutOfStock()) {
          reorder.addOrderItemId(item.getOrderItemId());
        }
      }
    }
    orderRepository.reorderItem(reorder, new OrderTransactionService.ReorderCallback() {
      @Override public void onReorderSuccess(Order reorder) {
        orderDetailView.resetForm();
        orderDetailView.navigateToDetail(reorder);
      }

      @Override public void onReorderError(int errorCode, String errorMessage) {
        orderDetailView.resetForm();
        switch (errorCode) {
          case 1:
            orderDetailView.showUnknownError();
            break;
          case 5:
            orderDetailView.reloadOrder();
            break;
          case 7:
            orderDetailView.showNetworkError();
            break;
          default:
            orderDetailView.showError(errorMessage);
            break;
        }
      }
    });
  }

  public void showPaymentDialog(final boolean submitAfterLoad) {
    // Resets the selection to the order's last payment method, so an earlier
    // setSelectedPaymentMethod choice is replaced.
    this.selectedPaymentMethodId = currentOrder.getLastPaymentMethodId();
    orderDetailView.showTracking();

    String paymentUrl =
        useMsOrder || currentOrder.getVendorId() == 83 ? "msorder/payment-options"
            : "order/payment-options";
    orderDetailView.trackEvent("get_payment_options", buildTrackingParams());
    orderRepository.loadPaymentMethods(paymentUrl, currentOrder.getReference(),
        new OrderTransactionService.PaymentMethodsCallback() {

          @Override public void onPaymentMethodsLoaded(List<PaymentMethodListEntity> methods) {

            paymentMethods.clear();

            PaymentMethodListEntity wallet = null;
            // Only the first group of type wallet and the first of type others are used. Wallet
            // options are added first, so on a duplicate paymentId findPaymentMethod returns the
            // wallet entry.
            for (PaymentMethodListEntity paymentMethod : methods) {
              if (paymentMethod.getType().equals("wallet")) {
                wallet = paymentMethod;
                break;
              }
            }
            if (wallet != null) {
              paymentMethods.addAll(wallet.getMethodOptions());
            }

            PaymentMethodListEntity others = null;
            for (PaymentMethodListEntity paymentMethod : methods) {
              if (paymentMethod.getType().equals("others")) {
                others = paymentMethod;
                break;
              }
            }
            if (others != null) {
              paymentMethods.addAll(others.getMethodOptions());
            }

            boolean balanceRequested = false;
            for (int i = 0; i < paymentMethods.size(); i++) {
              // Each option with a non-empty balance URL sends one balance request, counted in
              // pendingBalanceRequests before it is sent.
              if (!paymentMethods.get(i).getBalanceUrl().isEmpty()) {
                final String paymentId = paymentMethods.get(i).getPaymentId();
                pendingBalanceRequests.incrementAndGet();
                balanceRequested = true;
                orderRepository.loadWalletBalance(paymentId,
                    new OrderTransactionService.WalletBalanceCallback() {
                      @Override public void onBalanceLoaded(WalletBalanceGroup balanceGroup) {

                        // When hideShippingOptions() is false, the balance is dropped and the
                        // callback returns at once.
                        if (!hideShippingOptions()) {
                          return;
                        }

                        PaymentMethodOptionEntity paymentMethodEntity =
                            findPaymentMethod(paymentId);
                        if (paymentMethodEntity != null
                            && balanceGroup.getWallets() != null
                            && balanceGroup.getWallets().size() != 0) {
                          // Only the first wallet in the group is read; its balance, status and
                          // successLoad are what submitPayment later checks.
                          paymentMethodEntity.setBalance(balanceGroup.getWallets().get(0).getBalance());
                          paymentMethodEntity.setPaymentStatus(
                              balanceGroup.getWallets().get(0).getStatus());
                          paymentMethodEntity.setSuccessLoad(
                              balanceGroup.getWallets().get(0).getSuccessLoad());
                        }
                        // Only the reply that brings the count to zero finishes the screen; with
                        // two requests pending, the first reply leaves 1 and does nothing more.
                        if (pendingBalanceRequests.decrementAndGet() == 0) {
                          orderDetailView.finishScreen();
                          if (submitAfterLoad) {
                            submitPayment();
                          }
                        }
                      }

                      @Override public void onBalanceFailed() {
                        // A failed request still counts down, so one failure among several does
                        // not block finishing; that option keeps its earlier balance values.
                        if (pendingBalanceRequests.decrementAndGet() == 0
                            && hideShippingOptions()) {
                          orderDetailView.finishScreen();
                          if (submitAfterLoad) {
                            submitPayment();
                          }
                        }
                      }
                    });
              }
            }
            // With no balance to fetch, the screen finishes right away.
            if (!balanceRequested) {
              orderDetailView.finishScreen();
              if (submitAfterLoad) {
                submitPayment();
              }
            }
          }

          // An empty list finishes the screen without submitting, even when submitAfterLoad is
          // true.
          @Override public void onPaymentMethodsEmpty() {
            orderDetailView.finishScreen();
          }
        });
  }

  /**
   * Searches by paymentId and returns the first match or null; submitPayment calls it with an enum
   * name and balance replies call it with a paymentId.
   */
  PaymentMethodOptionEntity findPaymentMethod(String paymentId) {
    for (int i = 0; i < paymentMethods.size(); i++) {
      if (paymentMethods.get(i).getPaymentId().equals(paymentId)) {
        return paymentMethods.get(i);
      }
    }
    return null;
  }

  public void setSelectedPaymentMethod(int id) {
    this.selectedPaymentMethodId = id;
  }

  @Override public void showProgress() {
    // Shows the user's balance through showDiscount; a failed user lookup leaves the view as it
    // is.
    userService.getUser(new UserDataSource.UserCallback() {
      @Override public void onSuccess(User user) {
        orderDetailView.showDiscount(user.getBalance());
      }

      @Override public void onError(int errorCode, String errorMessage) {
        // no op
      }
    });
  }

  /**
   * Sends the order with the given PIN; the voucher code goes as is, or SHA-1 hashed once
   * useVoucher is set.
   */
  @Override public void showError(String pin) {
    orderDetailView.showLoading();
    String code = voucherCode;
    if (useVoucher) {
      code = HashUtils.sha1(voucherCode);
    }

    // Orders of payment type 3, 4 or 5 go through requestCancellation with no endpoint or method
    // name. Every other type is paid through the chosen endpoint with the selected method's name,
    // and both replies go to paymentCallback.
    if (currentOrder.getOrderPaymentType() == 3
        || currentOrder.getOrderPaymentType() == 4
        || currentOrder.getOrderPaymentType() == 5) {
      orderRepository.requestCancellation(currentOrder.getReference(), pin, code, paymentCallback);
    } else {
      String paymentUrl =
          useMsOrder || currentOrder.getVendorId() == 83 ? "msorder/payment"
              : "order/payment";
      orderDetailView.trackEvent("confirm_transaction", buildTrackingParams());
      orderRepository.submitOrderAction(paymentUrl, currentOrder.getReference(), pin, code,
          PaymentMethods.PaymentMethod.fromId(selectedPaymentMethodId).getName(), paymentCallback);
    }
  }

  /**
   * Tracking attributes: useMsOrder as "true" or "false" and the vendor id as a string.
   */
  private Map<String, String> buildTrackingParams() {
    Map<String, String> params = new HashMap<>();
    params.put("leanplum_terracota", String.valueOf(useMsOrder));
    params.put("vendor_id", String.valueOf(currentOrder.getVendorId()));
    return params;
  }

  public void onPaymentMethodChanged() {
    // Only saldo and OVO change the view; any other method does nothing.
    if (selectedPaymentMethodId == PaymentMethods.PaymentMethod.SALDO_PULSA_PPOB.getId()) {
      orderDetailView.showWaitingPayment();
    } else if (selectedPaymentMethodId == PaymentMethods.PaymentMethod.OVO.getId()) {
      orderDetailView.showSuccess();
    }
  }



  public void showPinPrompt() {
    orderDetailView.showFailure();
  }

  public void verifyOvoOtp(OvoOtpRequestEntity ovoOtpRequestEntity) {
    orderDetailView.showLoading();
    // Both replies are dropped when hideShippingOptions() is false. On success, an ovoPin of 1
    // hides the retry, 2 passes the PIN URL and status to setSwitchState, and any other value only
    // resets the form.
    walletService.createOvoPin(ovoOtpRequestEntity, new Callback<VerifyOtpResponseEntity>() {
      @Override public void onSuccess(VerifyOtpResponseEntity response) {
        if (!hideShippingOptions()) {
          return;
        }
        orderDetailView.resetForm();
        if (response.getOvoPin() == 1) {
          orderDetailView.hideRetry();
        } else if (response.getOvoPin() == 2) {
          orderDetailView.setSwitchState(response.getPinUrl(), response.isPinStatus());
        }
      }

      @Override public void onError(int errorCode, String errorMessage) {
        if (!hideShippingOptions()) {
          return;
        }
        orderDetailView.resetForm();
        orderDetailView.showPaymentUnavailable();
      }
    });
  }

  public void showRemittanceAmounts() {
    // Reads the first order item only, so a remittance order needs at least one item whose
    // attributes hold BankTransferInfo JSON with an admin fee.
    if (currentOrder.getOrderProductType() == OrderProductType.REMITTANCE) {
      OrderItem orderItem = currentOrder.getOrderItems().get(0);
      String orderitemAttribute = orderItem.getAttributes();
      BankTransferInfo bankTransferInfo =
          gson.fromJson(orderitemAttribute, BankTransferInfo.class);
      RemittanceStoreOrderData remittanceStoreOrderData = orderItem.getRemittanceStoreOrderData();
      if (remittanceStoreOrderData != null) {
        // Example: an amount of 100000 with an admin fee of 6500 shows 6500 as the fee and 106500
        // as the total; the fee is cut to its int value first.
        double orderItemAmount = remittanceStoreOrderData.getAmount();
        orderDetailView.showTitledMessage(
            NumberFormatUtils.formatCurrency((double) bankTransferInfo.getAdminFee().intValue()),
            NumberFormatUtils.formatCurrency(orderItemAmount + bankTransferInfo.getAdminFee().intValue()));
      }
    } else {
      orderDetailView.hideLoading();
    }
  }

  /**
   * Shared by both paths of showError. On success it tracks the order with appliedVoucherCode and
   * shows the order options unless isvHide() is true.
   */
  private OrderTransactionService.OrderActionCallback paymentCallback =
      new OrderTransactionService.OrderActionCallback() {

        @Override public void onActionSuccess(Order order) {
          orderDetailView.resetForm();
          orderDetailView.trackOrderAction(order, buildPayload(order), appliedVoucherCode);
          if(!order.isvHide()) {
            orderDetailView.showOrderOptions(order);
          }
        }

        @Override public void onActionError(int errorCode, String errorMessage) {
          orderDetailView.resetForm();
          // Each server code maps to one view action. 2036 passes the message to copyToClipboard
          // and 4009 opens it as a URL, 9005 and 9007 share the coded error, and any unlisted code
          // shows the shipping details.
          switch (errorCode) {
            case 1:
              orderDetailView.showUnknownError();
              break;
            case 5:
              orderDetailView.reloadOrder();
              break;
            case 7:
              orderDetailView.showNetworkError();
              break;
            case 2004:
              orderDetailView.submitOrder();
              break;
            case 2006:
              orderDetailView.goBack();
              break;
            case 2010:
              orderDetailView.showOrderActionDialog("");
              break;
            case 2013:
              orderDetailView.cancelOrder();
              break;
            case 2014:
              orderDetailView.requestRefund();
              break;
            case 2036:
              orderDetailView.copyToClipboard(errorMessage);
              break;
            case 4009:
              orderDetailView.openUrl(errorMessage);
              break;
            case 9001:
              orderDetailView.showPaymentMethods();
              break;
            case 9005:
            case 9007:
              orderDetailView.showErrorWithCode(errorMessage, errorCode);
              break;
            default:
              orderDetailView.showShippingDetails();
              break;
          }
        }
      };
}
