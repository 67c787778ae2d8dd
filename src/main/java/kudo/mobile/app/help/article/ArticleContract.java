/*
 * Declares the two sides of the help-article screen: the view that the presenter drives, and the
 * presenter actions the screen calls.
 */
package kudo.mobile.app.help.article;

import com.zendesk.sdk.model.helpcenter.Article;

public interface ArticleContract {

    interface View {

        void openCreateTicket();

        void markUpvoted();

        void setLoading(boolean loading);

        void setFeedbackVisible(boolean visible);

        void showArticle(final Article article);

        void showError();
    }

    interface Presenter {

        void loadArticle(long articleId);

        /**
         * vote is true for an upvote and false for a downvote, matching how the repository picks
         * the request.
         */
        void voteArticle(long articleId, boolean vote);
    }
}
