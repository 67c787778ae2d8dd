/*
 * Help data source backed by the ContactHost. It can only supply a contact channel, and only while
 * the host reports chat as enabled. Article and category requests throw.
 */
package kudo.mobile.app.help.data;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.entity.ContactChannel;

public final class LegacyHelpDataSource implements HelpDataSource {

    private final ContactHost legacySource;

    public LegacyHelpDataSource(final ContactHost host) {
        legacySource = host;
    }

    @Override
    public final void loadContactChannel(final HelpCallback<ContactChannel> callback) {
        // With chat enabled, the host's channel is returned at once through onSuccess. Otherwise
        // onFailure is called, which CompositeHelpDataSource treats as its cue to ask the
        // secondary source. No loading callbacks are made.
        if (legacySource.isChatEnabled()) {
            callback.onSuccess(legacySource.getContactChannel());
        } else {
            callback.onFailure();
        }
    }

    @Override
    public final void loadArticles(final Long sectionId,
                                   final HelpCallback<List<Article>> callback) {
        // Any call throws UnsupportedOperationException, so this source must not receive article
        // or category requests.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void loadCategories(final HelpCallback<List<Category>> callback) {
        throw new UnsupportedOperationException();
    }
}
