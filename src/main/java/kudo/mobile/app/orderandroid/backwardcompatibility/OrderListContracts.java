package kudo.mobile.app.orderandroid.backwardcompatibility;

import java.util.Date;
import java.util.List;

/**
 * Contracts between the order list screen and its presenter.
 */
public interface OrderListContracts {

    interface OrderListView {
        void setSelectedStatus(int status);

        void showSelection(int pos, int count);

        void showStatusText(int trxStatus, String trxValue);

        void showDateRange(String range);

        /**
         * Status options to offer in the filter.
         */
        void showFilterOptions(List status);

        /**
         * isStart true opens the start-date picker. start and end bound the selectable range, and
         * the selected dates mark the current choice.
         */
        void showDatePicker(boolean isStart, Date start, Date end, Date selectedStart, Date selectedEnd);

        void showTrxStatus(String trxStatus);

        void showEmptyList();

        void hideFilter();

        void showFilterButton();

        void hideLoading();

        void showLoading();

        void showProgress();

        void showReloadState();

        void showRefreshState();

        void resetList();

        void hideList();

        void showFooter();

        void showEmpty();

        void hideEmpty();

        void showFirstPage();

        void showOrderList();

        void showLoadingOrders();

        void clearFilter();

        void dismissDialog();

        void hideContent();

        void showExpired();
    }

    interface OrderListPresenter {
        void onReset();

        void loadOrders(int statusType);

        /**
         * The base presenter takes the first date for a start pick and the last for an end pick. A
         * null or empty list is ignored.
         */
        void onDatesSelected(List<Date> dates, boolean isStartDate);

        void onDateFilterClick();

        void onItemClick(int position);

        void onStatusClick();

        void onPageChanged(int page);

        void onRetry();

        void onReload();

        void onRefresh();

        void onStatusChanged(int status);

    }
}
