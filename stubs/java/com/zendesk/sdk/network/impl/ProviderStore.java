/*
 * Stand-in for the Zendesk SDK's provider store (the Zendesk SDK is not served by any registry
 * here), reached through ZendeskConfig.INSTANCE.provider(). Answers come on the main thread, as
 * the SDK's do.
 *
 * The help centre has no content: category, section and article lists are empty, and an article
 * id is not found. Tickets are accepted and kept in memory with the identity set at the time.
 */
package com.zendesk.sdk.network.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.ArticleVote;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProviderStore {
    private static final String TAG = "Zendesk";

    private final ZendeskConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CreateRequest> tickets = new ArrayList<>();

    private final HelpCenterProvider helpCenterProvider = new HelpCenterProvider() {
        @Override
        public void getCategories(ZendeskCallback<List<Category>> callback) {
            succeed(callback, Collections.<Category>emptyList());
        }

        @Override
        public void getSections(Long categoryId, ZendeskCallback<List<Section>> callback) {
            succeed(callback, Collections.<Section>emptyList());
        }

        @Override
        public void getArticles(Long sectionId, ZendeskCallback<List<Article>> callback) {
            succeed(callback, Collections.<Article>emptyList());
        }

        @Override
        public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
            fail(callback, "article " + articleId + " not found");
        }

        @Override
        public void upvoteArticle(Long articleId, ZendeskCallback<ArticleVote> callback) {
            fail(callback, "article " + articleId + " not found");
        }

        @Override
        public void downvoteArticle(Long articleId, ZendeskCallback<ArticleVote> callback) {
            fail(callback, "article " + articleId + " not found");
        }
    };

    private final RequestProvider requestProvider = new RequestProvider() {
        @Override
        public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
            synchronized (tickets) {
                tickets.add(request);
            }
            Log.i(TAG, "ticket from " + config.getIdentity() + ": " + request);
            succeed(callback, request);
        }
    };

    ProviderStore(ZendeskConfig config) {
        this.config = config;
    }

    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    private <T> void succeed(final ZendeskCallback<T> callback, final T result) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(result));
        }
    }

    private void fail(final ZendeskCallback<?> callback, final String reason) {
        if (callback != null) {
            final ErrorResponse error = () -> reason;
            mainHandler.post(() -> callback.onError(error));
        }
    }
}
