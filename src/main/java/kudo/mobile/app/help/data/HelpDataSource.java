/*
 * Contract for help data sources: contact channel, articles by section and categories, each
 * delivered through a HelpCallback.
 */
package kudo.mobile.app.help.data;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

import kudo.mobile.app.help.entity.ContactChannel;

public interface HelpDataSource {

    /**
     * Loading start and finish are separate from the result. A server error carries a code and
     * message, while onFailure carries nothing.
     */
    interface HelpCallback<T> {

        void onLoadingStarted();

        void onLoadingFinished();

        void onSuccess(final T data);

        void onServerError(int code, String message);

        void onFailure();
    }

    void loadContactChannel(HelpCallback<ContactChannel> callback);

    void loadArticles(Long sectionId, HelpCallback<List<Article>> callback);

    void loadCategories(HelpCallback<List<Category>> callback);
}
