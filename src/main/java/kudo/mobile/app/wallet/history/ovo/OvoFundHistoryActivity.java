/*
 * Screen that lists fund history page by page, lets the user narrow it to a date range and opens a
 * detail screen for a tapped entry. onCreate wires the injected adapter, subscribes to the view
 * model's result, load-more, start-date and end-date streams, then requests the first load. Each
 * successful result appends its items to the view model's shared list, and the payment reference
 * of its last item becomes the cursor for the next load-more request. Choosing a start date opens
 * the end-date picker, and choosing an end date clears the list, retitles the screen and reloads;
 * the filter action restores the default range.
 */
package kudo.mobile.app.wallet.history.ovo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.DateRangePickerDialog;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.OvoFundHistoryBinding;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;
import kudo.mobile.app.wallet.entity.FundHistoryResponseEntity;
import kudo.mobile.app.wallet.history.ovo.detail.OvoFundHistoryDetailActivity;

public class OvoFundHistoryActivity
        extends KudoBaseActivity<OvoFundHistoryBinding, OvoFundHistoryViewModel>
        implements OnFundHistoryClickListener {

    /**
     * Injected before onCreate runs; onCreate dereferences it to set the listener.
     */
    FundHistoryAdapter adapter;

    /**
     * Cursor sent with load-more requests: "0" before any data or after an empty page, otherwise
     * the payment reference of the latest page's last item.
     */
    private String lastPaymentReference;

    /**
     * Null until onCreateOptionsMenu runs; hideFilterMenu and updateDateLabel dereference it, so
     * both rely on the menu already existing.
     */
    MenuItem filterMenuItem;

    @Override
    public final int getBindingVariable() {
        return WalletConstants.OVO_FUND_HISTORY_LAYOUT;
    }

    @Override
    public final int getLayoutId() {
        return WalletResources.layout.activity_ovo_fund_history;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(WalletResources.menu.fund_history_menu, menu);

        filterMenuItem = menu.findItem(WalletResources.id.filter_menu_item);
        hideFilterMenu();
        // The filter item uses a custom action view, so its click is wired on that view rather
        // than through onOptionsItemSelected.
        filterMenuItem.getActionView().setOnClickListener(this::resetFilter);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Empties the accumulated list first, because handleResult appends, and the default-range page
     * would otherwise be added after the filtered entries.
     */
    private void resetFilter(View view) {
        if (adapter != null) {
            getViewModel().getFundHistoryList().clear();
            adapter.setItems(null);
        }
        hideFilterMenu();
        getBinding().titleText.setText(getString(WalletResources.string.all_dates));
        // Must run before the reload, because fetchFundHistory reads the view model's dates at the
        // moment the request is posted.
        getViewModel().resetDateFilter();
        getViewModel().reloadFirstPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(getString(WalletResources.string.fund_history_title), false, true);

        getBinding().historyList.setAdapter(adapter);
        // Starts at "0", the same cursor reloadFirstPage and setEndDate send for a first page.
        lastPaymentReference = "0";
        adapter.listener = this;
        getBinding().historyList.setNestedScrollingEnabled(false);
        getViewModel().getFundHistoryResult().observe(this, this::handleResult);
        getViewModel().getHasMoreData().observe(this, this::setLoadMoreVisible);
        getViewModel().loadNextPage(lastPaymentReference);
        getViewModel().getStartDateChanged().observe(this, this::showEndDatePicker);
        getViewModel().getEndDateChanged().observe(this, this::updateDateLabel);
        // Each press sends whatever cursor the latest successful page left behind.
        getBinding().actionButton.setOnClickListener(this::loadMore);

    }

    /**
     * Receives every state of the fund history stream and also binds it to the layout; only
     * SUCCESS touches the cursor and the list.
     */
    private void handleResult(Resource<FundHistoryResponseEntity> fundHistoryResponseEntityResource) {
        getBinding().setHistoryEntity(fundHistoryResponseEntityResource);
        switch (fundHistoryResponseEntityResource.status) {
            case LOADING:
                getBinding().emptyLayout.setVisibility(View.GONE);
                break;
            case ERROR:
                // The dialog's action runs onErrorRetry, which dismisses the dialog and finishes
                // this screen instead of repeating the request.
                showConfirmDialog(null, fundHistoryResponseEntityResource.message,
                        getString(WalletResources.string.retry), "error_dialog_tag", this::onErrorRetry);
                break;
            case SUCCESS:
                // A missing or empty page resets the cursor to "0".
                if (fundHistoryResponseEntityResource.data == null
                        || fundHistoryResponseEntityResource.data.getFundHistoryEntities() == null
                        || fundHistoryResponseEntityResource.data.getFundHistoryEntities().size() == 0) {
                    lastPaymentReference = "0";
                } else {
                    // For example, if a page's final entry has reference R, the next loadMore
                    // sends R.
                    lastPaymentReference =
                            fundHistoryResponseEntityResource.data
                                    .getFundHistoryEntities()
                                    .get(fundHistoryResponseEntityResource.data
                                            .getFundHistoryEntities().size() - 1)
                                    .getPaymentReference();
                }

                final FundHistoryResponseEntity historyResponse =
                        fundHistoryResponseEntityResource.data;
                if (historyResponse != null) {
                    final List<FundHistoryEntity> items = historyResponse.getFundHistoryEntities();
                    if (items != null && !items.isEmpty()) {
                        // The tab index binding gets the size of this page only, not of the whole
                        // list.
                        getBinding().setTabIndex(items.size());
                        // Pages accumulate in the view model's list, and the whole list is handed
                        // to the adapter each time.
                        getViewModel().getFundHistoryList().addAll(items);
                        adapter.setItems((List) getViewModel().getFundHistoryList());
                    } else {
                        // Any empty page, including one after earlier pages, hides the load-more
                        // button and shows the empty layout.
                        getBinding().actionButton.setVisibility(View.GONE);
                        getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // Flushes pending binding changes so the views reflect this result right away.
                    getBinding().executePendingBindings();
                }
                break;
        }
    }

    private void setLoadMoreVisible(Boolean loadMore) {
        // Driven by LoadMoreObserver, so the button is shown only after a successful page of
        // exactly ten items.
        getBinding().actionButton.setVisibility(loadMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on each endDateChanged emission and ignores its boolean. It empties the list so the new
     * range starts fresh, shows the reset action and titles the screen with the range.
     */
    private void updateDateLabel(Boolean canLoadMore) {
        if (adapter != null) {
            getViewModel().getFundHistoryList().clear();
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
        }
        filterMenuItem.setVisible(true);

        Date startDate = getViewModel().getStartDate();
        Date endDate = getViewModel().getEndDate();

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(startDate);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(endDate);

        boolean isSameYear = calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR);
        // Within one year both ends show day and short month; across years each end also carries
        // the year, and the label is upper-cased.
        String pattern = isSameYear ? "d MMM" : "d MMM yyyy";
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.formatDateWithPattern(this, startDate, pattern));
        sb.append(" - ");
        sb.append(DateUtils.formatDateWithPattern(this, endDate, pattern));
        String filterText = sb.toString();
        getBinding().titleText.setText(filterText.toUpperCase());
    }

    private void loadMore(View view) {
        getViewModel().loadNextPage(lastPaymentReference);
    }

    private void hideFilterMenu() {
        filterMenuItem.setVisible(false);
    }

    /**
     * First step of choosing a range: the picker opens in start mode within the view model's min
     * and max bounds, and its result goes to applyStartDate.
     */
    public void onDateFilterClicked(View v) {
        DateRangePickerDialog dialog = DateRangePickerDialog.newBuilder()
                .setStart(true)
                .setDateStart(getViewModel().getStartDate())
                .setDateEnd(getViewModel().getEndDate())
                .setMinDate(getViewModel().getMinDate())
                .setMaxDate(getViewModel().getMaxDate())
                .newFragment();
        dialog.setListener(this::applyStartDate);
        dialog.show(getSupportFragmentManager(), "calendar_dialog_tag");
    }

    private void applyStartDate(List<Date> filterDateRangeEntities) {
        // setStartDate takes the first chosen date and emits startDateChanged, which opens the end
        // picker through showEndDatePicker.
        getViewModel().setStartDate(filterDateRangeEntities);
    }

    private void applyEndDate(List<Date> filterDateRangeEntities) {
        // setEndDate takes the last chosen date, emits endDateChanged and requests page one.
        getViewModel().setEndDate(filterDateRangeEntities);
    }

    @Override
    public final void onItemClick(FundHistoryEntity fundHistoryEntity) {
        Intent nextIntent = new Intent(this, OvoFundHistoryDetailActivity.class);
        // The detail screen has to read the entity under this same key.
        nextIntent.putExtra("fund_history_item_extra", fundHistoryEntity);
        startActivity(nextIntent);
    }

    private void onErrorRetry(DialogInterface dialogInterface, int which) {
        dismissDialog(dialogInterface);
        finish();

    }

    /**
     * Second step of the range choice; its end and max bounds already reflect what setStartDate
     * adjusted.
     */
    private void showEndDatePicker(Boolean showEnd) {
        DateRangePickerDialog dialog = DateRangePickerDialog.newBuilder()
                .setStart(false)
                .setDateStart(getViewModel().getStartDate())
                .setDateEnd(getViewModel().getEndDate())
                .setMinDate(getViewModel().getMinDate())
                .setMaxDate(getViewModel().getMaxDate())
                .newFragment();
        dialog.setListener(this::applyEndDate);
        dialog.show(getSupportFragmentManager(), "calendar_dialog_tag");
    }
}
