/*
 * Defines the two sides of a date-range filter screen: DateFilterView holds the display calls a
 * presenter makes, and DateFilterActions holds the user events the screen passes to its presenter.
 */
package kudo.mobile.app.transactions;

import java.util.Date;
import java.util.List;

public interface DateFilterContract {
  interface DateFilterView {
    void showTitle(String title);

    void showDatePicker();

    void clearDateSelection();

    void hideDatePicker();

    void showDefaultDates();

    void showDateChips(List datePickers);

    void showSearchState();

    void showDisabledState();

    void showFilterDialog();

    void hideFilterDialog();

    void enableApply();

    void disableApply();

    void showError(int errorCode, String errorMessage);

    void showNoData();

    void showFilterCount(int filter);

    /**
     * DateFilterPresenter passes true here from onApplyFilter and false after a start date is
     * picked; minDate and maxDate are the picker bounds it has computed.
     */
    void updateDateRange(boolean isFilter, Date minDate, Date maxDate, Date startDate,
        Date endDate);

    void showRefreshing();

    void showPreviousRange();

    void showAllTransactions();

    void showNextRange();

    void showSubmitProgress();

    void showConfirmation();

    void showItemRange(int start, int end);

    void showCancelled();

    void onAfterRefresh();

    void showEmptyState();
  }

  interface DateFilterActions {
    void resetDates();

    void onDatesPicked(List<Date> datePickers, boolean isStart);

    void setFilterType(int filterType);

    void onApplyFilter();

    void onSortChanged(int type);

    void onClearFilter();

    void onFilterSelected(int type);

    void onResetClicked();

    void onLoadMore();

    void onRefresh();
  }
}
