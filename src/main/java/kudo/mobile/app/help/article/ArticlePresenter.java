/*
 * Connects the article view to the article repository. loadArticle and voteArticle each start one
 * repository request and answer through an anonymous callback that updates the view. The view is
 * stored in the inherited holder by the constructor and is reached through value by every
 * callback, so it must be set before any request starts.
 */
package kudo.mobile.app.help.article;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleVote;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;

public final class ArticlePresenter extends ValueHolder<ArticleContract.View>
        implements ArticleContract.Presenter {

    /**
     * Package-visible and set only by the constructor; both actions send their requests through
     * it.
     */
    ArticleRepository repository;

    public ArticlePresenter(final ArticleContract.View view,
                            final ArticleRepository repository) {
        setValue(view);

        this.repository = repository;
    }

    @Override
    public final void loadArticle(final long articleId) {
        // The spinner shows and the feedback card hides until the article arrives, so nobody can
        // vote on an article that is not shown.
        value.setLoading(true);
        value.setFeedbackVisible(false);

        this.repository.getArticle(articleId, new ArticleRepository.Callback<Article>() {
            @Override
            public void onSuccess(final Article data) {
                value.setLoading(false);
                value.setFeedbackVisible(true);
                value.showArticle(data);
            }

            @Override
            public void onError() {
                // On error the feedback card stays hidden, because it was hidden at the start and
                // only onSuccess shows it again.
                value.setLoading(false);
                value.showError();
            }
        });
    }

    @Override
    public void voteArticle(final long articleId,
                            final boolean vote) {

        this.repository.voteArticle(articleId, vote,
                new ArticleRepository.Callback<ArticleVote>() {
                    @Override
                    public void onSuccess(ArticleVote data) {
                        // A null value or a value of 1 counts as an upvote and marks the button.
                        // Any other value, such as -1, opens the ticket screen.
                        if (data.getValue() == null || data.getValue() == 1) {
                            value.markUpvoted();
                        } else {
                            value.openCreateTicket();
                        }
                    }

                    @Override
                    public void onError() {
                        value.showError();
                    }
                });
    }
}
