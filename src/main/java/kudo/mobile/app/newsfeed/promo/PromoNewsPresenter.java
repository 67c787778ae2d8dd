/*
 * Drives the promo screen from a CachedNewsfeedRepository. Each load shows a progress indicator
 * and calls the repository with a callback and the caller's handler. On completion it hides the
 * indicator and shows either the list or the empty view, or an error. The view passed to setValue
 * is reached through value in every callback. Clicks mark items read before opening them, and
 * resuming the screen asks the repository to post an event; both are skipped when isTypeZero
 * holds.
 */
package kudo.mobile.app.newsfeed.promo;

import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.events.state.NewsfeedLoadedEvent;
import kudo.mobile.app.f.state.StateDefaults;
import kudo.mobile.app.newsfeed.CachedNewsfeedRepository;
import kudo.mobile.app.newsfeed.NewsfeedDataSource;
import kudo.mobile.app.util.AccountUtils;

/**
 * Presenter for Promo NewsFeed page.
 */
final class PromoNewsPresenter extends ValueHolder<PromoContract.View2>
    implements PromoContract.Presenter {

  private final CachedNewsfeedRepository repository;

  PromoNewsPresenter(PromoContract.View2 view,
                     CachedNewsfeedRepository repository) {
    setValue(view);
    this.repository = repository;
  }

  @Override
  public final void loadFirstPage(PausableHandler handler) {
    // The first page posts NewsfeedLoadedEvent after either list outcome but not on error;
    // onResult is left empty.
    value.showRefreshing();
    repository.loadNewsfeeds(new NewsfeedDataSource.NewsfeedLoadCallback() {
      @Override
      public void onLoaded(List<NewsfeedItem> newsfeedItems) {
        value.hideRefreshing();
        // An empty result shows the empty view and also clears the footer's loading state.
        if (newsfeedItems.isEmpty()) {
          value.showEmptyView();
          value.hideLoadMoreFooter();
        } else {
          value.hideEmptyView();
          value.showNewsfeedList(newsfeedItems);
        }
        EventBus.getDefault().post(new NewsfeedLoadedEvent());
      }

      @Override
      public void onError(String title, String message) {
        value.hideRefreshing();
        value.showError(title, message);
      }

      @Override
      public void onResult(NewsfeedResult newsfeedItemResult) {

      }
    }, handler);
  }

  @Override
  public final void loadNextPage(PausableHandler handler) {
    value.showLoadMoreFooter();
    // Next pages go through refreshNewsfeeds rather than loadNewsfeeds, and the list passed back
    // replaces the adapter's contents rather than being appended here.
    repository.refreshNewsfeeds(-1, new NewsfeedDataSource.NewsfeedLoadCallback() {
      @Override
      public void onLoaded(List<NewsfeedItem> newsfeedItems) {
        value.hideLoadMoreFooter();
        if (newsfeedItems.isEmpty()) {
          value.showEmptyView();
          value.hideLoadMoreFooter();
        } else {
          value.hideEmptyView();
          value.showNewsfeedList(newsfeedItems);
        }
      }

      @Override
      public void onError(String title, String message) {
        value.hideLoadMoreFooter();
        value.showError(title, message);
      }

      @Override
      public void onResult(NewsfeedResult newsfeedItemResult) {

      }
    }, handler);
  }

  @Override
  public final void refreshPage(PausableHandler handler) {
    // There is no showRefreshing here, because the swipe gesture already displays the spinner that
    // onLoaded and onError hide.
    repository.loadNewsfeedsByPage(-1, new NewsfeedDataSource.NewsfeedLoadCallback() {
      @Override
      public void onLoaded(List<NewsfeedItem> newsfeedItems) {

        value.hideRefreshing();

        if (newsfeedItems.isEmpty()) {
          value.showEmptyView();
          value.hideLoadMoreFooter();
        } else {
          value.hideEmptyView();
          value.showNewsfeedList(newsfeedItems);
        }
      }

      @Override
      public void onError(String title, String message) {
        value.hideRefreshing();
        value.showError(title, message);
      }

      @Override
      public void onResult(NewsfeedResult newsfeedItemResult) {

      }
    }, handler);
  }

  @Override
  public final void reloadAfterEvent(PausableHandler handler) {
    // Scrolls up before reloading so the first page is in view when it arrives.
    value.scrollToTop();
    loadFirstPage(handler);
  }

  @Override
  public void onItemClicked(Object object) {
    if (object instanceof NewsfeedItem) {
      final NewsfeedItem item = (NewsfeedItem) object;

      // The item is flagged read locally before the repository call, and onItemRead refreshes the
      // adapter only if the repository reports true; the detail screen opens either way.
      if (!AccountUtils.isTypeZero()) {
        item.setRead(true);
        repository.markAsRead(item.getId(), this::onItemRead);
      }
      value.openDetail(item);
    }
  }

  private void onItemRead(boolean toRead) {
    if (toRead) {
      value.refreshAdapter();
    }
  }

  @Override
  public final void onScreenResumed() {
    // Posts the repository event with -1, then a StateDefaults event on the bus.
    if (!AccountUtils.isTypeZero()) {
      repository.postEvent(-1);
      EventBus.getDefault().post(new StateDefaults());
    }
  }
}
