/*
 * Base screen for one order's details: it loads the order through a presenter, shows totals,
 * commission and a list of detail rows, and reacts to bus events, Leanplum variable changes and
 * activity results. Subclasses supply setupViews and createPresenter, and initPresenter expects
 * the view fields and extras to be set already. While the screen is resumed, both it and its
 * adapter are subscribed to EventBus and a Leanplum handler redraws the current order; onPause
 * undoes both. Outcomes from the presenter switch the list header, show dialogs, or open another
 * service and close this screen.
 */
package kudo.mobile.app.transactions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import dagger.android.AndroidInjection;
import de.greenrobot.event.EventBus;

import java.io.IOException;

import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.base.MessageDialogFragment;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderProductType;
import kudo.mobile.app.event.PaymentMethodClickEvent;
import kudo.mobile.app.event.EmptyMarkerZ;
import kudo.mobile.app.event.IntHolder;
import kudo.mobile.app.event.Placeholder;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.ErrorDialogFragment;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.orderandroid.data.StateHolder;
import kudo.mobile.app.transactions.adapter.OrderDetailAdapter;
import kudo.mobile.app.ui.DividerItemDecoration2;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletPreferences;
import org.parceler.Parcels;

public abstract class TransactionDetailActivity extends KudoActivity
    implements TransactionDetailContract.View2 {

  AnalyticsApi analyticsService;

  StateHolder orderRepository;

  WalletPreferences walletManager;

  protected CoordinatorLayout coordinatorLayout;

  protected RecyclerView recyclerView;

  protected LinearLayout summaryLayout;

  protected TextView titleText;

  /**
   * Must be set before showVoucherError is called.
   */
  TextView statusText;

  protected KudoTextView totalPaidText;

  protected KudoTextView paymentText;

  protected KudoTextView commissionText;

  protected FrameLayout loadingContainer;

  protected KudoButton actionButton;

  protected ProgressBar progressBar;

  protected FloatingActionButton fab;

  protected View fabDivider;

  View commissionView;

  /**
   * The order as received in extras or saved state; initPresenter unwraps it with Parcels into
   * order.
   */
  Parcelable wrappedOrder;

  protected String notifId;

  protected String orderSplitId;

  protected TransactionDetailContract.Presenter presenter;

  protected Order order;

  protected OrderDetailAdapter adapter;

  /**
   * Passed to the adapter only when it is first created; changes made later through setProcessing
   * do not reach an existing adapter.
   */
  protected boolean processing = false;

  /**
   * Kept so that onPause removes the same instance that onResume added.
   */
  private VariablesChangedCallback variablesCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // dagger.android expects injection before super.onCreate; setupViews runs after the parent has
    // finished its setup.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setupViews();
  }

  protected abstract void setupViews();

  @Override
  public void onBackPressed() {
    // Back does not finish the screen directly; the presenter decides what happens, given the
    // notification id from the extras, which may be null.
    presenter.showPaymentUrl(notifId);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // EventBus throws if a subscriber registers twice, hence the check; the adapter is subscribed
    // as well once it exists.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    registerAdapterEvents();

    // register callback when variables changed in Leanplum
    variablesCallback = new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        if (order != null) {
          showOrder(order);
        }
      }
    };
    Leanplum.addVariablesChangedHandler(variablesCallback);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // The adapter is unsubscribed separately, and registerAdapterEvents subscribes it again on the
    // next resume.
    if (adapter != null && EventBus.getDefault().isRegistered(adapter)) {
      EventBus.getDefault().unregister(adapter);
    }
    Leanplum.removeVariablesChangedHandler(variablesCallback);
  }

  protected final void initPresenter() {
    // The order from extras, when present, replaces any order restored earlier; loadOrder then
    // gets the split id and a possibly null order.
    presenter = createPresenter();

    if (wrappedOrder != null) {
      order = Parcels.unwrap(wrappedOrder);
    }
    presenter.loadOrder(orderSplitId, order);
  }

  protected abstract TransactionDetailContract.Presenter createPresenter();

  public void onEvent(EmptyMarkerZ event) {
    // Needs both recyclerView and adapter, so it works only after the first showOrder.
    recyclerView.smoothScrollToPosition(adapter.getDetailStartPosition());
  }

  public void onEvent(Placeholder event) {
    // statuses 2 and 5 offer a help button, status 4 does not
    switch (orderService.getPageCount()) {
      case 4:
        showVerificationBlockedDialog(getString(AppResources.StringIds.verification_blocked_title),
            getString(AppResources.StringIds.verification_blocked_message), false);
        break;
      case 2:
      case 5:
        showVerificationBlockedDialog(getString(AppResources.StringIds.verification_blocked_help_title),
            getString(AppResources.StringIds.verification_blocked_help_message), true);
        break;
    }
  }

  public void onEvent(IntHolder placeholder) {
    // The option is shown through a newly created presenter, not through the stored one.
    createPresenter().showPaymentOption(placeholder);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 20 updates the order. data must then be non-null, and a
    // missing payment_type_id falls back to 3.
    if (requestCode == 20
        && resultCode == RESULT_OK) {
      order.setLastPaymentMethodId(data.getIntExtra("payment_type_id", 3));
      // Only a PaymentPresenter is told the chosen method; with any other presenter, only the list
      // is redrawn.
      if (presenter instanceof PaymentPresenter) {
        ((PaymentPresenter) presenter).setSelectedPaymentMethod(order.getLastPaymentMethodId());
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showErrorMessage(int orderStatus, String msg) {
    // Showing a dialog fragment after the state is saved throws, so in that state the error is
    // dropped. Pressing the positive button closes this screen.
    if (!isStateSaved()) {
      ErrorDialogFragment.newInstanceWithListener(getString(
          AppResources.StringIds.error_dialog_title), msg, orderStatus, new ErrorDialogFragment.PositiveClickListener() {
        @Override
        public int describeContents() {
          return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public void onClick() {
          finish();
        }
      }).show(getSupportFragmentManager(), "error_dialog");
    }
  }

  @Override
  public final void showVoucherError() {
    statusText.setText(getString(AppResources.StringIds.voucher_error_message));
  }

  @Override
  public final void showLoading() {
    showLoading(getString(AppResources.StringIds.loading_message));
  }

  @Override
  public final void showPaymentPending() {
    // Each presenter outcome swaps the adapter's header and then notifies a newly created
    // presenter, so the adapter must already exist.
    adapter.bindPaymentHeader(this);
    createPresenter().showFailure();
  }

  @Override
  public void showOrder(Order order) {
    this.order = order;

    totalPaidText.setText(NumberFormatUtils.formatCurrency(order.getTotalPaidDetail()));

    // Double.compare treats only an exact 0.0 as zero: 0.001 shows the view, and so does -0.0,
    // which compares below 0.0. The text is set in both branches.
    if (Double.compare(order.getTotalCommissions(), 0.0d) == 0) {
      commissionView.setVisibility(View.GONE);
      commissionText.setText(NumberFormatUtils.formatCurrency(order.getTotalCommissions()));
    } else {
      commissionView.setVisibility(View.VISIBLE);
      commissionText.setText(NumberFormatUtils.formatCurrency(order.getTotalCommissions()));
    }

    // Utility and remittance orders take the wallet's last pulsa payment method; every other type
    // takes the last ecommerce one.
    if (order.getOrderProductType() == OrderProductType.GENERIC_UTILITY
        || order.getOrderProductType() == OrderProductType.CUSTOM_UTILITY
        || order.getOrderProductType() == OrderProductType.REMITTANCE) {
      order.setLastPaymentMethodId(walletManager.getLastPaymentMethodPulsa().getId());
    } else {
      order.setLastPaymentMethodId(walletManager.getLastPaymentMethodEcommerce().getId());
    }

    // The adapter and the divider are created once; later calls refresh the same adapter and
    // scroll to the top, so a divider is never added twice.
    if (adapter == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      if (order.getOrderProductType() == OrderProductType.GENERIC_UTILITY
          || order.getOrderProductType() == OrderProductType.CUSTOM_UTILITY
          || order.getOrderProductType() == OrderProductType.REMITTANCE) {
        recyclerView.addItemDecoration(new DividerItemDecoration2(this,
            AppResources.DrawableIds.list_divider,
            getResources().getDimensionPixelOffset(AppResources.DimenIds.divider_offset),
            true));
        order.setLastPaymentMethodId(walletManager.getLastPaymentMethodPulsa().getId());
      } else {
        order.setLastPaymentMethodId(walletManager.getLastPaymentMethodEcommerce().getId());
      }
      adapter = new OrderDetailAdapter(this, order, processing,
          orderNavigator, stringResolver, orderService);
      recyclerView.setAdapter(adapter);
    } else {
      adapter.refreshOrder(order);
      adapter.notifyDataSetChanged();
      recyclerView.smoothScrollToPosition(0);
    }

    // Registering here means the first showOrder subscribes the new adapter, even though onResume
    // ran before the adapter existed.
    registerAdapterEvents();
    presenter.showProgress();

    if (order.getOrderPaymentType() != 4 && order.getOrderPaymentType() != 3) {
      order.getOrderPaymentType();
    }
  }

  @Override
  public final void showPaymentDialog() {
    navigateToService(ServiceType.KIOS);
  }

  @Override
  public final void showRetryDialog() {
    showMessage7(getString((AppResources.StringIds.retry_message)));
  }

  @Override
  public final void showSuccessMessage() {
    adapter.bindBillHeader(this);
    createPresenter().showSuccess();
  }

  @Override
  public final void showRefundDialog() {
    navigateToService(ServiceType.NOTIFICATION);
  }

  @Override
  public final void showRefundUnavailable() {
    showMessage7(getString(AppResources.StringIds.refund_unavailable_message));
  }

  protected final void setProcessing(boolean processing) {
    this.processing = processing;
  }

  @Override
  public final void showCancelled() {
    adapter.bindShippingHeader(this);
    createPresenter().onLoadFailed();
  }

  @Override
  public void trackEvent(AnalyticsPayload event) {
    // Type and event name are overwritten on every payload, and the request runs synchronously on
    // the calling thread.
    event.setType("state");
    event.setEventName("CHECKOUT_TRANSACTION_DETAIL");
    try {
      analyticsService.sendAnalytic(event).execute();
    } catch (IOException e) {
      // a failed analytics call is ignored
    }
  }

  protected final void showWarningDialog(String message) {
    showConfirmDialog(message, getString(AppResources.StringIds.warning_dialog_positive), getString(AppResources.StringIds.warning_dialog_negative), null);
  }

  public void onEvent(PaymentMethodClickEvent event) {
    orderNavigator.openOrderDetail(this, Parcels.wrap(order));
  }

  /**
   * The dialog's button always opens help through onDialogButtonClick; the flag is passed to the
   * dialog unchanged.
   */
  protected void showVerificationBlockedDialog(String blockedTitle, String blockedMessage, boolean isCancelable) {
    MessageDialogFragment.newInstance(blockedTitle,
        blockedMessage, isCancelable, v -> onDialogButtonClick(v))
        .show(getSupportFragmentManager(), "verification_fitur_blocked_dialog_message");
  }

  private void onDialogButtonClick(View view) {
    orderNavigator.openHelp(this);
  }

  private void registerAdapterEvents() {
    // Does nothing until showOrder has created the adapter.
    if (adapter != null) {
      if (!EventBus.getDefault().isRegistered(adapter)) {
        EventBus.getDefault().register(adapter);
      }
    }
  }

  private void navigateToService(ServiceType serviceType) {
    // Open the service page, then close this activity
    orderNavigator.openService(this, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, serviceType);
    finish();
  }
}
