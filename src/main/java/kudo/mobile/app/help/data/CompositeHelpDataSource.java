/*
 * Combines two help data sources. Contact channels are asked of the primary source first, and the
 * secondary source is asked only when the primary reports onFailure. Articles and categories
 * always come from the secondary source. One shared instance is created lazily and kept for the
 * life of the process.
 */
package kudo.mobile.app.help.data;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

import kudo.mobile.app.help.entity.ContactChannel;

public final class CompositeHelpDataSource implements HelpDataSource {

    /**
     * Shared by every caller once created; it is never replaced or cleared.
     */
    private static CompositeHelpDataSource instance;

    private final HelpDataSource primarySource;

    private final HelpDataSource secondarySource;

    public static synchronized CompositeHelpDataSource getInstance(final HelpDataSource primary,
                                                                   final HelpDataSource secondary) {
        // Only the first call's sources are used. Later calls return the existing instance and
        // ignore their arguments.
        if (instance == null) {
            instance = new CompositeHelpDataSource(primary, secondary);
        }

        return instance;
    }

    private CompositeHelpDataSource(final HelpDataSource primary,
                                    final HelpDataSource secondary) {
        this.primarySource = primary;
        this.secondarySource = secondary;
    }

    @Override
    public final void loadContactChannel(final HelpCallback<ContactChannel> callback) {
        // Every callback except onFailure is forwarded unchanged, so a server error from the
        // primary ends the request without trying the secondary.
        this.primarySource.loadContactChannel(new HelpCallback<ContactChannel>() {
            @Override
            public void onLoadingStarted() {
                callback.onLoadingStarted();
            }

            @Override
            public void onLoadingFinished() {
                callback.onLoadingFinished();
            }

            @Override
            public void onSuccess(ContactChannel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onServerError(int code, String message) {
                // A server error is passed on with its code and message, not treated as a reason
                // to fall back.
                callback.onServerError(code, message);
            }

            @Override
            public void onFailure() {
                // Fall back to the secondary source when the primary one cannot deliver
                secondarySource.loadContactChannel(callback);
            }
        });
    }

    @Override
    public final void loadArticles(final Long sectionId,
                                   final HelpCallback<List<Article>> callback) {
        // The primary source is never asked for articles or categories.
        this.secondarySource.loadArticles(sectionId, callback);
    }

    @Override
    public final void loadCategories(final HelpCallback<List<Category>> callback) {
        this.secondarySource.loadCategories(callback);
    }
}
