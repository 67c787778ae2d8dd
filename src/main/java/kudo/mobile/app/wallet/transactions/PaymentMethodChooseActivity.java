/*
 * Shows the order summary for a payment, loads the payment options for it and returns the chosen
 * option to the caller. receiveArguments and the "order_data" intent extra supply the amounts and
 * order lines. onCreate binds them, computes the payable total and asks the view model for
 * options; the LiveData result then flows into onPaymentMethodsResult and the list adapter. Taps
 * inside the option rows arrive as EventBus events, which the activity receives only between
 * onResume and onPause. A chosen option is saved as the last used method for the pulsa or
 * ecommerce flow and sent back with RESULT_OK.
 */
package kudo.mobile.app.wallet.transactions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.entity.transaction.ProductOrderDetail;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.PaymentMethods;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.common.FlagSource;
import kudo.mobile.app.wallet.databinding.PaymentMethodChooseBinding;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;
import kudo.mobile.base.ArgumentsReceiver;
import org.parceler.Parcels;

public class PaymentMethodChooseActivity
    extends KudoBaseActivity<PaymentMethodChooseBinding, PaymentMethodChooseViewModel>
    implements ArgumentsReceiver {

  /**
   * Reference passed to the view model; it is also the value that re-triggers loading on a
   * refresh.
   */
  private String referenceData;
  /**
   * Starts as the caller's total. onCreate adds shipping and subtracts the voucher, so after
   * onCreate it holds the payable amount sent with the options request.
   */
  private double totalAmount;
  private double commissionAmount;
  /**
   * Whole-number discount; zero hides the voucher row entirely.
   */
  private int voucherAmount;
  private double shippingAmount;
  private List<ProductOrderDetail> orderDetails;
  /**
   * Chooses which last-used slot onEvent(PaymentTypeSelectedEvent) writes, and is sent along with
   * the options request.
   */
  private boolean isProductType;
  /**
   * Starts false, so the first tap on the header expands the order lines.
   */
  private boolean isExpanded;
  private boolean isShippingNotAvailable;

  /**
   * Set by the members injector. onCreate uses this field, orderAdapter and walletConfig without
   * null checks, so injection must happen before onCreate.
   */
  PaymentMethodListAdapter paymentListAdapter;
  ProductOrderDetailBinder orderAdapter;
  WalletPreferences paymentMethodManager;
  AnalyticsTracker analyticsTracker;
  FlagSource walletConfig;
  /**
   * Receives the OVO linkage source before the OTP information screen opens.
   */
  WalletPreferences walletFlow;

  /**
   * Kept so onPause can remove the same handler that onResume added.
   */
  private VariablesChangedCallback variablesCallback;

  @Override
  public final int getBindingVariable() {
    return WalletConstants.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.activity_payment_method_choose;
  }

  @Override
  public final void receiveArguments(final Bundle arguments) {
    // A missing key reads as 0 or false; a missing "reference_data" reads as null.
    totalAmount = arguments.getDouble("total_data");
    referenceData = arguments.getString("reference_data");
    commissionAmount = arguments.getDouble("commission_data");
    isProductType = arguments.getBoolean("product_type_data");
    shippingAmount = arguments.getDouble("shipping_data");
    voucherAmount = arguments.getInt("voucher_data");
    isShippingNotAvailable = arguments.getBoolean("shipping_data_not_available");
  }

  /**
   * The close item cancels and finishes; super still runs for every item.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == WalletResources.WalletIds.action_close) {
      setResult(RESULT_CANCELED);
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(WalletResources.WalletMenus.menu_payment_method, menu);
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The check keeps the subscriber from being registered a second time when a resume has no
    // matching pause.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // A new handler is made on each resume. A Leanplum variable change re-sends the last request
    // key, which reloads the options with the stored path and amount.
    variablesCallback = new VariablesChangedCallback() {
      @Override public void variablesChanged() {
        getViewModel().triggerRefresh();
      }
    };
    Leanplum.addVariablesChangedHandler(variablesCallback);
  }

  @Override
  protected void onPause() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Removing and clearing the handler stops refreshes while the screen is paused.
    Leanplum.removeVariablesChangedHandler(variablesCallback);
    variablesCallback = null;
    super.onPause();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    // Without the extra, orderDetails stays null and is still handed to the order adapter.
    if (getIntent().getParcelableExtra("order_data") != null) {
      orderDetails = Parcels.unwrap(getIntent().getParcelableExtra("order_data"));
    }
    setupActionBar(getString(WalletResources.StringResources.payment_method_title), false, false);
    getBinding().orderDetailHeader.setOnClickListener(this::toggleExpansion);
    getBinding().paymentMethodList.setLayoutManager(new LinearLayoutManager(this));
    getBinding().paymentMethodList.setAdapter(paymentListAdapter);
    getBinding().orderDetailList.setLayoutManager(new LinearLayoutManager(this));
    getBinding().orderDetailList.setAdapter(orderAdapter);
    orderAdapter.setItems(orderDetails);
    getBinding().commissionText.setText(CommonFormatUtils.formatCurrency(commissionAmount));
    getBinding().shippingText.setText(CommonFormatUtils.formatCurrency(shippingAmount));
    if (isShippingNotAvailable) {
      getBinding().shippingNotAvailableLayout.setVisibility(View.VISIBLE);
    } else {
      getBinding().shippingNotAvailableLayout.setVisibility(View.GONE);
    }
    // Shipping is added before the voucher is taken off, so the voucher can also cancel out
    // shipping.
    totalAmount += shippingAmount;

    if (voucherAmount == 0) {
      getBinding().voucherLayout.setVisibility(View.GONE);
      getBinding().totalText.setText(CommonFormatUtils.formatCurrency(totalAmount));
    } else {
      getBinding().voucherText.setText("-" + CommonFormatUtils.formatCurrency(voucherAmount));
      // Worked example: a total of 50000 plus shipping of 10000 gives 60000. A voucher of 70000
      // then gives -10000, which the next line clamps to 0, so the shown and requested total never
      // goes negative.
      totalAmount = totalAmount - voucherAmount;
      if (totalAmount < 0) totalAmount = 0;
      getBinding().totalText.setText(CommonFormatUtils.formatCurrency(totalAmount));
    }

    // The tracker may be absent, so every use of it is guarded.
    if (analyticsTracker != null) {
      analyticsTracker.advanceTo("PAYMENT_METHOD_PAGE");
    }

    // The indicator shown here is hidden only on a SUCCESS or ERROR result; LOADING results leave
    // it up.
    showLoading(getString(WalletResources.StringResources.loading_payment_method));
    // The walletConfig flag chooses between the two options paths. The total sent is the adjusted
    // amount computed above.
    getViewModel().requestPaymentMethods(
            walletConfig.isEnabled() ? "msorder/payment-options" : "order/payment-options",
            referenceData, isProductType, totalAmount)
        .observe(this, this::onPaymentMethodsResult);
  }

  /**
   * An arrow rotation of 90 marks the open state and 270 the closed one.
   */
  private void toggleExpansion(View view) {
    if (isExpanded) {
      isExpanded = false;
      getBinding().orderDetailLayout.setVisibility(View.GONE);
      getBinding().expandArrow.setRotation(270);
    } else {
      isExpanded = true;
      getBinding().orderDetailLayout.setVisibility(View.VISIBLE);
      getBinding().expandArrow.setRotation(90);
    }
  }

  private void onPaymentMethodsResult(final Resource<List<PaymentMethodListEntity>> resource) {
    // Receives results from the view model's LiveData; a reload triggered later by Leanplum also
    // lands here.
    switch (resource.status) {
      case LOADING:
        break;
      case SUCCESS:
        hideLoading();
        PaymentMethodListAdapter adapter = this.paymentListAdapter;
        List<PaymentMethodListEntity> data = resource.data;
        // Drops the saldo option when it is inactive; only its first occurrence is checked
        outerloop:
        for (PaymentMethodListEntity paymentMethodListEntity : data) {
          for (int j = 0; j < paymentMethodListEntity.getMethodOptions().size(); j++) {
            PaymentMethodOptionEntity paymentMethodOptionEntity = paymentMethodListEntity.getMethodOptions().get(j);
            if (paymentMethodOptionEntity.getPaymentId().equals(
                    PaymentMethods.PaymentMethod.SALDO_PULSA_PPOB.getName())) {
              if (!paymentMethodOptionEntity.isActive()) {
                paymentMethodListEntity.getMethodOptions().remove(j);
              }
              break outerloop;
            }
          }
        }
        // setItems is followed by a full list refresh.
        adapter.setItems(data);
        paymentListAdapter.notifyDataSetChanged();
        break;
      case ERROR:
        hideLoading();
        // Code 7 shows the network error text and code 1 the server error text. Any other code
        // shows the message carried by the result.
        switch (resource.code) {
          case 7:
            showMessage(getString(CommonResources.ErrorStrings.network_error));
            break;
          case 1:
            showMessage(getString(CommonResources.ErrorStrings.server_error));
            break;
          default:
            showMessage(resource.message);
            break;
        }
        break;
    }
  }

  /**
   * Fired when a usable option is tapped. When isProductType is true the option is stored as the
   * last ecommerce method, otherwise as the last pulsa method. Its id is then returned under
   * "payment_type_id" and the screen closes.
   */
  public void onEvent(PaymentTypeSelectedEvent event) {
    if(!isProductType){
      paymentMethodManager.setLastPaymentMethodPulsa(PaymentMethods.PaymentMethod.fromId(event.paymentTypeId));
    } else {
      paymentMethodManager.setLastPaymentMethodEcommerce(PaymentMethods.PaymentMethod.fromId(event.paymentTypeId));
    }
    Intent data = new Intent();
    data.putExtra("payment_type_id", event.paymentTypeId);
    setResult(RESULT_OK, data);
    finish();
  }

  /**
   * Shows the option's pop-up title and message, falling back to the default disabled-payment
   * texts when either one is empty.
   */
  public void onEvent(PaymentMaintanceInfoHolder placeHolder) {
    String title = placeHolder.paymentMaintanceInfo.getPopUpTitle();
    String noticeMessage = placeHolder.paymentMaintanceInfo.getPopUpMessage();
    showInfoDialog(TextUtils.isEmpty(title) ? getString(WalletResources.StringResources.payment_disabled_title) : title,
            TextUtils.isEmpty(noticeMessage) ? getString(WalletResources.StringResources.payment_disabled_message) : noticeMessage,
            getString(WalletResources.StringResources.button_ok),
            "dialog_disable_payment_tag");
  }

  /**
   * Fired by the link button. It records linkage source 2 on walletFlow and opens the OVO OTP
   * information screen; this screen stays open underneath.
   */
  public void onEvent(PlaceholderHolder placeHolder) {
    if (analyticsTracker != null) {
      analyticsTracker.trackStateEvent("GO_TO_OVO_CONFIRMATION_PAGE", "PAYMENT_METHOD_PAGE");
    }

    walletFlow.setOvoLinkageSource(2);
    startActivity(new Intent(this, OvoOtpInformationActivity.class));
  }

  /**
   * Fired by a top-up button with the option's payment id. The OVO id opens the OVO top-up screen
   * and the saldo id goes to the navigator's top-up; any other id does nothing.
   */
  public void onEvent(StringHolder stringHolder) {
    if (stringHolder.value.equals(PaymentMethods.PaymentMethod.OVO.getName())) {
      startActivity(new Intent(this, OvoBalanceTopUpActivity.class));
    } else if (stringHolder.value.equals(PaymentMethods.PaymentMethod.SALDO_PULSA_PPOB.getName())) {
      navigator.openTopUp(this);
    }
  }
}
