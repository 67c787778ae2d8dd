/*
 * View contract for the fund balance screen, adding loading, balance, unavailable-balance and
 * history-reset calls to the date-filter view.
 */
package kudo.mobile.app.transactions;

public interface FundContract {

    interface FundBalanceView extends DateFilterContract.DateFilterView {

        void showLoading();

        void hideLoading();

        void showBalanceUnavailable();

        void resetHistoryList();

        void showBalance(double currentBalance);
    }
}
