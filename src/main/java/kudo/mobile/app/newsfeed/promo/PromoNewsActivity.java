/*
 * Hosts the promo news list. It builds the presenter over a cached repository that wraps the
 * remote and local newsfeed sources, wires a RecyclerView with endless scrolling and a
 * swipe-to-refresh layout, then asks for the first page. User actions such as scrolling near the
 * end, swiping, tapping a row, resuming or a refresh event are forwarded to the presenter, which
 * calls back into the View2 methods below to update the list, footer, spinner, empty view and
 * error display. The view fields are not assigned here and must be set before setupViews runs.
 */
package kudo.mobile.app.newsfeed.promo;

import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ErrorDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.events.state.NewsfeedRefreshEvent;
import kudo.mobile.app.newsfeed.CachedNewsfeedRepository;
import kudo.mobile.app.newsfeed.DetailNewsfeedActivity_;
import kudo.mobile.app.newsfeed.NewsfeedDataSourceImpl;
import kudo.mobile.app.newsfeed.NewsfeedPreferences;
import kudo.mobile.app.newsfeed.RemoteNewsfeedRepository;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.util.DateUtil;

/**
 *
 * Activity for Promo NewsFeed
 *
 */
public class PromoNewsActivity extends KudoActivity implements
    PromoContract.View2 {

  RecyclerView recyclerView;

  SwipeRefreshLayout swipeRefreshLayout;

  LinearLayout emptyLayout;

  KudoTextView descriptionView;

  NewsfeedPreferences listHelper;

  private RecyclerView.LayoutManager layoutManager;
  private PromoNewsAdapter adapter;
  private PromoContract.Presenter presenter;

  /**
   * Must run only after the view fields and listHelper are set, since it dereferences all of them
   * and ends by calling loadFirstPage.
   */
  final void setupViews() {
    application.getAnalyticsTracker().advanceTo("ALL_PROMO");
    showActionBarTitle(getString(R.string.promosi_label), false, true);

    presenter = new PromoNewsPresenter(this,
        CachedNewsfeedRepository.getInstance(
            RemoteNewsfeedRepository.getInstance(
                KudoMobileApplication_.getInstance().getUserApi()),
            NewsfeedDataSourceImpl.getInstance(
                KudoMobileApplication_.getInstance().getAccountStore(),
                listHelper)));
    // Starts with an empty list; showNewsfeedList later replaces it wholesale.
    adapter = new PromoNewsAdapter(this, new ArrayList<>(),
        this::onItemClicked);

    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // The cast relies on layoutManager being the LinearLayoutManager created just above.
    recyclerView.addOnScrollListener(
        new EndlessScrollListener((LinearLayoutManager) layoutManager) {

          @Override
          public final void onLoadMore(int totalItemsCount) {
            presenter.loadNextPage(getMainHandler());
          }
        });

    swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);

    presenter.loadFirstPage(getMainHandler());
  }

  /**
   * The presenter runs first, marking the item read and opening the detail screen. The click is
   * then recorded as VIEW_PROMO_DETAIL with the item id and the position that bind stored. Tags
   * that are not a NewsfeedItem are skipped.
   */
  private void onItemClicked(View view) {
    presenter.onItemClicked(view.getTag());

    final Object tag = view.getTag();
    if (tag instanceof NewsfeedItem) {
      final NewsfeedItem item = (NewsfeedItem) tag;
      AnalyticsTracker tracker =
          KudoMobileApplication_.getInstance().getAnalyticsTracker();

      final Map<String, Object> map = new HashMap<>();
      map.put("news_id", item.getId());
      map.put("index", item.getPosition());

      tracker.trackStateMap("VIEW_PROMO_DETAIL", "ALL_PROMO", map);
    }

  }

  private void onRefreshRequested() {
    presenter.refreshPage(getMainHandler());
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onScreenResumed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Called by EventBus when a newsfeed refresh event is posted.
   */
  public void onEvent(NewsfeedRefreshEvent event) {
    presenter.reloadAfterEvent(getMainHandler());
  }

  @Override
  public final void showNewsfeedList(List<NewsfeedItem> newsfeedList) {
    adapter.setItems(newsfeedList);
  }

  @Override
  public final void hideEmptyView() {
    emptyLayout.setVisibility(View.GONE);
  }

  @Override
  public final void showEmptyView() {
    emptyLayout.setVisibility(View.VISIBLE);
    descriptionView.setText(R.string.error_empty_newsfeed_promo);
  }

  @Override
  public final void scrollToTop() {
    recyclerView.smoothScrollToPosition(0);
  }

  @Override
  public final void hideRefreshing() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public final void showRefreshing() {
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  public final void showLoadMoreFooter() {
    adapter.setLoading(true);
  }

  @Override
  public final void hideLoadMoreFooter() {
    // The notify rebinds every row so the footer's progress bar re-reads isLoading.
    adapter.setLoading(false);
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void refreshAdapter() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void openDetail(NewsfeedItem item) {
    final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ builder =
        DetailNewsfeedActivity_.intent(this);

    if (item.getImages() != null) {
      builder.urlImage(item.getImages().getName());
    }
    builder.newsfeedId(item.getId());
    builder.updateDate(
        DateUtil.formatDate(item.getUpdatedAt(), DateUtil.fullDatePattern));
    builder.urlVendor(item.getCustomVendorImage());
    builder.textSubject(item.getSubject());
    builder.messageDetail(item.getMessage());
    builder.notifTypeDefault();
    builder.start();
  }

  @Override
  public final void showError(String title, String message) {
    // A non-empty message opens a dialog with the title; with only a title, a short snackbar is
    // shown; if both are empty, nothing appears.
    if (!TextUtils.isEmpty(message)) {
      ErrorDialogFragment errorDialogFragment =
          ErrorDialogFragment.newInstance(title, message);
      errorDialogFragment.show(getSupportFragmentManager(), "error_dialog");
    } else if (!TextUtils.isEmpty(title)) {
      Snackbar.make(recyclerView, title, Snackbar.LENGTH_SHORT).show();
    }
  }
}
