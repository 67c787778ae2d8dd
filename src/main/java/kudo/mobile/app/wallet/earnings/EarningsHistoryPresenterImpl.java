/*
 * Presenter that loads earnings history page by page for a date range and keeps the loaded entries
 * in one growing list. resetDates creates the list, gives it to the view and loads page 1.
 * setFilterType then fetches the page it is given and appends the results. On success the view is
 * told which range was added. Repository errors are routed to view actions by numeric code.
 */
package kudo.mobile.app.wallet.earnings;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.transactions.DateFilterPresenter;
import kudo.mobile.app.wallet.entity.EarningsHistoryEntryEntity;
import kudo.mobile.app.wallet.entity.EarningsHistoryResponse;

public final class EarningsHistoryPresenterImpl extends DateFilterPresenter<EarningsHistoryContract.EarningsHistoryView> implements
        EarningsHistoryContract.EarningsHistoryPresenter {

    /**
     * resetDates hands this list object to the view. Later pages are appended in place, and only
     * the new range is reported, so the list must exist before setFilterType runs.
     */
    protected List<EarningsHistoryEntryEntity> entries;

    private EarningsRepository repository;

    EarningsHistoryPresenterImpl(EarningsHistoryContract.EarningsHistoryView view, EarningsRepository repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void resetDates() {
        super.resetDates();

        entries = new ArrayList<>();
        value.showEntries(this.entries);
        // A reset always starts from page 1, which also clears the list and restores the default
        // date bounds.
        setFilterType(1);
        value.showNextRange();
    }

    @Override
    public void setFilterType(int filterType) {
        // The argument is treated as the page number to load, and the inherited page field holds
        // it.
        this.page = filterType;

        // A changed filter or a request for page 1 starts over: the list is cleared and page is
        // forced back to 1 before the fetch.
        if (filterChanged || page == 1) {
            setDefaultDateBounds();
        }

        if (page == 1) {
            value.disableApply();
        } else {
            value.showConfirmation();
            value.showDatePicker();
        }

        value.showNoData();
        value.showSubmitProgress();
        value.showCancelled();

        // pages hold 10 entries each
        int offset = (page - 1) * 10;
        // Page 3 gives offset (3 - 1) * 10 = 20, so the server is asked for entries after the
        // first 20.
        repository.fetchEarningsHistory(this.startDate, this.endDate, offset,
                new Callback<EarningsHistoryResponse>() {
                    @Override
                    public void onSuccess(EarningsHistoryResponse response) {
                        value.showConfirmation();
                        value.showDisabledState();

                        if (response == null || response.getHistoryEntryEntities() == null) {
                            return;
                        }

                        List<EarningsHistoryEntryEntity> records =
                                response.getHistoryEntryEntities();
                        int count = records.size();
                        if (count != 0) {
                            int itemCount = entries.size();
                            // A page with fewer than 10 records is the last one. For example, 4
                            // records means no further page is expected.
                            if (count < 10) {
                                value.onAfterRefresh();
                            }
                            entries.addAll(records);
                            // itemCount was taken before addAll, so it is the start of the new
                            // block. With 10 entries already shown and 4 received, the range is
                            // (10, 4).
                            value.showItemRange(itemCount, count);
                        } else if (count == 0 && entries.size() == 0) {
                            // An empty page after earlier pages leaves the list as it is. Only an
                            // empty first result with nothing loaded shows the search state.
                            value.showSearchState();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        value.showConfirmation();
                        value.showDisabledState();

                        if (page > 1) {
                            value.hideDatePicker();
                        } else {
                            value.hideFilterDialog();
                        }

                        // Codes 5, 1 and 7 are the ones EarningsRepository uses for transport
                        // failure, cancellation and retry. Any other code comes from the server
                        // and is shown as an error.
                        switch (errorCode) {
                            case 5:
                                value.enableApply();
                                break;
                            case 1:
                                value.showEmptyState();
                                break;
                            case 7:
                                value.showFilterDialog();
                                break;
                            default:
                                value.showError(errorCode, errorMessage);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onSortChanged(int sortType) {

    }

    /**
     * Resets paging state and clears the list in place, so the view holding the same list sees it
     * emptied.
     */
    private void setDefaultDateBounds() {
        entries.clear();
        value.showAllTransactions();
        page = 1;
        filterChanged = false;
        value.showNextRange();
    }
}
