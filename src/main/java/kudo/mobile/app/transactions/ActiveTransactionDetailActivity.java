/*
 * Drives the payment screen for an order that is still open. It builds a PaymentPresenter from
 * injected services and answers its view callbacks by showing dialogs, updating the total and
 * discount text, or handing off to the order and wallet navigators. Before the payment dialog
 * opens or a voucher is applied, runIntegrityChecks sets hasIntegrityIssue from the device checker
 * and the attestation result, and a set flag swaps that step for a warning. PIN results arrive as
 * activity results, are parked in pinVerified and hashedPin, and reach the presenter on the next
 * onResumeFragments. The OVO PIN path gates an OTP request on the location service and permission,
 * and reads the coordinates from preferences.
 */
package kudo.mobile.app.transactions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import de.greenrobot.event.EventBus;
import kudo.mobile.antiabuse.AttestationCheck;
import kudo.mobile.antiabuse.AttestationResult;
import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.ConfigChecker;
import kudo.mobile.app.common.preference.ContextCallback;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.common.util.PermissionHelper;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.VoucherTransaction;
import kudo.mobile.app.event.PaymentDisabledEvent;
import kudo.mobile.app.event.VoucherHolder;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.data.OrderActionGate;
import kudo.mobile.app.orderandroid.data.Labeled;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.transactions.active.OrderActionDialogFragment;
import kudo.mobile.app.wallet.OvoPinRepository;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;

import org.parceler.Parcels;

public class ActiveTransactionDetailActivity extends TransactionDetailActivity
    implements HasSupportFragmentInjector, OrderDetailContract.OrderDetailView {

  /**
   * Returned by supportFragmentInjector so that fragments hosted by this activity can be injected
   * by Dagger.
   */
  @Inject DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Inject OvoPinRepository ovoPinRepository;

  @Inject OrderTransactionService repository;

  @Inject Navigator navigator;

  /**
   * Source of the emulator and rooted-device checks in runIntegrityChecks; its getOrderType value
   * is what each analytics entry records.
   */
  @Inject OrderActionGate deviceIntegrityChecker;

  @Inject ConfigChecker locationServiceChecker;

  @Inject AppPreferences localPreferences;

  @Inject ContextCallback locationRequester;

  @Inject Gson gson;

  /**
   * Attested once in onCreate with the label from antiAbuseConfig; runIntegrityChecks later
   * observes the same result stream.
   */
  @Inject AttestationCheck antiAbuseClient;

  @Inject Labeled antiAbuseConfig;

  RelativeLayout overlayLayout;

  TextView amountText;

  /**
   * Set by a successful PIN or OVO result, then consumed and cleared in onResumeFragments, so the
   * presenter is called once per verification.
   */
  private boolean pinVerified;

  /**
   * Starts empty and is replaced by removeVoucher; until then the order action dialog and the
   * payment methods screen receive the empty value.
   */
  private String voucherHash = "";

  /**
   * Hash returned by the PIN screen under hashed_pin; set to empty when the OVO flow approves
   * processing without a PIN.
   */
  private String hashedPin;

  /**
   * Reset at the start of each runIntegrityChecks run and read straight after it by the pay and
   * voucher handlers.
   */
  private boolean hasIntegrityIssue;

  /**
   * Created only in checkLocationPermission; onRequestPermissionsResult forwards to it, so that
   * method must have run first.
   */
  PermissionHelper permissionHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Dagger's activity injection has to run before super.onCreate, so that fragments restored
    // there and any setup done there see the injected fields.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    // Starts attestation only when the order repository reports active; this observer discards
    // results, and runIntegrityChecks reads them later.
    if (orderRepository.isActive()) {
      antiAbuseClient.getResult().observe(this, result -> ignoreAntiAbuseResult(result));
      antiAbuseClient.attest(antiAbuseConfig.getLabel());
    }
  }

  /**
   * Pay action: logs CHECKOUT_PAY and runs the integrity checks, then either warns or asks the
   * presenter for the payment dialog with true; showOrder makes the same call with false.
   */
  final void registerAdapterEvents() {
    analyticsTracker.trackStateEvent("CHECKOUT_PAY", "CHECKOUT_TRANSACTION_DETAIL");

    runIntegrityChecks();

    if (hasIntegrityIssue) {
      showWarningDialog(getString(R.string.integrity_issue_payment_message));
    } else {
      ((PaymentPresenter) presenter).showPaymentDialog(true);
    }
  }

  /**
   * EventBus handler that disables the action button and relabels it while payment is in process.
   */
  public void onEvent(PaymentDisabledEvent paymentDisabledEvent) {
    actionButton.setText(R.string.payment_in_process);
    actionButton.setEnabled(false);
  }

  /**
   * EventBus handler for a chosen voucher, whose code is applied through the presenter only when
   * no integrity issue was found; showVoucher posts this same event type.
   */
  public void onEvent(VoucherHolder voucherHolder) {

    final String voucherCode = voucherHolder.getCode();

    runIntegrityChecks();

    if (hasIntegrityIssue) {
      showWarningDialog(getString(R.string.integrity_issue_voucher_message));
    } else {
      ((PaymentPresenter) presenter).applyVoucher(voucherCode);
    }
  }

  @Override
  public final void hideContent() {
    finish();
  }

  @Override
  public final void showEmptyState() {
    setProcessing(false);
  }

  /**
   * Builds the presenter from the injected repositories plus the preferences and credit helper
   * exposed by orderService; the casts to PaymentPresenter elsewhere that have no instanceof guard
   * rely on this type.
   */
  @Override
  protected final TransactionDetailContract.Presenter createPresenter() {
    return new PaymentPresenter(
        this,
        repository,
        orderService.getPreferences(),
        orderService.getCreditHelper(),
        orderService,
        ovoPinRepository,
        gson);
  }

  @Override
  protected final void setupViews() {
    setActionBarTitle(getString(R.string.transaction_detail_title), false);
  }

  @Override
  public final AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }

  /**
   * Rebroadcasts the voucher over the default EventBus instead of updating views directly.
   */
  @Override
  public final void showVoucher(VoucherTransaction voucherTransaction) {
    EventBus.getDefault().post(new VoucherHolder(voucherTransaction));
  }

  /**
   * Opens the detail by split id and finishes, so this payment screen is not left beneath it.
   */
  @Override
  public final void navigateToDetail(Order order) {
    orderNavigator.openOrderDetail(this, order.getOrderSplitId());
    finish();
  }

  @Override
  public final void showOrderOptions(Order order) {
    orderNavigator.openOrderOptions(this, Parcels.wrap(order));
  }

  @Override
  public final void showTotal(double total) {
    totalPaidText.setText(NumberFormatUtils.formatCurrency(total));
  }

  /**
   * Expired-order notice; the empty string is the second button text, and confirming goes back to
   * the transaction list and finishes.
   */
  @Override
  public final void goBack() {
    showDialogWithListener(
        getString(R.string.order_failed_title),
        getString(R.string.order_expired_message),
        getString(R.string.ok),
        "",
        (dialog, which) -> onCancelConfirmed(dialog, which));
  }

  private void onCancelConfirmed(DialogInterface dialog, int which) {
    orderNavigator.openTransactionList(this);
    finish();
  }

  /**
   * Asks the user to check the payment; the positive button opens the payment guide, and the
   * negative one only dismisses because createDialog gives it no listener.
   */
  @Override
  public final void refreshOrders() {

    createDialog(
            R.string.check_payment_message,
            R.string.cancel,
            R.string.check_payment,
            (dialog, which) -> onRetryConfirmed(dialog, which))
        .show();
  }

  private void onRetryConfirmed(DialogInterface dialog, int which) {
    orderNavigator.openPaymentGuide(this);
  }

  @Override
  public final void showOrderActionDialog(String message) {
    // Showing a fragment dialog after state is saved makes the fragment manager throw, so the call
    // is skipped; an empty message falls back to the default string.
    if (isStateSaved()) {
      return;
    }

    if (TextUtils.isEmpty(message)) {
      message = getString(R.string.order_action_default_message);
    }

    OrderActionDialogFragment fragment =
        OrderActionDialogFragment.newInstance(
            order, message, voucherHash, orderNavigator, analyticsTracker);
    fragment.show(getSupportFragmentManager(), "");
  }

  @Override
  public final void hideLoadingDialog() {
    // Opens the payment method list with the current order and voucherHash, which stays empty
    // until removeVoucher has stored one.
    orderNavigator.openPaymentMethodsWithVoucher(this, Parcels.wrap(order), voucherHash);
  }

  @Override
  public final void showError(String message) {
    showMessage7(message);
  }

  @Override
  public final void reloadOrder() {
    showConfirmDialog(
        getString(R.string.general_error_title), getString(R.string.general_error_message),
        getString(R.string.ok), "");
  }

  @Override
  public final void showPaymentMethods() {
    showConfirmDialog(
        getString(R.string.payment_method_error_title),
        getString(R.string.payment_method_error_message), getString(R.string.ok), "");
  }

  @Override
  public final void submitOrder() {
    showConfirmDialog(
        getString(R.string.payment_failed_title), getString(R.string.payment_failed_message),
        getString(R.string.ok), "");
  }

  @Override
  public final void cancelOrder() {
    showConfirmDialog(
        getString(R.string.order_cancelled_title), getString(R.string.order_cancelled_message),
        getString(R.string.ok), "");
  }

  @Override
  public final void confirmReceipt() {
    // Request code 103; the PIN result is handled by handlePinResult.
    startActivityForResult(new Intent(this, PinInputActivity.class), 103);
  }

  /**
   * Only RESULT_OK changes state, and the hash defaults to empty; resultIntent must carry extras
   * here, since getExtras is dereferenced directly.
   */
  final void handlePinResult(int resultCode, Intent resultIntent) {
    if (resultCode == RESULT_OK) {
      pinVerified = true;
      hashedPin = resultIntent.getExtras().getString("hashed_pin", "");
    }
  }

  /**
   * A null intent or a non-OK code leaves the flags untouched. With OK, process_order true marks
   * the PIN verified with an empty hash, while false or a missing extra clears pinVerified.
   */
  final void handleOvoResult(int resultCode, Intent resultIntent) {
    if (resultIntent != null) {
      boolean processOrder = resultIntent.getBooleanExtra("process_order", false);

      if (resultCode == RESULT_OK) {
        if (processOrder) {
          pinVerified = true;
          hashedPin = "";
        } else {
          pinVerified = false;
        }
      }
    }
  }

  /**
   * Activity results are delivered before resume, so a verification recorded in handlePinResult or
   * handleOvoResult reaches the presenter here once, with its hash.
   */
  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    if (pinVerified) {
      presenter.showError(hashedPin);
      pinVerified = false;
    }
  }

  @Override
  public final void requestRefund() {
    showConfirmDialog(
        getString(R.string.payment_failed_title), getString(R.string.payment_rejected_message),
        getString(R.string.ok), "");
  }

  @Override
  public final void copyToClipboard(String payBy) {
    showConfirmDialog(
        getString(R.string.payment_failed_title), payBy, getString(R.string.ok), "");
  }

  @Override
  public final void showHelp() {
    // Reorder prompt; the positive button asks the presenter to reorder the items.
    createDialog(
            R.string.reorder_message,
            R.string.cancel,
            R.string.reorder,
            (dialog, which) -> onRetryPaymentConfirmed(dialog, which))
        .show();
  }

  private void onRetryPaymentConfirmed(DialogInterface dialog, int which) {
    ((PaymentPresenter) presenter).reorderItems();
  }

  @Override
  public final void openUrl(String message) {
    // Shows the given message, and confirming goes to the order detail through
    // navigateToOrderDetail.
    showDialogWithListener(
        getString(R.string.order_failed_title),
        message,
        getString(R.string.ok),
        "",
        (dialog, which) -> onDialogMessageConfirmed(dialog, which));
  }

  private void onDialogMessageConfirmed(DialogInterface dialog, int which) {
    navigateToOrderDetail();
  }

  @Override
  public final void showShippingDetails() {
    // Failed-order notice; confirming opens the transaction list and finishes this screen.
    showDialogWithListener(
        getString(R.string.order_failed_title),
        getString(R.string.order_failed_message),
        getString(R.string.ok),
        "",
        (dialog, which) -> onFailureConfirmed(dialog, which));
  }

  private void onFailureConfirmed(DialogInterface dialog, int which) {
    orderNavigator.openTransactionList(this);
    finish();
  }

  @Override
  public final void showDiscount(double discount) {
    amountText.setText(NumberFormatUtils.formatCurrency(discount));
  }

  @Override
  public final void showInvoice() {
    // Closed-transaction notice whose OK button just finishes the activity.
    showDialogWithListener(
        getString(R.string.transaction_closed_title),
        getString(R.string.transaction_closed_message),
        getString(R.string.ok),
        "",
        (dialog, which) -> finish());
  }

  @Override
  public void trackOrderAction(Order order, AnalyticsPayload analyticsPayload, String payBy) {
    // Records revenue with the order's paid total, then fills the payload and sends it. data and
    // analyticsPayload are the same object, so the fields set below are part of the sent request;
    // voucher_code is added only for a non-empty payBy.
    AnalyticsTracker.trackRevenue(
        this, order.getTotalPaidDetail(), "af_purchase");
    AnalyticsPayload data = analyticsPayload;
    data.setType("event");
    data.addExtraParam("state_source", "CHECKOUT_TRANSACTION_DETAIL");
    if (!TextUtils.isEmpty(payBy)) {
      data.addExtraParam("voucher_code", payBy);
    }
    data.setEventName("PROCESS_PURCHASE");
    data.setValue(order.getTotalPaidDetail());
    // execute runs the call synchronously on the calling thread; an IOException is swallowed, so a
    // tracking failure does not interrupt the order flow.
    try {
      analyticsService.sendAnalytic(analyticsPayload).execute();
    } catch (IOException ignore) {
    }
  }

  @Override
  public void removeVoucher(VoucherTransaction voucherTransaction) {
    // Besides tracking the voucher code under CHECKOUT_CHECK_VOUCHER, stores the voucher hash that
    // showOrderActionDialog and hideLoadingDialog pass on.
    Map<String, Object> payload = new HashMap<>();
    payload.put("voucher_code", voucherTransaction.getVoucherCode());
    voucherHash = voucherTransaction.getVoucherHash();

    analyticsTracker.trackStateMap(
        "CHECKOUT_CHECK_VOUCHER",
        "CHECKOUT_TRANSACTION_DETAIL",
        payload);
  }


  @Override
  public final void showErrorWithCode(String message, int code) {
    setSelectedOption(message, code);
  }

  @Override
  public final void showTracking() {
    if (isStateSaved()) {
      return;
    }

    // Reuses the loading dialog tagged payment_method_loading if present and only updates its
    // text, so no second dialog stacks; finishScreen dismisses by the same tag, so both must use
    // the same string.
    LoadingDialogFragment dialog =
        (LoadingDialogFragment)
            getSupportFragmentManager().findFragmentByTag("payment_method_loading");

    if (dialog == null) {
      dialog = LoadingDialogFragment.newInstance(getString(R.string.loading_payment_methods));
      if (!isStateSaved()) {
        dialog.show(getSupportFragmentManager(), "payment_method_loading");
      }
    } else {
      dialog.updateMessage(getString(R.string.loading_payment_methods));
    }
  }

  @Override
  public final void showReviewPrompt() {
    // General error dialog whose only action closes the screen.
    showDialogWithCancel(
        true,
        getString(R.string.general_error_title),
        getString(R.string.general_error_message),
        getString(R.string.close),
        "dialog_error_general_tag",
        (dialog, which) -> onRetryErrorConfirmed(dialog, which),
        false,
        false);
  }

  private void onRetryErrorConfirmed(DialogInterface dialog, int which) {
    finish();
  }

  @Override
  public final void finishScreen() {
    LoadingDialogFragment dialog =
        (LoadingDialogFragment)
            getSupportFragmentManager().findFragmentByTag("payment_method_loading");

    if (dialog != null) {
      // Allowing state loss lets the dismissal go through even after state has been saved, when a
      // plain dismiss would throw.
      dialog.dismissAllowingStateLoss();
    }
  }

  @Override
  public final void showWaitingPayment() {
    orderNavigator.openTopUp((Context) this);
  }

  @Override
  public final void showSuccess() {
    navigator.openOvoRegistration(this);
  }

  @Override
  public final void showFailure() {
    orderNavigator.openPaymentMethods(this, Parcels.wrap(order));
  }

  @Override
  public final void retryPayment() {
    // Insufficient-balance prompt, skipped once state is saved; its action and Later buttons map
    // to the cases in onNotEnoughBalanceConfirmed.
    if (isStateSaved()) {
      return;
    }

    SimpleDialog dialog =
        SimpleDialog.newInstance(
            getString(R.string.insufficient_balance_title),
            getString(R.string.insufficient_balance_message),
            getString(R.string.insufficient_balance_action),
            getString(R.string.later),
            R.style.SecondaryDialog);
    dialog.setListener((dialogInterface, i) -> onNotEnoughBalanceConfirmed(dialogInterface, i));
    dialog.show(getSupportFragmentManager(), "not_enough_balance_tag");
  }

  private void onNotEnoughBalanceConfirmed(DialogInterface dialogInterface, int i) {
    // Negative, the Later button, asks the presenter for the PIN prompt and positive switches the
    // payment method; both are guarded by instanceof, and any other button does nothing.
    switch (i) {
      case DialogInterface.BUTTON_NEGATIVE:
        if (presenter instanceof PaymentPresenter) {
          ((PaymentPresenter) presenter).showPinPrompt();
        }
        break;

      case DialogInterface.BUTTON_POSITIVE:
        if (presenter instanceof PaymentPresenter) {
          ((PaymentPresenter) presenter).onPaymentMethodChanged();
        }
        break;

      default:
        break;
    }
  }

  @Override
  public final void showDialog(String title, String message) {
    showDialogInternal(
        true, title, message, getString(R.string.close), "payment_not_active_tag",
        null, false);
  }

  @Override
  public final void showOvoNotActive() {
    // The order is wrapped and the context captured when the dialog is built, so the selection
    // screen gets the order as it was at that moment.
    Parcelable state = Parcels.wrap(order);
    Context context = this;

    SimpleDialog dialog =
        SimpleDialog.newInstance(
            getString(R.string.ovo_inactive_title),
            getString(R.string.ovo_inactive_message),
            getString(R.string.enable),
            getString(R.string.later),
            R.style.SecondaryDialog);
    dialog.setListener(
        (dialogInterface, i) ->
            onOvoNotActiveConfirmed(dialog, context, state, dialogInterface, i));
    dialog.show(((FragmentActivity) this).getSupportFragmentManager(), "payment_ovo_not_active_tag");
  }

  private void onOvoNotActiveConfirmed(
      SimpleDialog dialog, Context context, Parcelable state, DialogInterface dialogInterface,
      int i) {
    // Positive sets the OVO linkage source to 2 before opening activation; any other button
    // dismisses and opens payment selection with the captured order.
    if (i == DialogInterface.BUTTON_POSITIVE) {
      walletManager.setOvoLinkageSource(2);
      dialog.dismiss();
      navigator.openOvoActivation(this);
    } else {
      dialog.dismiss();
      navigator.openPaymentSelection(context, state);
    }
  }

  @Override
  public final void showPaymentUnavailable() {
    showMessage7(getString(R.string.payment_unavailable_message));
  }

  @Override
  public final void showNetworkError() {
    showMessage7(getString(R.string.retry_error_message));
  }

  @Override
  public final void showUnknownError() {
    showMessage7(getString(R.string.cancel_error_message));
  }

  /**
   * Alert dialog whose message and button texts come from resources; the negative button has no
   * listener, so it only dismisses.
   */
  private Dialog createDialog(
      int message,
      int cancelText,
      int okText,
      DialogInterface.OnClickListener listener) {
    return new AlertDialog.Builder(this, R.style.AlertDialogStyle)
        .setMessage(getString(message))
        .setNegativeButton(cancelText, null)
        .setPositiveButton(okText, listener)
        .create();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
    super.onActivityResult(requestCode, resultCode, resultIntent);

    // Only a successful result for request code 20 is handled, and a missing payment_type_id gives
    // 3. The id is stored on the order first and read back for the presenter, then the adapter is
    // refreshed to redraw the selection.
    if (requestCode == 20 && resultCode == RESULT_OK) {
      order.setLastPaymentMethodId(resultIntent.getIntExtra("payment_type_id", 3));

      if (presenter instanceof PaymentPresenter) {
        ((PaymentPresenter) presenter).setSelectedPaymentMethod(order.getLastPaymentMethodId());
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void showOrder(Order order) {
    // After the base class shows the order, the presenter gets false for the payment dialog and
    // refreshes the remittance amounts.
    super.showOrder(order);
    if (presenter instanceof PaymentPresenter) {
      ((PaymentPresenter) presenter).showPaymentDialog(false);
      ((PaymentPresenter) presenter).showRemittanceAmounts();
    }

  }

  @Override
  public final void trackEvent(String event, Map<String, String> params) {
    // Copies each string parameter into a Bundle for Firebase; an empty map logs the event with no
    // parameters.
    final Bundle bundle = new Bundle();
    for (Map.Entry<String, String> param : params.entrySet()) {
      bundle.putString(param.getKey(), param.getValue());
    }

    firebaseAnalytics.logEvent(event, bundle);
  }

  @Override
  public final void showRetry() {
    // PIN creation prompt: positive tracks GO_TO_OVO_SET_PIN and starts the location check that
    // leads to OTP verification, and negative opens payment methods through showFailure.
    SimpleDialog dialog =
        SimpleDialog.newInstance(
            getString(R.string.create_pin),
            getString(R.string.create_pin_message),
            getString(R.string.create_pin),
            getString(R.string.later),
            R.style.PrimaryDialog);
    dialog.setListener((dialogInterface, i) -> onCreatePinConfirmed(dialogInterface, i));
    dialog.show(getSupportFragmentManager(), "dialog_create_pin_tag");
  }

  private void onCreatePinConfirmed(DialogInterface dialogInterface, int i) {
    if (i == DialogInterface.BUTTON_POSITIVE) {
      analyticsTracker.trackDefaultState("GO_TO_OVO_SET_PIN");
      checkLocationPermission();

    } else if (i == DialogInterface.BUTTON_NEGATIVE) {
      showFailure();
    }
  }

  @Override
  public final void setSwitchState(String url, boolean ovoNotActive) {
    navigator.openWebView(this, url, ovoNotActive);
  }

  @Override
  public final void hideRetry() {
    navigator.openOvoSupport(this);
  }

  /**
   * Each run starts from a cleared flag and a fresh map. The emulator and root checks each add an
   * analytics event and a map entry holding the checker's order type, but they set the flag only
   * when orderRepository.isChanged is true.
   */
  private void runIntegrityChecks() {

    hasIntegrityIssue = false;

    Map<String, Object> data = new HashMap<>();

    if (deviceIntegrityChecker.isEnabled()) {
      analyticsTracker.trackStateEvent(
          "HAS_EMULATOR_ISSUE",
          "CHECKOUT_TRANSACTION_DETAIL");
      data.put("has_emulator_issue", deviceIntegrityChecker.getOrderType());

      if (orderRepository.isChanged()) {
        hasIntegrityIssue = true;
      }
    }

    if (deviceIntegrityChecker.isAvailableIn(this)) {
      analyticsTracker.trackStateEvent(
          "HAS_ROOT_DEVICE_ISSUE", "CHECKOUT_TRANSACTION_DETAIL");
      data.put("has_root_device_issue", deviceIntegrityChecker.getOrderType());

      if (orderRepository.isChanged()) {
        hasIntegrityIssue = true;
      }
    }

    if (orderRepository.isActive()) {
      // The attestation callback receives the same map and adds to it.
      antiAbuseClient.getResult().observe(this, result -> handleIntegrityResult(data, result));
    }

    // The map is tracked as it stands at this point, so only an attestation result delivered
    // before this line contributes its entry.
    analyticsTracker.trackStateSourceMap("APP_INTEGRITY_CHECK", data);
  }

  private void handleIntegrityResult(Map<String, Object> data, AttestationResult result) {
    // A null result leaves the flag alone, and any status other than PASSED counts as an issue.
    if (result != null && !"PASSED".equals(result.getStatus().toString())) {
      data.put("has_app_integrity_issue", deviceIntegrityChecker.getOrderType());
      hasIntegrityIssue = true;
    }
  }

  private void checkLocationPermission() {
    // With the location service on, sets up the permission callback and requests fine location
    // with code 93; otherwise a dialog offers the system location settings.
    if (locationServiceChecker.isEnabled()) {
      permissionHelper =
          new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            protected void onGranted() {
              super.onGranted();
              locationRequester.initialize(ActiveTransactionDetailActivity.this);

              // Coordinates default to "0" when preferences hold nothing, so the OTP request then
              // carries 0.0 and 0.0; a stored non-numeric value would make parseDouble throw
              // NumberFormatException.
              String latitude = "0";
              String longitude = "0";
              String lat = localPreferences.getString("locationLatitude");
              if (lat != null && !lat.isEmpty()) {
                latitude = lat;
              }
              String longt = localPreferences.getString("locationLongitude");
              if (longt != null && !longt.isEmpty()) {
                longitude = longt;
              }
              if (presenter instanceof PaymentPresenter) {
                // The OTP request also carries the device id from getAndroidId and the OS release,
                // model and manufacturer from Build.
                OvoOtpRequestEntity ovoOtpRequestEntity = new OvoOtpRequestEntity();
                ovoOtpRequestEntity.setDeviceId(getAndroidId());
                ovoOtpRequestEntity.setDeviceOs("android");
                ovoOtpRequestEntity.setDeviceVersion(Build.VERSION.RELEASE);
                ovoOtpRequestEntity.setDeviceModel(Build.MODEL);
                ovoOtpRequestEntity.setDeviceManufacture(Build.MANUFACTURER);
                ovoOtpRequestEntity.setLatitude(Double.parseDouble(latitude));
                ovoOtpRequestEntity.setLongitude(Double.parseDouble(longitude));
                ((PaymentPresenter) presenter).verifyOvoOtp(ovoOtpRequestEntity);
              }
            }

            @Override
            protected void onDenied() {
              // If the permission is still missing, shows the settings dialog under the same code
              // 93; if it is held, shows a dialog whose positive button reruns
              // checkLocationPermission.
              if (!PermissionHelper.hasPermission(
                  ActiveTransactionDetailActivity.this,
                  new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                permissionHelper.showSettingsDialog(
                    ActiveTransactionDetailActivity.this,
                    93,
                    getString(R.string.location_required_message),
                    getString(R.string.open_settings),
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"});
              } else {
                SimpleDialog simpleDialog =
                    SimpleDialog.newInstance(
                        getString(R.string.location_permission_title),
                        getString(R.string.location_permission_message),
                        getString(R.string.ok),
                        getString(R.string.not_now),
                        (dialog, which) -> onConfirmDialog(dialog, which));
                simpleDialog.show(getSupportFragmentManager(), "location_mandatory_dialog_tag");
              }
            }
          });
      // A true return initializes the location requester, and a false one clears it.
      if (PermissionHelper.requestPermissions(this, 93,
          new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
        locationRequester.initialize(this);
      } else {
        locationRequester.clear(this);
      }
    } else {
      showDialogInternal(
          true,
          getString(R.string.location_disabled_title),
          getString(R.string.location_required_message),
          getString(R.string.enable),
          "location_service_disable",
          (dialog, which) -> onLocationSettingsConfirmed(dialog, which),
          false);
    }
  }

  private void onLocationSettingsConfirmed(DialogInterface dialog, int which) {
    // Positive opens the system location settings with request code 12; a missing settings
    // activity is rethrown as IllegalArgumentException.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      try {
        startActivityForResult(intent, 12);
      } catch (ActivityNotFoundException e) {
        throw new IllegalArgumentException("Cannot open location setting", e);
      }
    }
  }

  private void onConfirmDialog(DialogInterface dialog, int which) {
    // Positive reruns the whole permission check, and negative only dismisses.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      dialog.dismiss();
      checkLocationPermission();
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      dialog.dismiss();
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions,
      int[] grantResults) {
    // Forwards every result to permissionHelper, whatever the request code.
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Returns the ANDROID_ID setting, or an empty string when the lookup throws StackOverflowError,
   * which is reported to CrashReporter.
   */
  final String getAndroidId() {
    String androidId = "";
    try {
      androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (StackOverflowError e) {
      CrashReporter.logError(e);
    }

    return androidId;
  }

  @Override
  public final void showToast(String message) {
    // Blocked-verification dialog with the flag true; openDeepLink shows the limited variant with
    // false.
    showVerificationBlockedDialog(
        getString(R.string.verification_blocked_title), message, true);
  }

  @Override
  public final void openDeepLink(String message) {
    showVerificationBlockedDialog(
        getString(R.string.verification_limited_title), message, false);
  }

  @Override
  public final void hideLoading() {
    findViewById(R.id.info_container).setVisibility(View.GONE);
  }

  @Override
  public final void showTitledMessage(String singular, String plural) {
    // Puts plural into the total text and singular into the info label, then shows the info
    // container that hideLoading hides.
    totalPaidText.setText(plural);
    findViewById(R.id.info_container).setVisibility(View.VISIBLE);
    TextView loadingText = (TextView) findViewById(R.id.info_label);
    loadingText.setText(singular);
  }

  private static void ignoreAntiAbuseResult(AttestationResult result) {
    // ignored
  }
}
