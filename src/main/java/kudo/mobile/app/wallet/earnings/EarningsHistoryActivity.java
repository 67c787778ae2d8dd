/*
 * Lists earnings history entries in a recycler view on top of the shared history screen. After
 * injection it builds an EarningsHistoryPresenterImpl with itself as the view and the injected
 * repository. The presenter then drives it through callbacks that replace, refresh or extend the
 * adapter.
 */
package kudo.mobile.app.wallet.earnings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.transactions.BaseHistoryActivity;
import kudo.mobile.app.wallet.entity.EarningsHistoryEntryEntity;

public class EarningsHistoryActivity extends BaseHistoryActivity
    implements EarningsHistoryContract.EarningsHistoryView {
  @Inject EarningsRepository presenter5;
  @Inject AnalyticsTracker analyticsTracker;

  @Override protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  /**
   * Each call builds a fresh adapter and layout manager for the given entries. showAllTransactions
   * and showItemRange then notify whichever adapter was set last.
   */
  @Override public void showEntries(List<EarningsHistoryEntryEntity> entries) {
    adapter = new EarningsHistoryAdapter(this, entries);
    recyclerView.setLayoutManager(new LinearLayoutManager(EarningsHistoryActivity.this));
    recyclerView.setAdapter(adapter);
  }

  @Override protected RecyclerView.Adapter createAdapter(List entries) {
    // The history analytics step is recorded each time an adapter is created here.
    analyticsTracker.advanceTo("EARNING_HISTORY");
    return new EarningsHistoryAdapter(EarningsHistoryActivity.this, entries);
  }

  @Override public void showAllTransactions() {
    adapter.notifyDataSetChanged();
  }

  @Override public void onAfterRefresh() {
    recyclerView.clearOnScrollListeners();
  }

  /**
   * Reorders the arguments into the (String, int) overload, which in the generated subclass posts
   * to the main thread when needed.
   */
  @Override public void showError(int typeError, String s) {
    showError(s, typeError);
  }

  /**
   * Hides the list and shows the loading spinner in its place.
   */
  @Override public void disableApply() {
    recyclerView.setVisibility(View.GONE);
    loadingProgress.setVisibility(View.VISIBLE);
  }

  @Override public void showItemRange(int startPos, int size) {
    // Notifies only the newly appended range, so existing rows keep their state while a page is
    // added.
    adapter.notifyItemRangeInserted(startPos, size);
  }

  @Override protected String getHistoryTitle() {
    return getString(R.string.earnings_history_menu_title);
  }

  @Override public void showFilterCount(int filterCount) {

  }

  @Override protected kudo.mobile.app.transactions.DateFilterContract.DateFilterActions createPresenter() {
    // The injected repository is passed in as the presenter's data source.
    return new EarningsHistoryPresenterImpl(EarningsHistoryActivity.this  , presenter5);
  }
}
