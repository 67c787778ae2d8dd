/*
 * Declares both sides of the order list screen: the view operations the presenter drives, and the
 * user and lifecycle events the presenter receives. BaseOrderListPresenter implements most of the
 * presenter side but leaves loadOrders and onItemClick to subclasses.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import java.util.Date;
import java.util.List;

public interface OrderListContracts {

    interface OrderListView {
        void setSelectedStatus(int status);

        void showSelection(int pos, int count);

        void showStatusText(int trxStatus, String trxValue);

        void setDateText(String range);

        /**
         * The loaded items, to show in the list.
         */
        void showItems(List status);

        /**
         * isStart is true when the picker opens for a start date (from onDateFilterClick) and
         * false when it reopens for the end date after a start pick.
         */
        void showDatePicker(boolean isStart, Date start, Date end, Date selectedStart, Date selectedEnd);

        void setFooterText(String trxStatus);

        void hideEmptyView();

        void hideRetryButton();

        void hideLoadMoreButton();

        void hideLoadMoreProgress();

        void showLoadMoreProgress();

        void hideCalendarMenuItem();

        void hideRetryAction();

        void setupScrollListener();

        /**
         * Called by onReset after the dates return to their seven-day default.
         */
        void showDefaultLabels();

        void showList();

        void showEmptyView();

        void showRetryButton();

        void showErrorDialog();

        void showEmptyState();

        void showLoadMoreButton();

        void showCalendarMenuItem();

        void finishWithResult();

        void showNoDataError();

        void notifyAdapterChanged();

        void disableLoadMore();
    }

    interface OrderListPresenter {
        void onReset();

        /**
         * Despite the parameter name, the base presenter passes filterStatus from reload, refresh
         * and end-date selection, and a page number from onPageChanged.
         */
        void loadOrders(int statusType);

        void onDatesSelected(List<Date> dates, boolean isStartDate);

        void onDateFilterClick();

        void onItemClick(int position);

        void onStatusClick();

        void onPageChanged(int page);

        /**
         * In the base presenter this hides the calendar item, marks a selection and resets the
         * dates.
         */
        void onRetry();

        void onReload();

        void onRefresh();

        void onStatusChanged(int status);

    }
}
