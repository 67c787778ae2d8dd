/*
 * Presenter for the fund history screen. It loads the deposit balance and pages of fund history
 * for the chosen date range and filter type, and tells the view what to show. entries holds every
 * page loaded since the last reset, and resetHistory empties it and returns to page 1. page,
 * filterType, filterChanged, startDate and endDate come from DateFilterPresenter and steer each
 * request.
 */
package kudo.mobile.app.transactions;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.profile.FundHistoryEntry;
import kudo.mobile.app.wallet.transactions.TransactionRepository;

public final class FundHistoryPresenter extends DateFilterPresenter<FundContract.FundBalanceView> {

    private TransactionRepository walletService;
    /**
     * Each successful page is appended here, and the view is told the new rows by their index
     * range in this list.
     */
    List<FundHistoryEntry> entries = new ArrayList<>();

    FundHistoryPresenter(FundContract.FundBalanceView view,
            TransactionRepository walletService) {
        super(view);
        this.walletService = walletService;
    }

    @Override
    public void resetDates() {
        super.resetDates();
        setDefaultDateBounds();
        value.showDateChips(entries);
        value.showNextRange();
    }

    public void setDefaultDateBounds() {
        value.resetHistoryList();
        value.showLoading();
        walletService.getDepositBalance(
          new TransactionRepository.DepositBalanceCallback() {
            @Override
            public void onSuccess(WalletBalanceGroup data) {
                // Both callbacks touch the view only while hasValue() is true.
                if (hasValue()) {
                    value.hideLoading();
                    // A success load flag of 1 means the balance could be read.
                    if (data.getWallets() != null && !data.getWallets().isEmpty()
                      && data.getWallets().get(0).getSuccessLoad() == 1) {
                        value.showBalance(data.getWallets().get(0).getBalance());
                    } else {
                        value.showBalanceUnavailable();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (hasValue()) {
                    value.hideLoading();
                    value.showBalanceUnavailable();
                }
            }
          });
      }

    @Override
    public void setFilterType(int page) {
        value.showNoData();
        value.showSubmitProgress();
        value.showCancelled();

        // Page 1 forces a reset below. Any other page number is stored and requested as it is.
        if (page == 1) {
            filterChanged = true;
            value.disableApply();
        } else {
            this.page = page;
            value.showConfirmation();
            value.showDatePicker();
        }

        // Example: setFilterType(1) sets filterChanged, so resetHistory clears entries and sets
        // page to 1 before the request. setFilterType(3) with no pending change keeps entries and
        // requests page 3.
        if (filterChanged) {
            resetHistory();
        }

        // Both bounds are sent in the server date pattern.
        String from = DateUtil.formatDate(startDate, DateUtil.serverDatePattern);
        String to = DateUtil.formatDate(endDate, DateUtil.serverDatePattern);
        walletService.getFundHistory(from, to, filterType, this.page,
          new TransactionRepository.FundHistoryCallback() {
          @Override
          public void onSuccess(List<FundHistoryEntry> data) {
              value.showConfirmation();
              value.showDisabledState();
              int newRangesSize = data.size();
              // Fewer than 10 entries means the last page was reached.
              if (newRangesSize < 10) {
                  value.onAfterRefresh();
              }
              // Example: with 10 rows held and 4 returned, the view gets showItemRange(10, 4), and
              // onAfterRefresh also fires because 4 is under 10.
              int startPosition = entries.size();
              entries.addAll(data);
              // The list is empty here only when both the held rows and the new page are empty.
              if (entries.isEmpty()) {
                  value.showSearchState();
              } else {
                  value.showItemRange(startPosition, newRangesSize);
              }
          }

          @Override
          public void onError(int errorCode, String errorMessage) {
              value.showConfirmation();
              value.showDisabledState();
              if (FundHistoryPresenter.this.page > 1) {
                  value.hideDatePicker();
              } else {
                  value.hideFilterDialog();
              }
              // Error codes 1, 5 and 7 each get their own view call. Any other code goes to
              // showError together with its message.
              switch (errorCode) {
                  case 1:
                      value.enableApply();
                      break;
                  case 5:
                      value.showFilterDialog();
                      break;
                  case 7:
                      value.showEmptyState();
                      break;
                  default:
                      value.showError(errorCode, errorMessage);
              }
          }
        });
    }

    private synchronized void resetHistory() {
        entries.clear();
        page = 1;
        value.showAllTransactions();
        value.showNextRange();
        filterChanged = false;
    }

    @Override
    public void onSortChanged(int filterType) {
        // Choosing the type already in use does nothing, so no reload happens.
        if (filterType != this.filterType) {
            value.clearDateSelection();
            this.filterType = filterType;
            // Setting filterChanged makes the following setFilterType clear the list and start
            // from page 1, whatever page is passed.
            filterChanged = true;
            setFilterType(page);
        }
    }

    @Override public void onResetClicked() {
        super.onResetClicked();
        // The type goes back to 0, and the reload uses the current page.
        filterType = 0;
        setFilterType(page);
    }
}
