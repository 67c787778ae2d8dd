/*
 * Declares the asynchronous article lookup and voting that the presenter uses, with results
 * delivered through a two-way callback.
 */
package kudo.mobile.app.help.article;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleVote;

public interface ArticleRepository {

    /**
     * Only success and failure are reported; no error detail reaches the caller.
     */
    interface Callback<T> {

        void onError();

        void onSuccess(final T data);
    }

    void getArticle(final long articleId, final Callback<Article> callback);

    void voteArticle(final long articleId,
                     final boolean vote,
                     final Callback<ArticleVote> callback);
}
