/*
 * Screen where the user picks a payment option for an order and starts the payment. Injection runs
 * before super.onCreate, and the generated subclass then binds views and calls initPresenter.
 * initPresenter unwraps the order and asks DirectPaymentPresenter to load options, which calls
 * back into the view methods here. Option picks arrive as PaymentSelectedEvent through EventBus
 * while the screen is resumed. The pay button hands the stored choice to the navigator, and
 * payment results come back through handleActivityResult.
 */
package kudo.mobile.app.transactions.directpayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import de.greenrobot.event.EventBus;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;
import kudo.mobile.app.event.PaymentSelectedEvent;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.transactions.paymentoption.PaymentOptionRepository;

import org.parceler.Parcels;

public class PaymentOptionActivity extends KudoActivity implements HasSupportFragmentInjector,
    DirectPaymentContract.View2 {

  RecyclerView methodList;

  RecyclerView optionList;

  CoordinatorLayout coordinatorLayout;

  ProgressBar progressBar;

  KudoTextView notificationText;

  LinearLayout hintLayout;

  KudoButton payButton;

  /**
   * Returned by supportFragmentInjector so dagger.android can inject this activity's fragments.
   */
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  Parcelable wrappedOrder;

  PaymentOptionRepository transactionService;

  private Order order;
  private PaymentOptionAdapter adapter;
  private DirectPaymentPresenter presenter;
  private String selectedMethod;
  private int selectedOptionId;

  /**
   * Stays empty unless the launching intent supplies one, and is passed unchanged to startPayment.
   */
  String voucherHashCode = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come before super.onCreate so that injected fields, including transactionService, are
    // set before the subclass binds views and builds the presenter.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  protected final void initPresenter() {
    // Without a wrapped order, order is left as it was (null on the first run) and is later handed
    // to the adapter that way.
    if (wrappedOrder != null) {
      order = (Order) Parcels.unwrap(wrappedOrder);
    }

    presenter = new DirectPaymentPresenter(this, transactionService);
    presenter.loadPaymentOptions(getMainHandler());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void showPaymentExpired() {
    setActionBarTitle(getString(AppResources.StringIds.payment_option_title), false);
  }

  @Override
  public final void showCountdown() {

    optionList.setLayoutManager(new LinearLayoutManager(this));
    // Creates the adapter that showPaymentOption later fills, so that call relies on this one
    // having run first.
    adapter = new PaymentOptionAdapter(this, order);
    optionList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    optionList.setAdapter(adapter);
  }

  @Override
  public final void showLoading(boolean isError) {
    progressBar.setVisibility(isError ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void showMessage(String message) {
    // TextUtils.isEmpty covers both null and empty, so either one shows the default error text.
    message = TextUtils.isEmpty(message)
        ? getString(AppResources.StringIds.default_error_message)
        : message;
    showSnackbarDefault(coordinatorLayout, message);
  }

  @Override
  public final void showPaymentOption(PaymentOption paymentOption) {
    notificationText.setText(paymentOption.getNotification());

    adapter.setPaymentOption(paymentOption);
  }

  @Override
  public final void showFailedMessage() {
    analyticsTracker.advanceTo("PAYMENT_OPTION");
  }

  private void showErrorDialog(String errorMessage) {
    // Cancelable dialog whose single OK button only dismisses it.
    showDialogInternal(true, getString(AppResources.StringIds.error_dialog_title), errorMessage,
        getString(AppResources.StringIds.ok), "dialog_error_va",
        (dialog, which) -> onConfirmDialog(dialog, which), false);
  }

  private static void onConfirmDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  protected final void submitPayment() {
    // Uses the option id and method from the last successful PaymentSelectedEvent; before any
    // event they are 0 and null. The order is wrapped again for the navigator.
    orderNavigator.startPayment(this, selectedOptionId, selectedMethod, Parcels.wrap(order),
        voucherHashCode);
    analyticsTracker.trackStateEvent("PAY_DIRECTPAYMENT", "PAYMENT_OPTION");
  }

  protected final void handleActivityResult(int result, Intent data) {
    // Cancellation shows a snackbar. Result code 2 with data shows the message from the key extra
    // in a dialog posted to the main handler. Any other code, or 2 without data, is ignored.
    if (result == RESULT_CANCELED) {
      showSnackbarDefault(coordinatorLayout,
          getString(AppResources.StringIds.payment_cancelled_message));
    } else if (result == 2) {
      if (data != null) {
        String errorMessage = data.getStringExtra("key");
        getMainHandler().post(() -> showErrorDialog(errorMessage));
      }
    }
  }

  @Override
  public void onDestroy() {
    // presenter exists only if initPresenter ran during view binding.
    presenter.detach();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Registered only while resumed, so onEvent is not delivered between onPause and onResume; the
    // checks keep register and unregister balanced.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public final AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }

  public void onEvent(PaymentSelectedEvent event) {
    // An error event keeps the previous selection and leaves payButton as it was; otherwise the
    // choice is stored and payButton is enabled.
    if (event.isError()) {
      showSnackbarDefault(coordinatorLayout,
          getString(AppResources.StringIds.payment_method_error_message));
    } else {
      selectedOptionId = event.getOptionId();
      selectedMethod = event.getMethod();
      payButton.setEnabled(true);

      Map<String, Object> params = new HashMap<>();
      params.put("method", event.getMethod());
      analyticsTracker.trackStateMap("EXPAND_VIRTUAL_ACCOUNT", "PAYMENT_METHOD", params);
    }
  }

  @Override
  public final void showErrorDialog() {
    showMessage7(getString(AppResources.StringIds.payment_option_error_message));
  }

  @Override
  public final void trackCheckoutProcess() {
    showMessage7(getString(AppResources.StringIds.checkout_process_message));
  }
}
