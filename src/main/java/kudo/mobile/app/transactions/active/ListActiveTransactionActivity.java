/*
 * Shows the user's active orders for the current day in a paged RecyclerView and routes taps,
 * deletions and payment checks through ActiveTransactionPresenter. onCreate may send a valid deep
 * link to another screen and finish. Otherwise initPresenter builds the presenter, which must
 * happen after the views are bound because start() sets up the RecyclerView and FAB. Each resume
 * sets shouldRefresh, so the following onResumeFragments load starts from page 1 with an empty
 * list. The endless scroll listener then fetches later pages until a page returns fewer than
 * pageSize orders.
 */
package kudo.mobile.app.transactions.active;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import org.parceler.Parcels;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionBankId;
import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.FabVisibilityHelper;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.transactions.OrderAdapter;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;

public class ListActiveTransactionActivity extends KudoActivity
        implements HasSupportFragmentInjector, FabVisibilityHelper.FabListener, ActiveTransactionContract.ActiveTransactionView, EndlessScrollListener.LoadMoreListener {

  /**
   * Request code matched in onActivityResult: a RESULT_OK result finishes this screen, and any
   * other result shows the payment-expired snackbar.
   */
  static final int RC_DIRECT_PAYMENT_TIMEOUT = 99;

  RelativeLayout container;

  RecyclerView recyclerView;

  KudoTextView emptyText;

  KudoButton retryButton;

  FloatingActionButton fab;

  DispatchingAndroidInjector<Fragment>
      fragmentInjector;

  /**
   * Package-visible so the injector in this package can assign it; it is handed to the presenter
   * in initPresenter.
   */
  ActiveTransactionApiImpl presenterApi;

  private OrderAdapter adapter;

  /**
   * Set on resume, on retry and by the confirm buttons of the cancel and warning dialogs. The next
   * loadOrders then clears the list, resets page to 1, rebuilds pagination and clears the flag.
   */
  private boolean shouldRefresh;

  private LinearLayoutManager layoutManager;

  private kudo.mobile.app.ui.listener.EndlessScrollListener scrollListener;

  /**
   * Today's date in the request format. It is recomputed on every load and reused when the
   * empty-list message is built.
   */
  private String filterDate;

  private ActiveTransactionPresenter presenter;

  /**
   * Page to request next. The scroll listener sets it from onLoadMore, and a refresh resets it to
   * 1.
   */
  private int page = 1;

  /**
   * A page shorter than this counts as the last one: a page of 7 orders removes the scroll
   * listener, while a page of 10 keeps paging.
   */
  private final int pageSize = 10;

  private List<Order> orders = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    // A valid deep link either opens the orderNavigator screen when orderService.isReady() holds,
    // or, if its path is valid, opens the processed transaction detail with the link as data. Both
    // clear the task and finish this activity, and the return skips the rest of onCreate.
    Uri deepLink = getIntent().getData();

    if (orderService.isUriValid(deepLink)) {
      if (orderService.isReady()) {
        orderNavigator.openWithFlags(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        return;
      } else if (orderService.isStringValid(deepLink.getPath())) {

        Intent intent = new Intent(this, ProcessedTransactionDetailActivity_.class);
        intent.setData(deepLink);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        return;

      }
    }
  }

  public void initPresenter() {

    // getMainHandler() supplies the PausableHandler that the presenter forwards to the load and
    // payment-check API calls.
    presenter = new ActiveTransactionPresenter(this, presenterApi, getMainHandler());

    presenter.start();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
    // Flags a full reload. onResumeFragments runs after onResume, so its loadOrders call starts
    // from page 1 with the list cleared.
    shouldRefresh = true;
    FabVisibilityHelper.setListener(this);
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    loadOrders();
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }

  @Override public void onScrolled(int position) {
    if (orderService.isRefreshing()) {
      FabVisibilityHelper.resetTimer(position);
    }
  }

  @Override public void onShow() {
    FabVisibilityHelper.hideFab(fab);
  }

  @Override public void onHide() {
    if (orderService.isRefreshing()) {
      FabVisibilityHelper.showFab(fab);
    }
  }

  @Override public void closeScreen() {
    setResult(100);
    finish();
  }

  @Override public void showNoOrdersError() {
    // The tag check keeps a second error dialog from stacking on one already shown, and the retry
    // button is shown either way.
    if (getSupportFragmentManager().findFragmentByTag("error_dialog_tag") == null) {
      showConfirmDialog(getString(R.string.cant_load_transaction_title), getString(R.string.no_order),
          getString(R.string.ok), "error_dialog_tag");
    }
    retryButton.setVisibility(View.VISIBLE);
  }

  @Override public void showOrders(PageOrder pageOrder) {

    // Paging stops when the page is null or short. The listener is removed before appending, so it
    // gets no more scroll events for a finished list.
    if (pageOrder.getData() == null || pageOrder.getData().size() < pageSize) {
      recyclerView.removeOnScrollListener(scrollListener);
    }

    if (pageOrder.getData() != null) {
      orders.addAll(pageOrder.getData());
    }
    updateOrderList();
  }

  @Override public void hideProgress() {
    resetForm();
  }

  @Override public void showError(int code, String errorMessage) {

    if (getSupportFragmentManager().findFragmentByTag("error_dialog_tag") == null) {
      // The message is formatted with the error code and text; transport failures from the
      // presenter arrive with code 0.
      showConfirmDialog(getString(R.string.cant_load_transaction_title),
          getString(R.string.cant_load_transaction_message, code, errorMessage), getString(R.string.ok),
          "error_dialog_tag");
    }
    retryButton.setVisibility(View.VISIBLE);
  }

  @Override public void showMessage(String message) {

    showSnackbarDefault(container, message);

  }

  @Override public void trackScreen() {

    analyticsTracker.advanceTo("ACTIVE_TRANSACTIONS");

  }

  @Override public void openTransactionDetail(Order order) {
    orderNavigator.openOrderDetail(this, order.getOrderSplitId());
  }

  @Override public void openBankTransfer(Order order, PaymentOptionBankId bankId) {
    orderNavigator.openBankTransfer(this, bankId.getBankId(), bankId.getBankName(), Parcels.wrap(order));
  }

  @Override public void setupList() {

    layoutManager = new LinearLayoutManager(this);

    // Each load-more sets page to the number the listener reports and fetches that page. This
    // first listener is also given this activity as its LoadMoreListener.
    scrollListener = new kudo.mobile.app.ui.listener.EndlessScrollListener(layoutManager, this) {
      @Override public void onLoadMore(int page) {
        ListActiveTransactionActivity.this.page = page;
        loadOrders();
      }
    };

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(
        new HorizontalSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_small), 0));

    recyclerView.addOnScrollListener(scrollListener);

    // The FAB starts visible only when orderService.isRefreshing() is true, the same condition
    // that gates onScrolled and onHide above.
    fab.setVisibility(orderService.isRefreshing() ? View.VISIBLE : View.GONE);
  }

  @Override public void showNetworkError() {
    setActionBarTitle(getString(R.string.mainmenu_label_transactions), false);
  }

  OrderAdapter.OnOrderActionListener orderListener = new OrderAdapter.OnOrderActionListener() {
    @Override public void onPrimaryAction(Order order) {
      presenter.onOrderSelected(order);
    }

    @Override public void onSecondaryAction(Order order) {
      confirmDeleteOrder(order);
    }
  };

  /**
   * Creates the adapter on the first non-empty result and only notifies it afterwards. An empty
   * list shows the empty text with the filter date instead.
   */
  public void updateOrderList() {
    if (orders != null && orders.size() > 0) {
      emptyText.setVisibility(View.GONE);
      if (adapter == null) {
        adapter = new OrderAdapter(this, orders, orderListener);
        recyclerView.setAdapter(adapter);
      } else {
        if (adapter.getItemCount() > 0) {
          adapter.notifyDataSetChanged();
        }
      }

      // Shows the shipping disclaimer when the item count is a multiple of 3: 30 items shows it
      // and 10 does not.
      if (adapter.getItemCount() % 3 == 0) {
        showMessage7(getString(R.string.shippingDisclaimer));
      }
    } else {
      emptyText.setVisibility(View.VISIBLE);
      String convertedDate;
      // Reformats the request-format date for display, and if parsing fails the raw filterDate is
      // shown.
      try {
        convertedDate = orderService.formatDateRange(filterDate, getString(R.string.format_date_request),
            getString(R.string.format_show_date_status));
      } catch (ParseException e) {
        convertedDate = filterDate;
      }
      String errorMessage = String.format(getString(R.string.empty_filter_date_message), convertedDate);
      emptyText.setText(errorMessage);
    }
  }

  @Override public void showProductUnavailable() {
    showConfirmDialog(getString(R.string.info), getString(R.string.product_not_available), getString(R.string.ok),
        "dialog_product_not_available");
  }

  @Override public void onOrderClicked(Order order) {
    // Analytics is recorded for every order that gets past the null check, and then the first
    // item's status picks the route.
    OrderItem orderItem = order.getOrderItems().get(0);
    if (orderItem == null) return;

    if (orderItem != null) {
      Map<String, Object> map = new HashMap<>();
      map.put("vendor_name", orderItem.getItemVendorName());
      map.put("order_reference_id", order.getReference());
      map.put("order_id", order.getOrderId());
      map.put("order_split_id", order.getOrderSplitId());
      analyticsTracker.trackStateSourceMap("GO_TO_TRANSACTION_DETAIL", map);
    }

    // Ready-to-pay orders first check for an existing virtual account.
    if (orderItem.getStatus() == 1) {
      presenter.checkVaPayment(order);
      analyticsTracker.trackStateEvent("CHECK_READYTOPAY_TRANSACTION", "ORDER_CHECKOUT_PROCESS");
    } else {
      orderNavigator.openOrderStatus(this, order.getOrderSplitId());
    }
  }

  @Override public void showCancelDialog(String message) {
    // Confirming dismisses the dialog, records the cancellation, and reloads from page 1 with the
    // adapter cleared.
    showDialogWithListener(getString(R.string.cancel_order_title), message, getString(R.string.dialog_button_confirm),
        "dialog_product_not_available", (dialog, which) -> {
          dialog.dismiss();
          analyticsTracker.trackStateEvent("CANCEL_TRANSACTION", "ORDER_CHECKOUT_PROCESS");
          adapter.clearOrders();
          shouldRefresh = true;
          loadOrders();
        });
  }

  @Override public void showPaymentWarning(String message) {
    showDialogWithListener(getString(R.string.order_warning), message, getString(R.string.dialog_button_confirm),
        "dialog_product_not_available", (dialog, which) -> {
          // Same reload as the cancel dialog, without the explicit dismiss or the tracking.
          adapter.clearOrders();
          shouldRefresh = true;
          loadOrders();
        });
  }

  @Override public void removeOrder(Order order) {
    adapter.removeOrder(order);
  }

  @Override protected void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  /**
   * Replaces both the layout manager and the scroll listener, so paging restarts on a new listener
   * bound to the new manager. loadOrders calls this on every refresh.
   */
  public void setupPagination() {
    recyclerView.removeOnScrollListener(scrollListener);
    layoutManager = new LinearLayoutManager(this);

    scrollListener = new EndlessScrollListener(layoutManager) {
      @Override public void onLoadMore(int page) {
        ListActiveTransactionActivity.this.page = page;
        loadOrders();
      }
    };

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(scrollListener);
  }

  private void loadOrders() {
    // The loading indicator appears before the request and is cleared by hideProgress when any
    // load callback arrives.
    showLoading(getString(R.string.message_loading));
    if (shouldRefresh) {
      orders.clear();
      if (adapter != null && adapter.getItemCount() > 0) {
        adapter.notifyDataSetChanged();
      }
      page = 1;
      shouldRefresh = false;
      setupPagination();
    }
    // Start and end dates are both today, so only today's orders are requested, sorted in the desc
    // direction.
    filterDate = DateUtils.formatDateWithPattern(this, Calendar.getInstance().getTime(), getString(R.string.format_date_request));

    presenter.loadOrders(page, "desc", filterDate, filterDate);
  }

  public void onRetryClicked() {
    // Hides the retry button and forces a full reload from page 1.
    shouldRefresh = true;
    retryButton.setVisibility(View.GONE);
    loadOrders();
  }

  void onFabClicked() {
    orderNavigator.openCreateTransaction(this);
  }

  public void confirmDeleteOrder(Order order) {
    showProgressDialog(stringResolver.getString(R.string.order_delete_title), stringResolver.getString(R.string.order_delete_message),
        stringResolver.getString(R.string.order_delete_positive_button), stringResolver.getString(R.string.order_delete_negative_button),
        R.style.ConfirmationDialog, "trx_delete_confirmation").setListener((dialog, which) -> {
      // Only the positive button deletes; any other button leaves the order in place.
      if (which == DialogInterface.BUTTON_POSITIVE) {
        presenter.deleteOrder(order);
      }
    });
  }
}
