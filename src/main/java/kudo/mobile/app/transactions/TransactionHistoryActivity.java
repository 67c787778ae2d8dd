package kudo.mobile.app.transactions;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderStatusType;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.BaseHistoryActivity;

/**
 * The agent's transaction history: every order page by page, filtered by date range and status,
 * with detail and reorder from each card. It is launched as TransactionHistoryActivity_, which binds
 * the views and creates the presenter once the layout is set.
 */
public class TransactionHistoryActivity
    extends BaseHistoryActivity<TransactionHistoryContract.OrderActionListener>
    implements TransactionHistoryContract.TransactionHistoryView,
    OrderAdapter.OnOrderActionListener {

  /**
   * Status filters offered by the status button, in the order they are listed.
   */
  static final int[] STATUS_OPTIONS = {
      OrderStatusType.ALL, OrderStatusType.READY_TO_PAY, OrderStatusType.PROCESS,
      OrderStatusType.PAYMENT_COMPLETED, OrderStatusType.CANCELED, OrderStatusType.REFUNDED,
      OrderStatusType.FAILED
  };

  /**
   * The history repository, set by TransactionHistoryMembersInjector.
   */
  TransactionHistoryRepositoryImpl presenter4;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Dependencies are injected before super.onCreate, so createPresenter finds them once the
    // layout is bound.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every return to the screen reloads from the first page with the current filters.
    if (presenter != null) {
      presenter.loadOrders(1);
    }
  }

  @Override
  protected void onDestroy() {
    if (presenter instanceof TransactionHistoryPresenter) {
      ((TransactionHistoryPresenter) presenter).detach();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected String getScreenTitle() {
    return getString(R.string.transaction_history_title);
  }

  @Override
  protected TransactionHistoryContract.OrderActionListener createPresenter() {
    return new TransactionHistoryPresenter(this, presenter4, stringResolver, orderService);
  }

  @Override
  protected RecyclerView.Adapter createAdapter(List items) {
    OrderAdapter adapter = new OrderAdapter(this, items, this);
    // Each row's second button re-orders here (onSecondaryAction), where Transaksi Aktif deletes.
    adapter.setSecondaryLabel(R.string.reorder);
    return adapter;
  }

  /**
   * The card and its primary button open the order; the secondary button reorders its items.
   */
  @Override
  public void onPrimaryAction(Order order) {
    presenter.onOrderClicked(order);
  }

  @Override
  public void onSecondaryAction(Order order) {
    presenter.onReorderClicked(order);
  }

  /**
   * Lists the status filters with the current one checked. The chosen position's status goes back
   * to the presenter, which reloads from page 1.
   */
  @Override
  public void setSelectedStatus(int status) {
    String[] labels = new String[STATUS_OPTIONS.length];
    int checked = 0;
    for (int i = 0; i < STATUS_OPTIONS.length; i++) {
      labels[i] = OrderStatusType.getTrxStatus(STATUS_OPTIONS[i]);
      if (STATUS_OPTIONS[i] == status) {
        checked = i;
      }
    }
    new AlertDialog.Builder(this)
        .setTitle(R.string.transaction_history_status_title)
        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
          dialog.dismiss();
          presenter.onItemClick(STATUS_OPTIONS[which]);
        })
        .show();
  }

  /**
   * count new orders were appended at pos.
   */
  @Override
  public void showSelection(int pos, int count) {
    adapter.notifyItemRangeInserted(pos, count);
  }

  @Override
  public void showStatusText(int code, String message) {
    String text = TextUtils.isEmpty(message)
        ? getString(AppResources.StringIds.loadErrorMessage)
        : getString(R.string.transaction_history_error_format, code, message);
    showConfirmDialog(getString(AppResources.StringIds.errorDialogTitle), text,
        getString(AppResources.StringIds.errorDialogButton), "error_dialog");
  }

  /**
   * The first page loads with the full-screen progress in place of the list.
   */
  @Override
  public void showEmptyState() {
    recyclerView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void notifyAdapterChanged() {
    adapter.notifyDataSetChanged();
  }

  /**
   * The last page was reached, so scrolling stops asking for more.
   */
  @Override
  public void disableLoadMore() {
    recyclerView.clearOnScrollListeners();
  }

  @Override
  public void showOrders() {
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * Tracks the opened order, as the active transaction list does.
   */
  @Override
  public void showOrderHeader(Order order) {
    OrderItem orderItem = order.getOrderItems().get(0);
    Map<String, Object> map = new HashMap<>();
    map.put("vendor_name", orderItem.getItemVendorName());
    map.put("order_reference_id", order.getReference());
    map.put("order_id", order.getOrderId());
    map.put("order_split_id", order.getOrderSplitId());
    analyticsTracker.trackStateSourceMap("GO_TO_TRANSACTION_DETAIL", map);
  }

  @Override
  public void showPendingOrder(Order order) {
    orderNavigator.openOrderDetail(this, order.getOrderSplitId());
  }

  @Override
  public void showCompletedOrder(Order order) {
    orderNavigator.openOrderStatus(this, order.getOrderSplitId());
  }

  @Override
  public void showHiddenOrder() {
    showConfirmDialog(getString(R.string.transaction_history_info_title),
        getString(R.string.transaction_history_hidden_order),
        getString(AppResources.StringIds.errorDialogButton), "hidden_order_dialog");
  }

  @Override
  public void showReorderItems(Order order, List<OnlineShopItem> restis) {
    showSnackbarMessage(getString(R.string.transaction_history_reorder_added, restis.size(),
        order.getReference()));
  }

  @Override
  public void showReorderSuccess() {
    showConfirmDialog(getString(R.string.transaction_history_info_title),
        getString(R.string.transaction_history_reorder_success),
        getString(AppResources.StringIds.errorDialogButton), "reorder_success_dialog");
  }

  @Override
  public void showAuthError() {
    showReorderError(R.string.transaction_history_reorder_failed);
  }

  @Override
  public void showItemUnavailable() {
    showReorderError(R.string.transaction_history_item_unavailable);
  }

  @Override
  public void showOutOfStock() {
    showReorderError(R.string.transaction_history_out_of_stock);
  }

  @Override
  public void showItemLimit() {
    showReorderError(R.string.transaction_history_item_limit);
  }

  @Override
  public void showWholesaleError() {
    showReorderError(R.string.transaction_history_wholesale_error);
  }

  private void showReorderError(int messageId) {
    showConfirmDialog(getString(AppResources.StringIds.errorDialogTitle), getString(messageId),
        getString(AppResources.StringIds.errorDialogButton), "reorder_error_dialog");
  }
}
