/*
 * Adapts the Zendesk HelpCenterProvider to ArticleRepository. Each method passes the request to
 * the provider and wraps the result in a ZendeskCallback that forwards to the repository callback.
 * Successes pass through as they are. Failures lose their ErrorResponse and become a bare onError,
 * so callers cannot tell one failure from another.
 */
package kudo.mobile.app.help.article;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleVote;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public final class ArticleRepositoryImpl implements ArticleRepository {

    /**
     * Assigned only in the constructor; every request goes through this provider.
     */
    private HelpCenterProvider helpCenterProvider;

    public ArticleRepositoryImpl(final HelpCenterProvider helpCenterProvider) {
        this.helpCenterProvider = helpCenterProvider;
    }

    @Override
    public final void getArticle(final long articleId,
                                 final Callback<Article> callback) {
        helpCenterProvider.getArticle(articleId, new ZendeskCallback<Article>() {
            @Override
            public void onSuccess(Article article) {
                callback.onSuccess(article);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // The ErrorResponse is dropped here; only the fact that the request failed is
                // passed on.
                callback.onError();
            }
        });
    }

    @Override
    public final void voteArticle(final long articleId,
                                  final boolean vote,
                                  final Callback<ArticleVote> callback) {

        // The boolean picks the provider call: true sends upvoteArticle and false sends
        // downvoteArticle. Both paths forward the resulting ArticleVote, or a failure, to the same
        // callback.
        if (vote) {
            helpCenterProvider.upvoteArticle(articleId, new ZendeskCallback<ArticleVote>() {
                @Override
                public void onSuccess(ArticleVote articleVote) {
                    callback.onSuccess(articleVote);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    callback.onError();
                }
            });
        } else {
            helpCenterProvider.downvoteArticle(articleId, new ZendeskCallback<ArticleVote>() {
                @Override
                public void onSuccess(ArticleVote articleVote) {
                    callback.onSuccess(articleVote);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    callback.onError();
                }
            });
        }
    }
}
