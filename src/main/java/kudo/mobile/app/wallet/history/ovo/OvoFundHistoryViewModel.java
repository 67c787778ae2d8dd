/*
 * Holds the fund history screen's date range, paging requests and accumulated entries, and exposes
 * them as LiveData streams. Each value posted to paginationRequest is turned by switchMap into a
 * repository fetch for the current dates, page offset and last id. Only the latest fetch feeds
 * fundHistoryResult. LoadMoreObserver watches that result after each loadNextPage to decide
 * whether more pages exist and which page the next request asks for. A start date reshapes the
 * allowed range and emits startDateChanged, and an end date then emits endDateChanged and requests
 * page one.
 */
package kudo.mobile.app.wallet.history.ovo;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;
import kudo.mobile.app.wallet.entity.FundHistoryResponseEntity;
import kudo.mobile.app.wallet.entity.PaginationOvoEntity;
import kudo.mobile.app.wallet.ovo.WalletRepository;
import kudo.mobile.base.BaseViewModel;

public class OvoFundHistoryViewModel extends BaseViewModel {

  private WalletRepository walletRepository;

  private Date startDate;
  private Date endDate;

  /**
   * Picker bounds; by default they run from 89 days ago to one day ahead.
   */
  private Date maxDate;
  private Date minDate;

  private final MutableLiveData<Boolean> startDateChanged;
  private final MutableLiveData<Boolean> endDateChanged;

  private final LoadMoreObserver loadMoreObserver;

  private final LiveData<Resource<FundHistoryResponseEntity>> fundHistoryResult;
  private final MutableLiveData<PaginationOvoEntity> paginationRequest;

  /**
   * Entries from every page loaded since the last clear; the activity appends to it and clears it
   * directly.
   */
  private final List<FundHistoryEntity> fundHistoryList;

  OvoFundHistoryViewModel(WalletRepository walletRepository) {
    this.walletRepository = walletRepository;

    startDateChanged = new MutableLiveData<>();
    endDateChanged = new MutableLiveData<>();

    paginationRequest = new MutableLiveData<>();
    // switchMap drops the previous fetch when a new request arrives, so an earlier response cannot
    // reach fundHistoryResult, and it fetches only while fundHistoryResult has an active observer.
    fundHistoryResult = Transformations.switchMap(paginationRequest, this::fetchFundHistory);
    loadMoreObserver = new LoadMoreObserver(fundHistoryResult);
    fundHistoryList = new ArrayList<>();
    // Default range covers seven calendar days: six days ago through now.
    setDefaultDates();
    Calendar calendarMax = Calendar.getInstance();
    calendarMax.add(Calendar.DAY_OF_MONTH, 1);
    maxDate = calendarMax.getTime();

    Calendar calendarMin = Calendar.getInstance();
    calendarMin.add(Calendar.DAY_OF_MONTH, -89);
    minDate = calendarMin.getTime();
  }

  private LiveData fetchFundHistory(PaginationOvoEntity paginationEntity) {
    // Dates are read when the fetch runs. The offset is (page - 1) * 10, so page 1 starts at 0 and
    // page 2 at 10.
    return walletRepository
            .fetchFundHistory("ovo", formatDate(startDate), formatDate(endDate),
                    (paginationEntity.getCurrentPage() - 1) * 10, paginationEntity.getLastId());
  }

  final List<FundHistoryEntity> getFundHistoryList() {
    return fundHistoryList;
  }

  public final void loadNextPage(String lastPaymentReference) {

    Integer firstPage = 1;
    // after a successful load the next request asks for the second page
    Integer page = loadMoreObserver.isCanLoadMore() ? Integer.valueOf(firstPage + 1) : firstPage;

    // Only pages 1 and 2 are produced here, so successive load-more requests differ only in the
    // last payment reference.
    PaginationOvoEntity paginationOvoEntity = new PaginationOvoEntity(page, lastPaymentReference);

    paginationRequest.setValue(paginationOvoEntity);
    // Re-registers LoadMoreObserver after posting, so it catches this request's result and
    // unregisters at the first non-loading value.
    loadMoreObserver.observe();
  }

  /**
   * Unlike loadNextPage, this does not re-register LoadMoreObserver, so canLoadMore and
   * hasMoreData change only if that observer is still registered.
   */
  protected final void reloadFirstPage() {
    PaginationOvoEntity paginationOvoEntity = new PaginationOvoEntity(1, "0");
    this.paginationRequest.setValue(paginationOvoEntity);
  }

  final LiveData<Boolean> getEndDateChanged() {
    return endDateChanged;
  }

  final LiveData<Boolean> getStartDateChanged() {
    return startDateChanged;
  }

  final LiveData<Resource<FundHistoryResponseEntity>> getFundHistoryResult() {
    return fundHistoryResult;
  }

  final LiveData<Boolean> getHasMoreData() {
    return loadMoreObserver.getHasMoreData();
  }

  private static String formatDate(Date date) {
    // Formats as year-month-day in the device's default locale, the form passed to the repository.
    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
  }

  protected final Date getStartDate() {
    return startDate;
  }

  protected final Date getEndDate() {
    return endDate;
  }

  protected final Date getMaxDate() {
    return maxDate;
  }

  protected final Date getMinDate() {
    return minDate;
  }

  private void setDefaultDates() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_MONTH, -6);
    startDate = calendar.getTime();
    endDate = Calendar.getInstance().getTime();
  }

  /**
   * Restores the seven-day range and both picker bounds, undoing any maxDate narrowing done by
   * setStartDate.
   */
  public final void resetDateFilter() {
    setDefaultDates();
    Calendar calendarMax = Calendar.getInstance();
    calendarMax.add(Calendar.DAY_OF_MONTH, 1);
    maxDate = calendarMax.getTime();

    Calendar calendarMin = Calendar.getInstance();
    calendarMin.add(Calendar.DAY_OF_MONTH, -89);
    minDate = calendarMin.getTime();
  }

  /**
   * Takes the first chosen date as start and proposes an end six days later. When more than 30
   * whole days lie between the start and maxDate, maxDate moves to start plus 30 days. The end is
   * then pulled back to the day before maxDate if it overshoots. Example: with maxDate tomorrow
   * and a start three days ago, the gap is 4 days, so maxDate stays, and the proposed end three
   * days ahead is pulled back to today.
   */
  public final void setStartDate(List<Date> startDateChanged) {

    if (startDateChanged == null || startDateChanged.isEmpty()) {
      return;
    }

    this.startDate = startDateChanged.get(0);

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(this.startDate);
    calendar.add(Calendar.DAY_OF_MONTH, 6);
    endDate = calendar.getTime();

    // DAYS.convert truncates, so a partial day does not count.
    int dateIntervalNow = (int) (TimeUnit.DAYS.convert(this.maxDate.getTime() -
            this.startDate.getTime(), TimeUnit.MILLISECONDS));

    // maxDate is only narrowed here; resetDateFilter widens it again.
    if (dateIntervalNow > 30) {
      calendar = Calendar.getInstance();
      calendar.setTime(this.startDate);
      calendar.add(Calendar.DAY_OF_MONTH, 30);
      maxDate = calendar.getTime();
    }

    calendar = Calendar.getInstance();
    calendar.setTime(this.maxDate);
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    if (calendar.getTime().before(endDate)) {
      endDate = calendar.getTime();
    }

    // The activity reacts by opening the end-date picker.
    this.startDateChanged.setValue(Boolean.TRUE);
  }

  final void setEndDate(List<Date> endDateChanged) {

    if (endDateChanged == null || endDateChanged.isEmpty()) {
      return;
    }

    // The last chosen date becomes the end, and the start is kept.
    this.endDate = endDateChanged.get(endDateChanged.size() - 1);
    this.endDateChanged.setValue(true);

    PaginationOvoEntity paginationOvoEntity = new PaginationOvoEntity(1, "0");
    // The new range starts at page one with cursor "0".
    this.paginationRequest.setValue(paginationOvoEntity);
  }

  /**
   * Watches fundHistoryResult only from a loadNextPage call until the first non-loading result,
   * and turns that result into the hasMoreData flag and the canLoadMore choice of next page.
   */
  static final class LoadMoreObserver implements Observer {

    private final LiveData<Resource<FundHistoryResponseEntity>> source;
    private final MutableLiveData<Boolean> hasMoreData;
    private boolean canLoadMore = true;

    private LoadMoreObserver(LiveData<Resource<FundHistoryResponseEntity>> source) {
      this.source = source;
      // Seeds FALSE when nothing was set yet, so the first observer hides the load-more button
      // instead of receiving no value.
      hasMoreData = new MutableLiveData<Boolean>() {
        @Override
        protected void onActive() {
          if (getValue() == null) {
            setValue(Boolean.FALSE);
          }
        }
      };
    }

    @Override
    public void onChanged(Object data) {
      Resource<FundHistoryResponseEntity> dataChange = (Resource<FundHistoryResponseEntity>) data;
      // Unregisters once loading ends, whether in success or error.
      if (dataChange != null && dataChange.status != Status.LOADING) {
        stopObserving();
      }
      if (dataChange != null && dataChange.status == Status.SUCCESS) {
        int size = dataChange.data == null ? 0 : dataChange.data.getFundHistoryEntities().size();
        // A full page of 10 means more may follow; 9 or 0 means the end was reached.
        hasMoreData.setValue(size == 10);
        canLoadMore = true;
      } else {
        // Any non-success value, LOADING included, clears both flags, so a loadNextPage issued
        // while loading asks for page 1.
        hasMoreData.setValue(Boolean.FALSE);
        canLoadMore = false;
      }
    }

    final void observe() {
      // Removing first keeps a single registration across repeated calls.
      stopObserving();
      source.observeForever(this);
    }

    private void stopObserving() {
      source.removeObserver(this);
    }

    final MutableLiveData<Boolean> getHasMoreData() {
      return hasMoreData;
    }

    final boolean isCanLoadMore() {
      return canLoadMore;
    }

  }
}
