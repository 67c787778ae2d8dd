/*
 * Loads commission history page by page for the chosen date range and filter type, and pushes
 * entries, a running total and empty or error states to the view. setFilterType is the single
 * entry point for loading. It resets state when the filter changed, then requests one page, and
 * each non-empty response appends its entries and requests the next page. A generation counter
 * drops responses that belong to a load started before the latest reset.
 */
package kudo.mobile.app.transactions.commissionhistory;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.transactions.DateFilterPresenter;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.wallet.entity.profile.CommissionHistoryEntry;
import kudo.mobile.app.wallet.entity.profile.CommissionHistoryResponse;

public final class CommissionHistoryPresenter
    extends DateFilterPresenter<CommissionHistoryContract.View>
    implements CommissionHistoryContract.Presenter {

  private double total;
  private List<CommissionHistoryEntry> entries = new ArrayList<>();
  private int page = 1;
  /**
   * Incremented on every reset; callbacks carrying an older value are ignored.
   */
  private int loadGeneration;
  private kudo.mobile.app.wallet.transactions.commission.CommissionHistoryContract service;
  private LocalUserDataSource sessionManager;

  public CommissionHistoryPresenter(CommissionHistoryContract.View view,
      kudo.mobile.app.wallet.transactions.commission.CommissionHistoryContract service,
      LocalUserDataSource sessionManager) {
    super(view);
    this.service = service;
    this.sessionManager = sessionManager;
  }

  @Override
  public void resetDates() {
    super.resetDates();
    value.showDateChips(entries);
    value.showNextRange();
  }

  @Override
  public void setFilterType(int id) {
    // An id of 1 forces a reset and a restart from the first page. Any other id is taken as the
    // page to load, and the recursive next-page calls pass 2, 3 and so on.
    if (id == 1) {
      filterChanged = true;
    } else {
      page = id;
    }

    value.disableApply();
    value.showNoData();
    value.showSubmitProgress();

    // Fetched on every call, including each next-page call. Failures are ignored, and status 3 is
    // skipped.
    sessionManager.getUser(new UserDataSource.UserCallback() {
      @Override
      public void onSuccess(User user) {
        if (hasValue()) {
          int userActiveStatus = user.getActiveStatus();

          if (userActiveStatus != 3) {
            value.showActiveStatus(userActiveStatus);
          }
        }
      }

      @Override
      public void onError(int errorCode, String message) {
        // NO OP
      }
    });

    // Clears the entries and total, returns to page 1 and bumps the generation before the request
    // goes out.
    if (filterChanged) {
      entries.clear();
      value.showLoading(true);
      value.showTotal(0);
      value.showAllTransactions();
      total = 0;
      page = 1;
      loadGeneration++;
      filterChanged = false;
      value.showNextRange();
    }

    // Captured per request. If a reset bumps loadGeneration from 4 to 5 while page 3 of the old
    // load is pending, that response still carries 4 and is discarded without touching entries.
    final int requestGeneration = loadGeneration;
    service.loadCommissionHistory(DateUtil.formatDate(startDate, DateUtil.serverDatePattern),
        DateUtil.formatDate(endDate, DateUtil.serverDatePattern), filterType,
        page, new kudo.mobile.app.wallet.transactions.commission.CommissionHistoryContract.CommissionHistoryCallback() {
          @Override
          public void showHistory(CommissionHistoryResponse data) {
            if (requestGeneration != loadGeneration) {
              return;
            }
            value.showConfirmation();

            if (data.getCommissionHistoryEntryList() != null
                && !data.getCommissionHistoryEntryList().isEmpty()) {
              total += data.getSubtotal();

              // showItemRange gets the start index and count of the new rows. For example, 10
              // existing rows and 7 added gives (10, 7), and because that page has fewer than 10
              // entries it also triggers onAfterRefresh.
              int oldSize = entries.size();
              entries.addAll(data.getCommissionHistoryEntryList());
              int newSize = data.getCommissionHistoryEntryList().size();

              if (newSize < 10) {
                value.onAfterRefresh();
              }
              value.showTotal(total);
              value.showItemRange(oldSize, newSize);

              // keep loading pages until one comes back empty
              page++;
              setFilterType(page);
            } else {
              // An empty page ends the chain. The empty-search state shows only when nothing was
              // loaded at all and no new filter change has been flagged since the request.
              if (entries.isEmpty() && !filterChanged) {
                value.showSearchState();
                value.showTotal(total);
              }
              value.showLoading(false);
            }
          }

          @Override
          public void showServerError(int errorCode, String errorMessage) {
            value.showConfirmation();
            value.hideFilterDialog();

            value.showError(errorCode, errorMessage);
          }

          @Override
          public void showLoading() {
            value.showConfirmation();
            value.hideFilterDialog();
            value.showFilterDialog();
          }

          @Override
          public void hideLoading() {
            value.showConfirmation();
            value.hideFilterDialog();
            value.showEmptyState();
          }

          @Override
          public void showNetworkError() {
            value.showConfirmation();
            value.hideFilterDialog();
            value.enableApply();
          }
        });
  }

  @Override
  public void onSortChanged(int id) {
    value.clearDateSelection();

    filterType = id;

    filterChanged = true;

    // filterChanged is already true, so this restarts from page 1 whatever page holds.
    setFilterType(page);
    value.setSelectedFilter(id);
  }

  @Override
  public void onResetClicked() {
    super.onResetClicked();

    filterType = 0;

    setFilterType(page);
  }
}
