/*
 * Bridges the data source and the screen: each load method passes an anonymous callback to the
 * HelpDataSource and turns every callback into calls on the view. The constructor stores the view
 * through setValue, and the callbacks reach it through the inherited value field. Neither request
 * is tracked, so the two loads report back independently and in whatever order the data source
 * finishes.
 */
package kudo.mobile.app.help.product;

import com.zendesk.sdk.model.helpcenter.Article;

import java.util.List;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;
import kudo.mobile.app.help.data.HelpDataSource;
import kudo.mobile.app.help.entity.ContactChannel;

public final class ProductPresenterImpl extends ValueHolder<ProductContract.ProductView>
        implements ProductContract.ProductPresenter {

    private HelpDataSource dataSource;

    ProductPresenterImpl(ProductContract.ProductView view, HelpDataSource dataSource) {
        setValue(view);
        this.dataSource = dataSource;
    }

    @Override
    public final void loadArticles(long sectionId) {
        // Article loading never touches the loading indicator; server errors are shown, progress
        // callbacks are ignored, and only a failure shows the empty state.
        dataSource.loadArticles(sectionId, new HelpDataSource.HelpCallback() {
            @Override
            public void onServerError(int code, String message) {
                value.showError(code, message);
            }

            @Override
            public void onFailure() {
                value.showEmptyState();
            }

            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onLoadingFinished() {
            }

            @Override
            public void onSuccess(Object data) {
                // The unchecked cast only checks for a List; an element that is not an Article
                // fails with a ClassCastException later, when the adapter or click handler uses
                // it.
                List<Article> articleList = (List<Article>) data;
                value.showArticles(articleList);
            }
        });
    }

    @Override
    public final void loadContactChannel() {
        // Every callback below turns the indicator off before showing anything, so it is cleared
        // whichever outcome the data source reports, including onLoadingStarted.
        value.setLoading(true);
        dataSource.loadContactChannel(new HelpDataSource.HelpCallback() {
            @Override
            public void onServerError(int code, String message) {
                value.setLoading(false);
                value.showError(code, message);
            }

            @Override
            public void onFailure() {
                value.setLoading(false);
                value.showEmptyState();
            }

            @Override
            public void onLoadingStarted() {
                value.setLoading(false);
                value.showArticlesError();
            }

            @Override
            public void onLoadingFinished() {
                value.setLoading(false);
                value.showLoadError();
            }

            @Override
            public void onSuccess(Object data) {
                // A result that is not a ContactChannel throws ClassCastException here, before the
                // indicator is cleared.
                ContactChannel contactChannel = (ContactChannel) data;

                value.setLoading(false);
                value.showContactChannel(contactChannel);
            }
        });
    }
}
