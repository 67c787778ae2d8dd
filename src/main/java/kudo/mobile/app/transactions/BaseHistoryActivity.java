/*
 * Base screen for history lists with date filters. Subclasses supply the title, presenter and
 * adapter, and the presenter drives the screen through the DateFilterView callbacks implemented
 * here. initPresenter creates the presenter and resets its dates, so it must run before any
 * callback or click that uses presenter. The date picker hands chosen dates back to the presenter,
 * and an endless scroll listener asks it for further pages.
 */
package kudo.mobile.app.transactions;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.CalendarPickerDialog;
import kudo.mobile.app.base.DatePickerDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.listener.EndlessScrollListener;

public abstract class BaseHistoryActivity<V extends DateFilterContract.DateFilterActions>
    extends KudoActivity
    implements DateFilterContract.DateFilterView {

  protected RelativeLayout contentLayout;
  protected ProgressBar loadingProgress;

  protected ProgressBar pageProgress;
  protected RecyclerView recyclerView;
  protected Button loadMoreButton;
  protected Button filterDateButton;
  protected Button filterStateButton;
  protected Button retryButton;
  protected TextView emptyText;

  protected MenuItem filterMenuItem;

  // Presenter
  protected V presenter;
  // Adapter
  protected RecyclerView.Adapter adapter;
  // listener
  protected EndlessScrollListener scrollListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showActionBarTitle(getHistoryTitle(), true, true);
  }

  /**
   * filterMenuItem must already be assigned when the menu is created, because it is hidden here
   * and its action view gets the click listener; a null field throws NullPointerException.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    showRefreshing();
    filterMenuItem.getActionView().setOnClickListener(this::onFilterClicked);
    return super.onCreateOptionsMenu(menu);
  }

  private void onFilterClicked(View view) {
    presenter.onResetClicked();
  }

  /**
   * Child Helper
   */

  protected final void initPresenter() {
    // Every initPresenter call runs createPresenter, which replaces any earlier presenter before
    // its dates are reset.
    presenter = createPresenter();
    presenter.resetDates();
  }

  /**
   * These helpers forward straight to presenter methods and need initPresenter to have run first.
   */
  protected final void onLoadStarted() {
    presenter.onApplyFilter();
  }

  protected final void onLoadFinished() {
    presenter.onClearFilter();
  }

  protected final void showLoadMore() {
    presenter.onRefresh();
  }

  protected final void hideLoadMore() {
    presenter.onLoadMore();
  }

  /**
   * showNoData hides emptyText and showSearchState shows it; these are the only two methods here
   * that touch it.
   */
  @Override public void showNoData() {
    emptyText.setVisibility(View.GONE);
  }

  @Override public final void showSubmitProgress() {
    retryButton.setVisibility(View.GONE);
  }

  @Override public final void showCancelled() {
    loadMoreButton.setVisibility(View.GONE);
  }

  @Override public void showConfirmation() {
    recyclerView.setVisibility(View.VISIBLE);
    loadingProgress.setVisibility(View.GONE);
  }

  @Override public final void showDisabledState() {
    pageProgress.setVisibility(View.GONE);
  }

  @Override public final void showRefreshing() {
    filterMenuItem.setVisible(false);
  }

  @Override public final void showPreviousRange() {
    retryButton.setVisibility(View.GONE);
  }

  @Override public final void showNextRange() {
    // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager, which
    // showDateChips sets.
    scrollListener = new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {

      // Each page number the scroll listener reports is passed to the presenter's
      // onFilterSelected.
      @Override public final void onLoadMore(int page) {
        presenter.onFilterSelected(page);
      }
    };

    // Clearing first leaves a single scroll listener, so repeated calls do not stack listeners
    // that would each request pages.
    recyclerView.clearOnScrollListeners();
    recyclerView.addOnScrollListener(scrollListener);
  }

  @Override public final void showTitle(String title) {
    filterDateButton.setText(title);
  }

  @Override public final void showDefaultDates() {
    filterDateButton.setText(getString(R.string.history_filter_date_default_text));
    filterStateButton.setText(getString(R.string.history_filter_state_default_text));
  }

  /**
   * Each call builds a new adapter and a new layout manager, so the list is replaced rather than
   * appended to.
   */
  @Override public final void showDateChips(List dateChips) {
    adapter = createAdapter(dateChips);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  @Override public final void updateDateRange(boolean isFilter,
      Date minDate,
      Date maxDate,
      Date selectedStart,
      Date selectedEnd) {
    // Showing a dialog fragment after state is saved throws IllegalStateException, so in that case
    // the picker is skipped and the call is lost.
    if (!isStateSaved()) {
      DatePickerDialogFragment dialog = CalendarPickerDialog.builder()
          .start(isFilter)
          .dateStart(selectedStart)
          .dateEnd(selectedEnd)
          .minDate(minDate)
          .maxDate(maxDate)
          .create();

      // isFilter is captured, so the picked dates go back to the presenter with the same flag the
      // picker was opened with.
      dialog.setSelectionListener(filters -> {
        this.applyFilter(isFilter, filters);
      });

      dialog.show(getSupportFragmentManager(), "history_calendar_picker");
    }
  }

  private void applyFilter(boolean isFilter, List dates) {
    presenter.onDatesPicked(dates, isFilter);
  }

  @Override public void showSearchState() {
    emptyText.setVisibility(View.VISIBLE);
  }

  @Override public final void hideFilterDialog() {
    retryButton.setVisibility(View.VISIBLE);
  }

  @Override public final void enableApply() {
    showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
        getString(R.string.ok), "error_dialog");
  }

  @Override public final void showDatePicker() {
    pageProgress.setVisibility(View.VISIBLE);
  }

  @Override public final void hideDatePicker() {
    // Removes the endless scroll listener, so no further pages load until showNextRange adds one
    // again.
    recyclerView.clearOnScrollListeners();
    loadMoreButton.setVisibility(View.VISIBLE);
  }

  @Override public final void showFilterDialog() {
    // Ends the screen with result code 100 for the caller.
    setResult(100);
    finish();
  }

  @Override public final void clearDateSelection() {
    filterMenuItem.setVisible(true);
  }

  @Override public final void showEmptyState() {
    showDialog(getString(R.string.oops), getString(R.string.connection_timeout_message),
        getString(R.string.ok), "error_dialog");
  }

  protected abstract String getHistoryTitle();
  protected abstract V createPresenter();
  protected abstract RecyclerView.Adapter createAdapter(List dateChips);
}
