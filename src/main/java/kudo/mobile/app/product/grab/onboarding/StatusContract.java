/*
 * Splits the status list screen into presenter inputs (loading, paging, pull-to-refresh, end of
 * data, and row, SMS and call clicks) and view outputs (loading state, the list, empty and error
 * messages, and opening detail, SMS or dialer).
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.entity.grab.StatusRegistrationItem;

public interface StatusContract {

  interface StatusPresenter {

    void loadStatus();

    void setPage(int page);

    void onPullToRefresh();

    void onNoMoreData();

    void onItemClicked(StatusRegistrationItem item);

    void onSmsClicked(String smsNumber);

    void onCallClicked(String callNumber);
  }

  interface StatusView {

    void showLoading();

    void hideLoading();

    void showStatuses(List<StatusRegistrationItem> statuses);

    void clearStatuses();

    void showLoadError();

    void showNoMoreData();

    void showEmptyMessage();

    void openDetail(StatusRegistrationItem item);

    void openSms(String smsNumber);

    void openDialer(String callNumber);
  }
}
