/*
 * Stand-in for the Zendesk SDK's HelpCenterProvider (the Zendesk SDK is not served by any
 * registry here): the help-centre lookups the app makes. ZendeskConfig.INSTANCE.provider() hands
 * out the stand-in's implementation.
 */
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleVote;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

public interface HelpCenterProvider {

    void getCategories(ZendeskCallback<List<Category>> callback);

    void getSections(Long categoryId, ZendeskCallback<List<Section>> callback);

    void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback);

    void getArticle(Long articleId, ZendeskCallback<Article> callback);

    void upvoteArticle(Long articleId, ZendeskCallback<ArticleVote> callback);

    void downvoteArticle(Long articleId, ZendeskCallback<ArticleVote> callback);
}
