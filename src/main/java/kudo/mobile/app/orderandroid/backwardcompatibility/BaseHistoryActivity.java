/*
 * Base screen for a paged history list that acts as the view half of a presenter pair. Subclasses
 * supply the title, the presenter and the adapter, and the presenter drives the screen through the
 * final show, hide and set methods here. User actions flow the other way: the menu action, the
 * date picker choice, scroll paging and the protected helpers each forward to one presenter call.
 * Subclasses must assign the widget fields and calendarMenuItem, and call initPresenter, before
 * these methods run, because the methods dereference them without null checks.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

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

import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.listener.EndlessScrollListener;

public abstract class BaseHistoryActivity<V extends OrderListContracts.OrderListPresenter> extends KudoActivity
    implements OrderListContracts.OrderListView {

  /**
   * Replaced by a newly created adapter on every showItems call.
   */
  protected RecyclerView.Adapter adapter;

  protected MenuItem calendarMenuItem;

  protected Button dateButton;

  protected EndlessScrollListener scrollListener;

  protected Button loadMoreButton;

  protected ProgressBar loadMoreProgress;

  protected RecyclerView recyclerView;

  protected ProgressBar progressBar;

  protected Button retryButton;

  protected TextView emptyView;

  protected Button footerText;

  protected RelativeLayout headerLayout;

  protected V presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarTitle(getScreenTitle(), true);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // calendarMenuItem must already be assigned by the subclass, or these lines throw
    // NullPointerException. The item starts hidden until the presenter calls showCalendarMenuItem,
    // and clicks on its action view go to presenter.onRetry.
    hideCalendarMenuItem();
    calendarMenuItem.getActionView().setOnClickListener(this::onActionClicked);
    return super.onCreateOptionsMenu(menu);
  }

  private void onActionClicked(final View v) {
    presenter.onRetry();
  }

  /**
   * Returns the title of this screen.
   */
  protected abstract String getScreenTitle();

  /**
   * The presenter is reset right after creation, so it starts from its reset state before the view
   * forwards any action to it.
   */
  protected void initPresenter() {
    presenter = createPresenter();
    presenter.onReset();
  }

  /**
   * Create presenter of this screen
   */
  protected abstract V createPresenter();

  protected abstract RecyclerView.Adapter createAdapter(List items);

  /**
   * Each helper forwards to a single presenter method. The body, not the helper's name, decides
   * what happens; for example, loadFirstPage triggers onDateFilterClick.
   */
  protected final void loadFirstPage() {
    presenter.onDateFilterClick();
  }

  protected final void reloadPage() {
    presenter.onStatusClick();
  }

  protected final void onRetry() {
    presenter.onRefresh();
  }

  protected final void onLoadMore() {
    presenter.onReload();
  }

  @Override
  public final void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public final void hideRetryButton() {
    retryButton.setVisibility(View.GONE);
  }

  @Override
  public final void hideLoadMoreButton() {
    loadMoreButton.setVisibility(View.GONE);
  }

  @Override
  public final void showList() {
    recyclerView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void hideLoadMoreProgress() {
    loadMoreProgress.setVisibility(View.GONE);
  }

  @Override
  public final void hideCalendarMenuItem() {
    calendarMenuItem.setVisible(false);
  }

  @Override
  public final void hideRetryAction() {
    retryButton.setVisibility(View.GONE);
  }

  @Override
  public final void setupScrollListener() {
    // Requires the recycler's layout manager to be a LinearLayoutManager, as showItems installs;
    // any other type fails the cast. Page numbers reported by the listener go to
    // presenter.onPageChanged.
    scrollListener = new EndlessScrollListener((LinearLayoutManager) recyclerView
        .getLayoutManager()) {
      @Override
      public final void onLoadMore(int currentPage) {
        presenter.onPageChanged(currentPage);
      }
    };
    // Clearing first keeps a single listener, so repeating the setup does not report each page
    // twice.
    recyclerView.clearOnScrollListeners();
    recyclerView.addOnScrollListener(scrollListener);
  }

  @Override
  public final void setDateText(String text) {
    dateButton.setText(text);
  }

  @Override
  public final void showDefaultLabels() {
    dateButton.setText(getString(AppResources.StringIds.defaultDateLabel));
    footerText.setText(getString(AppResources.StringIds.defaultFooterLabel));
  }

  @Override
  public final void showItems(List items) {
    // A new adapter and a new LinearLayoutManager are installed on each call, so the list restarts
    // from the given items rather than appending to them.
    adapter = createAdapter(items);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public final void showDatePicker(final boolean singleDate, final Date startDate,
                             final Date endDate, final Date focusedDate, final Date lastDate) {
    // Skipped once the activity state is saved, because showing a dialog fragment then throws
    // IllegalStateException. The request is dropped, not deferred.
    if (!isStateSaved()) {
      final CalendarDialog calendarDialog = CalendarDialogInjected.newBuilder()
          .withStart(singleDate)
          .withMinDate(startDate)
          .withMaxDate(endDate)
          .withDateStart(focusedDate)
          .withDateEnd(lastDate)
          .build();
      // The chosen dates go to presenter.onDatesSelected with the same singleDate flag the picker
      // was opened with.
      calendarDialog.listener = dates -> applyDateFilter(singleDate, dates);
      calendarDialog.show(getSupportFragmentManager(), "history_calendar_picker");
    }
  }

  private void applyDateFilter(final boolean singleDate, final List dates) {
    presenter.onDatesSelected(dates, singleDate);
  }

  @Override
  public final void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showRetryButton() {
    retryButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showErrorDialog() {
    // Both error dialogs use the tag "error_dialog" and differ only in the message string.
    showConfirmDialog(getString(AppResources.StringIds.errorDialogTitle), getString(AppResources.StringIds.loadErrorMessage), getString(AppResources.StringIds.errorDialogButton), "error_dialog");
  }

  @Override
  public final void showLoadMoreProgress() {
    loadMoreProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showLoadMoreButton() {
    // Removing the scroll listeners stops endless paging, so further pages load only through the
    // button.
    recyclerView.clearOnScrollListeners();
    loadMoreButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void finishWithResult() {
    setResult(100);
    finish();
  }

  @Override
  public final void showCalendarMenuItem() {
    calendarMenuItem.setVisible(true);
  }

  @Override
  public final void showNoDataError() {
    showConfirmDialog(getString(AppResources.StringIds.errorDialogTitle), getString(AppResources.StringIds.noDataMessage), getString(AppResources.StringIds.errorDialogButton), "error_dialog");
  }

  @Override
  public final void setFooterText(String text) {
    footerText.setText(text);
  }
}
