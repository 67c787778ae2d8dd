/*
 * Help data source that talks to the network. Contact channels come from HelpContactApi through
 * ResultCallback and RetryCallback, and articles and categories come from the Zendesk
 * HelpCenterProvider. Results map onto HelpCallback as follows: an API error with a code becomes
 * onServerError, and a thrown failure or any Zendesk error becomes onFailure. Only the contact
 * request reports loading start and finish, through the retry callback.
 */
package kudo.mobile.app.help.data;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

import kudo.mobile.app.help.api.HelpContactApi;
import kudo.mobile.app.help.entity.ContactChannel;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;

public final class HelpCenterDataSource implements HelpDataSource {

    private final HelpContactApi contactService;

    private final HelpCenterProvider helpCenterProvider;

    public HelpCenterDataSource(final HelpContactApi contactService,
                                final HelpCenterProvider helpCenterProvider) {
        this.contactService = contactService;
        this.helpCenterProvider = helpCenterProvider;
    }

    @Override
    public final void loadContactChannel(final HelpCallback<ContactChannel> callback) {
        // helpContact() builds the request. enqueue takes one callback for the result and one for
        // retry events.
        contactService.helpContact().enqueue(new ResultCallback<ContactChannel>() {
            @Override
            public void onSuccess(final ContactChannel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(final int code, final String message) {
                // The server's code and message pass through, so callers can tell a server error
                // from a failure.
                callback.onServerError(code, message);
            }

            @Override
            public void onFailure(final Throwable error) {
                callback.onFailure();
            }
        }, new RetryCallback() {
            // A retry is reported as loading starting again.
            @Override
            public void onRetry() {
                callback.onLoadingStarted();
            }

            // A cancelled retry ends loading without any success or failure call.
            @Override
            public void onCancel() {
                callback.onLoadingFinished();
            }
        });
    }

    @Override
    public final void loadArticles(final Long sectionId,
                                   final HelpCallback<List<Article>> callback) {
        // The section id is passed straight to the provider. No loading callbacks are made for
        // this request.
        helpCenterProvider.getArticles(sectionId, new ZendeskCallback<List<Article>>() {
            @Override
            public void onSuccess(List<Article> articles) {
                callback.onSuccess(articles);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Zendesk errors become a plain onFailure; the ErrorResponse details are dropped
                // and onServerError is never called here.
                callback.onFailure();
            }
        });
    }

    @Override
    public final void loadCategories(final HelpCallback<List<Category>> callback) {
        helpCenterProvider.getCategories(new ZendeskCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> categories) {
                callback.onSuccess(categories);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                callback.onFailure();
            }
        });
    }
}
