/*
 * Defines the two sides of the promo feed screen. View2 holds the display operations that the
 * presenter calls. Presenter holds the actions that the screen forwards, and each load method
 * receives a PausableHandler from the screen.
 */
package kudo.mobile.app.newsfeed.promo;

import java.util.List;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;

/**
 * Promo Contract for promo page.
 */
interface PromoContract {
    interface View2 {

        void showNewsfeedList(List<NewsfeedItem> newsfeedList);

        void hideEmptyView();

        void showEmptyView();

        void scrollToTop();

        void hideRefreshing();

        void showRefreshing();

        void showLoadMoreFooter();

        void hideLoadMoreFooter();

        void refreshAdapter();

        void openDetail(NewsfeedItem item);

        void showError(String title, String message);

    }

    interface Presenter {

        void loadFirstPage(PausableHandler handler);

        void loadNextPage(PausableHandler handler);

        void refreshPage(PausableHandler handler);

        void reloadAfterEvent(PausableHandler handler);

        /**
         * Receives the clicked row's tag, which may be any object, so an implementation must check
         * its type.
         */
        void onItemClicked(Object o);

        void onScreenResumed();
    }
}
