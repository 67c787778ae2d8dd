/*
 * Pairs the screen with its presenter: the presenter exposes the two load requests, and the view
 * receives their results as articles, a contact channel, loading state, or one of four error and
 * empty-state displays.
 */
package kudo.mobile.app.help.product;

import com.zendesk.sdk.model.helpcenter.Article;

import java.util.List;

import kudo.mobile.app.help.entity.ContactChannel;

public interface ProductContract {

    interface ProductView {

        void showArticles(List<Article> articles);

        void showContactChannel(ContactChannel contactChannel);

        void setLoading(boolean isLoading);

        void showEmptyState();

        void showError(int code, String message);

        void showLoadError();

        void showArticlesError();
    }

    interface ProductPresenter {
        void loadArticles(long sectionId);

        void loadContactChannel();
    }
}
