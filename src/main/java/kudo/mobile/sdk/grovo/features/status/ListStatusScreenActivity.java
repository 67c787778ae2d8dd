/*
 * Shows the user's merchants with a search box, a multi-select status and type filter, and a
 * two-step date filter. On resume the user is resolved either from a foId extra or by loading
 * details for the email extra, and the view model then loads the first page. Each successful load
 * keeps an unfiltered copy in statuses; filters and searches reset the adapter to that copy and
 * then narrow it. After each change a short delayed check updates the multi-state view from the
 * adapter's item count.
 */
package kudo.mobile.sdk.grovo.features.status;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kudo.mobile.sdk.grovo.AppResources.AppLayouts;
import kudo.mobile.sdk.grovo.AppResources.AppMenus;
import kudo.mobile.sdk.grovo.AppResources.AppStrings;
import kudo.mobile.sdk.grovo.AppResources.ViewIds;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.ExtrasReceiver;
import kudo.mobile.sdk.grovo.base.KudoBaseGrovoActivity;
import kudo.mobile.sdk.grovo.binding.ListPageBinding;
import kudo.mobile.sdk.grovo.entity.MerchantList;
import kudo.mobile.sdk.grovo.entity.MerchantSummary;
import kudo.mobile.sdk.grovo.entity.RegionItem;
import kudo.mobile.sdk.grovo.entity.TypeOneItem;
import kudo.mobile.sdk.grovo.entity.TypeTwoItem;
import kudo.mobile.sdk.grovo.entity.UserInfo;
import kudo.mobile.sdk.grovo.features.form.FormConstants;
import kudo.mobile.sdk.grovo.features.status.dialog.DateRangeDialog;
import kudo.mobile.sdk.grovo.features.status.dialog.MultiSelectDialog;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.sdk.grovo.repository.Status;

public class ListStatusScreenActivity extends
    KudoBaseGrovoActivity<ListPageBinding, ListStatusViewModel> implements ExtrasReceiver, ItemClickListener {

  /**
   * Adapter for the list rows, injected from outside; initViews makes this screen its click
   * listener.
   */
  StatusItemBinder statusAdapter;

  ScreenNavigator router;

  private String email;

  /**
   * Both selection lists are cleared and refilled on each filter confirmation, never replaced, so
   * they keep their identity.
   */
  private List<Integer> selectedStatusIds = new ArrayList<>();
  private List<Integer> selectedTypeIds = new ArrayList<>();
  /**
   * Unfiltered copy of the last loaded merchants, used to restore the list after filters, searches
   * and clears.
   */
  private List<MerchantSummary> statuses;
  /**
   * True only between a submitted search and the query text being emptied again.
   */
  private boolean searching;
  private List<RegionItem> filterItems;
  private Date startDate;
  private Date endDate;

  @Override public final int getBindingVariable() {
    return BindingIds.viewModel;
  }

  @Override public final int getLayoutId() {
    return AppLayouts.activityListStatusScreen;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Override protected final void initViews() {

    statusAdapter.listener = this;
    getBinding().recyclerView.setAdapter(statusAdapter);
    getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    getViewModel().getListResult().observe(this, this::renderStatusList);
    getViewModel().getLoading().observe(this, this::setLoadingVisible);

    getViewModel().getItems().observe(this, this::buildFilterItems);
    getBinding().filterInclude.mFirstContainer.setOnClickListener(this::onFilterClick);

    // Midnight today, used as the initial date in the date filter dialog.
    final Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);

    Date currentDate = calendar.getTime();
    getBinding().filterInclude.mSecondContainer.setOnClickListener(v -> onDateClick(currentDate, v));
  }

  private void renderStatusList(Resource<MerchantList> stateResource) {
    if (stateResource != null) {
      switch (stateResource.status) {
        case SUCCESS:
          // A success with no merchant list still schedules the empty-state check but returns
          // before executePendingBindings.
          if (stateResource.data.getMerchants() == null) {
            scheduleRefresh();
            return;
          }

          final List<MerchantSummary> items = stateResource.data.getMerchants();

          getBinding().setFilterIndex(items.size());

          statuses = null;
          // A separate copy, so later narrowing of the adapter's items cannot change the copy kept
          // for resets.
          statuses = new ArrayList<>(items);

          statusAdapter.setItems(items);
          statusAdapter.notifyDataSetChanged();
          scheduleRefresh();

          break;
        case ERROR:
          // The ERROR branch sets view state 1 and any other non-success status sets view state 3.
          getBinding().multiStateView.setViewState(1);
          final String message = stateResource.message;
          showAlertDialog(getString(AppStrings.errorTitle), message);
          break;
        default:
          getBinding().multiStateView.setViewState(3);
          break;
      }
    }
    getBinding().executePendingBindings();
  }

  private void setLoadingVisible(Boolean loading) {
    getBinding().retryButton.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  private void buildFilterItems(Resource<List<RegionItem>> itemResource) {
    if (itemResource != null && itemResource.status == Status.SUCCESS) {
      // Order matters for the dialog: status header, loaded statuses, type header, then two fixed
      // types with ids 1 and 2, the rows' qr_validation_status (no sticker linked yet, sticker
      // linked). Until the first successful emission, onFilterClick does nothing.
      filterItems = new ArrayList<>();
      TypeTwoItem statusHeader = new TypeTwoItem();
      statusHeader.setNameIdn(getString(AppStrings.filterStatusHeader));
      filterItems.add(statusHeader);
      // Header and type items share the list with the loaded statuses, so the dialog's input mixes
      // item kinds.
      filterItems.addAll(itemResource.data);
      TypeTwoItem typeHeader = new TypeTwoItem();
      typeHeader.setNameIdn(getString(AppStrings.filterTypeHeader));
      filterItems.add(typeHeader);
      TypeOneItem item = new TypeOneItem();
      item.setId(1);
      item.setNameIdn(getString(AppStrings.filterTypeFirst));
      TypeOneItem item2 = new TypeOneItem();
      item2.setId(2);
      item2.setNameIdn(getString(AppStrings.filterTypeSecond));
      filterItems.add(item);
      filterItems.add(item2);
    }
    getBinding().executePendingBindings();
  }

  private void onFilterClick(View v) {
    // The filter button does nothing until buildFilterItems has seen a successful result.
    if (filterItems == null) {
      return;
    }

    final MultiSelectDialog dialog = MultiSelectDialog.newInstance(getString(AppStrings.filterStatusTitle), filterItems);
    dialog.setOnSelectedListener(this::applyStatusFilter);

    // Clearing the dialog restores the unfiltered list without touching the saved selections.
    dialog.setOnClearListener(this::refreshStatuses);

    dialog.show(getSupportFragmentManager(), "filter_status");
  }

  private void applyStatusFilter(List tStatusIds, List tTypeIds) {
    selectedStatusIds.clear();
    selectedTypeIds.clear();

    selectedStatusIds.addAll(tStatusIds);
    selectedTypeIds.addAll(tTypeIds);

    refreshAfterFilter(FilterType.FILTER_STATUS);
  }

  private void onDateClick(Date currentDate, View v) {
    // The first dialog picks the start date; onDateSelected opens the second for the end date.
    final boolean singleSelection = true;
    showDateFilter(singleSelection, currentDate, currentDate);
  }

  private void showDateFilter(boolean filterType, Date dateFrom, Date dateTo) {
    final DateRangeDialog dateRangeDialog = DateRangeDialog.newInstance(getString(AppStrings.filterDateTitle), filterType, dateFrom, dateTo);
    dateRangeDialog.setOnDateSelectedListener(date -> onDateSelected(filterType, date));

    dateRangeDialog.setOnDateClosedListener(this::resetDateFilter);

    dateRangeDialog.show(getSupportFragmentManager(), "filter_date");
  }

  /**
   * With the start dialog, picking 3 March stores it and reopens the dialog with 3 March as both
   * bounds; the second pick stores the end date and applies the date filter.
   */
  private void onDateSelected(boolean filterType, Date date) {
    if (filterType) {
      startDate = date;
      showDateFilter(!filterType, startDate, startDate);
    } else {
      endDate = date;
      refreshAfterFilter(FilterType.FILTER_DATE);
    }
  }

  private void resetDateFilter() {
    refreshStatuses();
    scheduleRefresh();
  }

  /**
   * Every filter starts from the full list, so applying a status filter drops an earlier date
   * filter and the reverse.
   */
  private void refreshAfterFilter(FilterType filterToKeep) {
    statusAdapter.setItems(statuses);
    statusAdapter.notifyDataSetChanged();

    // The narrowing runs 100 ms after the reset on the current thread's looper.
    new Handler().postDelayed(() -> onFilterApplied(filterToKeep), 100);
  }

  private void onFilterApplied(FilterType filterToKeep) {
    if (filterToKeep == FilterType.FILTER_STATUS) {
      // An empty selection on both lists leaves the full list shown.
      if (!selectedStatusIds.isEmpty() || !selectedTypeIds.isEmpty()) {
        statusAdapter.filterByIds(selectedStatusIds, selectedTypeIds);
      }
    } else {
      // Filters by date only after both a start and an end date have been picked.
      if (startDate != null && endDate != null) {
        statusAdapter.filterByDate(startDate, endDate);
      }
    }
    scheduleRefresh();
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    // A nonzero foId is used directly as the user id; otherwise the user's details are first
    // loaded by email. Either way the list reloads from the first page on every resume.
    if (foId != 0) {
      final UserInfo userInfo = new UserInfo();
      userInfo.setUserId(foId);
      getViewModel().setStatus(userInfo);
      getViewModel().onCleared();
      getViewModel().loadNextPage(true);
    } else {
      LiveData<Resource<UserInfo>> result = getViewModel().loadDetail(email);
      result.observe(this, this::handleDetailResult);
    }
  }

  @Override public final void onExtrasReceived(Bundle extras) {
    email = extras.getString("kuffido.app.EMAIL_EXTRA");
    // Defaults to 0 when absent, which selects the email path in onResumeFragments.
    foId = extras.getLong("foId");
    goToDashboard = extras.getBoolean("go_to_dashboard", false);

    // With the dashboard flag set, the screen closes straight away.
    if (goToDashboard) {
      finish();
    }
  }

  private long foId;
  private boolean goToDashboard;

  private void handleDetailResult(Resource<UserInfo> userResource) {
    if (userResource != null) {
      switch (userResource.status) {
        case SUCCESS:
          getViewModel().setStatus(userResource.data);
          getViewModel().onCleared();
          getViewModel().loadNextPage(true);
          break;
        case ERROR:
          getBinding().multiStateView.setViewState(1);
          final String message = userResource.message;
          showAlertDialog(getString(AppStrings.errorTitle), message);
          break;
        default:
          getBinding().multiStateView.setViewState(3);
          break;
      }
    }
  }

  @Override public final void showAlertDialog(String title, String message) {
    // A null or empty message is replaced with the default error text before showing the dialog.
    super.showAlertDialog(title, TextUtils.isEmpty(message) ? getString(AppStrings.defaultErrorMessage) : message);
  }

  @Override public final void onItemClick(MerchantSummary merchant) {
    final int incomplete = FormConstants.MerchantStatus.INCOMPLETE.getCode();
    final int reupload = FormConstants.MerchantStatus.REUPLOAD.getCode();
    // Only incomplete or reupload merchants open the form; a status id that is not a number makes
    // parseInt throw NumberFormatException.
    if (Integer.parseInt(merchant.getStatusId()) == incomplete || Integer.parseInt(merchant.getStatusId()) == reupload) {
      router.openFormForMerchant(this, merchant.getId(), getViewModel().getStatus().getName());
    }
  }

  @Override protected final void initData() {
    setActionBarTitle(getString(AppStrings.listStatusTitle));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(AppMenus.listStatusMenu, menu);
    final SearchView searchView = (SearchView) menu.findItem(ViewIds.actionSearch)
        .getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        // The submitted query is passed alone, with the other filter arguments null.
        statusAdapter.filter(query, null, null, null, null);
        searching = true;

        scheduleRefresh();
        getBinding().retryButton.setVisibility(View.GONE);
        // Returning true tells the search view the submit was handled.
        return searching;
      }

      @Override public boolean onQueryTextChange(String newText) {

        // Emptying the query after a submitted search restores the full list and ends search mode;
        // typing alone never filters.
        if (newText.isEmpty() && searching) {
          refreshStatuses();
          scheduleRefresh();
          searching = false;
        }

        return searching;
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  private void refreshStatuses() {
    statusAdapter.setItems(statuses);
    statusAdapter.notifyDataSetChanged();

    // Ties the retry button to the view model's loading flag after the list is reset.
    getViewModel().getLoading().observe(this, this::setEmptyVisible);
  }

  private void setEmptyVisible(Boolean loading) {
    getBinding().retryButton.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  private void scheduleRefresh() {
    // The empty-state check runs 100 ms later, after the adapter has taken its new items.
    new Handler().postDelayed(this::updateEmptyState, 100);
  }

  private void updateEmptyState() {
    // View state 2 is chosen when nothing was loaded or the current filter leaves no rows, and
    // view state 0 otherwise.
    if (statuses == null || statusAdapter.getItemCount() == 0) {
      getBinding().multiStateView.setViewState(2);
    } else {
      getBinding().multiStateView.setViewState(0);
    }
  }

  /**
   * Picks which filter onFilterApplied applies after the list has been reset.
   */
  enum FilterType {
    FILTER_STATUS,
    FILTER_DATE
  }
}
