/*
 * Loads pages of registration statuses from a StatusRepository into the view held in value. Every
 * load goes through fetchStatuses, which shows loading, fetches currentPage and then shows the
 * list, the empty message or the load error.
 */
package kudo.mobile.app.product.grab.onboarding;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;

public final class StatusPresenterImpl extends ValueHolder<StatusContract.StatusView>
    implements StatusContract.StatusPresenter {

  private StatusRepository statusRepository;
  /**
   * Starts at 1; only setPage changes it.
   */
  private int currentPage = 1;

  public StatusPresenterImpl(StatusContract.StatusView statusView, StatusRepository statusRepository) {
    setValue(statusView);
    this.statusRepository = statusRepository;
  }

  @Override public final void loadStatus() {
    fetchStatuses();
  }

  private void fetchStatuses() {
    value.showLoading();
    statusRepository.loadStatuses(currentPage, new Callback<List<StatusRegistrationItem>>() {
      @Override public final void onSuccess(final List<StatusRegistrationItem> statusRegistrationItems) {
        value.hideLoading();
        // An empty result counts as empty only on page 1; an empty later page shows nothing new,
        // so the earlier rows stay.
        if (statusRegistrationItems.isEmpty()) {
          if (currentPage == 1) {
            value.showEmptyMessage();
          }
        } else {
          value.showStatuses(statusRegistrationItems);
        }
      }

      @Override public final void onError(int errorCode, String errorMessage) {
        value.hideLoading();
        value.showLoadError();
      }
    });
  }

  @Override public final void setPage(int loadedTransactionPage) {
    currentPage = loadedTransactionPage;
    fetchStatuses();
  }

  @Override public final void onPullToRefresh() {
    // The view is cleared first, then currentPage is fetched again as it stands.
    value.clearStatuses();
    fetchStatuses();
  }

  @Override public final void onNoMoreData() {
    value.showNoMoreData();
  }

  @Override public final void onItemClicked(StatusRegistrationItem item) {
    // A null item is ignored.
    if (item != null) {
      value.openDetail(item);
    }
  }

  @Override public final void onSmsClicked(String smsNumber) {
    value.openSms(smsNumber);
  }

  @Override public final void onCallClicked(String callNumber) {
    value.openDialer(callNumber);
  }
}
