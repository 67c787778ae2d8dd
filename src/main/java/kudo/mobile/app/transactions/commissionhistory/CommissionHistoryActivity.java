package kudo.mobile.app.transactions.commissionhistory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.transactions.BaseHistoryActivity;
import kudo.mobile.app.transactions.FundHistoryAdapter;
import kudo.mobile.app.wallet.transactions.commission.CommissionHistoryRepository;

/**
 * The agent's commission history: entries page by page with their running total, filtered by date
 * range and by status (all, success, pending). It is launched as CommissionHistoryActivity_, which
 * binds the views and creates the presenter once the layout is set.
 */
public class CommissionHistoryActivity
    extends BaseHistoryActivity<CommissionHistoryContract.Presenter>
    implements CommissionHistoryContract.View {

  /**
   * Set by CommissionHistoryActivityMembersInjector.
   */
  CommissionHistoryRepository walletRepository;

  TextView totalText;

  ProgressBar totalProgress;

  /**
   * The agent's active status as last reported by the presenter; the filter dialog relabels the
   * pending option with it.
   */
  int activeStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection precedes super.onCreate, so walletRepository is set before createPresenter runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every return to the screen reloads from the first page.
    if (presenter != null) {
      presenter.setFilterType(1);
    }
  }

  @Override
  protected String getHistoryTitle() {
    return getString(R.string.commission_history_title);
  }

  @Override
  protected CommissionHistoryContract.Presenter createPresenter() {
    return new CommissionHistoryPresenter(this, walletRepository,
        LocalUserDataSource.getInstance(application.getAppSettings()));
  }

  /**
   * Commission entries are fund history entries with a commission and status, so the fund history
   * rows show them.
   */
  @Override
  protected RecyclerView.Adapter createAdapter(List entries) {
    return new FundHistoryAdapter(this, entries);
  }

  @Override
  public void disableApply() {
    recyclerView.setVisibility(View.GONE);
    loadingProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(int code, String message) {
    showError(message, code);
  }

  /**
   * Opens the status filter with the current choice checked; the picked status goes back to the
   * presenter.
   */
  @Override
  public void showFilterCount(int filterType) {
    CommissionHistoryFilterDialog dialog = CommissionHistoryFilterDialogFragment.builder()
        .arg("activeStatus", activeStatus)
        .build();
    dialog.setStatus(filterType);
    dialog.listener = presenter::onSortChanged;
    dialog.show(getSupportFragmentManager(), "history_state_picker");
  }

  @Override
  public void showAllTransactions() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showItemRange(int start, int count) {
    adapter.notifyItemRangeInserted(start, count);
  }

  @Override
  public void onAfterRefresh() {
    recyclerView.clearOnScrollListeners();
  }

  @Override
  public void showTotal(double total) {
    totalText.setText(NumberFormatUtils.formatCurrency(total));
  }

  /**
   * true while the pages behind the total are loading, false once the last one came back.
   */
  @Override
  public void showLoading(boolean clear) {
    totalProgress.setVisibility(clear ? View.VISIBLE : View.GONE);
    totalText.setVisibility(clear ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void showActiveStatus(int status) {
    activeStatus = status;
  }

  /**
   * 3 is success, 6 pending, anything else all, as the filter dialog numbers them.
   */
  @Override
  public void setSelectedFilter(int filterType) {
    switch (filterType) {
      case 3:
        filterStateButton.setText(getString(R.string.commission_status_success));
        break;
      case 6:
        filterStateButton.setText(getString(R.string.pending));
        break;
      default:
        filterStateButton.setText(getString(R.string.profile_fund_history_filter_status_button_all));
        break;
    }
  }
}
