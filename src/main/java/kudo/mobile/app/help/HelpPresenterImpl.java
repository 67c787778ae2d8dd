/*
 * Presenter that loads help-center articles and categories through a HelpDataSource and pushes the
 * results into a HelpView. The view is stored with setValue and read back through the inherited
 * value field in every callback. Each load switches its progress indicator on, and each callback
 * switches it off before showing data or an error. Category results are filtered and ordered by
 * the caller's list of ids.
 */
package kudo.mobile.app.help;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;
import kudo.mobile.app.help.data.HelpDataSource;

public final class HelpPresenterImpl
        extends ValueHolder<HelpContract.HelpView>
        implements HelpContract.HelpPresenter {

    private HelpDataSource repository;

    public HelpPresenterImpl(HelpContract.HelpView value, HelpDataSource repository) {
        super();
        setValue(value);
        this.repository = repository;
    }

    @Override
    public final void loadFaqSection(long sectionId) {
        // Progress goes on before the request; every callback turns it off, so it ends hidden
        // whatever the outcome.
        value.setArticlesLoading(true);
        repository.loadArticles(sectionId, new HelpDataSource.HelpCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public final void onSuccess(Object object) {
                // Unchecked cast: the repository must deliver a List of Article here, or a
                // ClassCastException is thrown before the progress is hidden.
                List<Article> articleList = (List<Article>) object;
                value.setArticlesLoading(false);
                value.showArticles(articleList);
            }

            @Override
            public final void onServerError(int statusCode, String errorMsg){
                value.setArticlesLoading(false);
                value.showNetworkError();
            }

            @Override
            public final void onFailure() {
                value.setArticlesLoading(false);
                value.showConnectionError();
            }

            @Override
            public final void onLoadingStarted() {
                value.setArticlesLoading(false);
                value.showEmptyArticlesError();
            }

            @Override
            public final void onLoadingFinished() {
                value.setArticlesLoading(false);
                value.showEmptyArticlesError();
            }
        });
    }

    @Override
    public final void loadTopFaqSections(String sectionIds) {
        value.setCategoriesLoading(true);
        repository.loadCategories(new HelpDataSource.HelpCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public final void onSuccess(Object object) {
                List<Category> categoryList = (List<Category>) object;
                value.setCategoriesLoading(false);
                // Indexed by id so each requested id is a single lookup; if two categories share
                // an id, the later one wins.
                Map<Long, Category> categoryMap = new HashMap<>();
                for (Category category : categoryList) {
                    categoryMap.put(category.getId(), category);
                }
                // keep only the categories whose ids appear in the comma separated list, in its order
                try {
                    // The separator is exactly a comma plus a space, so "3,7" stays one entry and
                    // fails to parse, as does an empty string.
                    String[] entries = sectionIds.split(", ");
                    long[] longSectionIds = new long[entries.length];
                    int i = 0;
                    for (String entry : entries) {
                        longSectionIds[i] = Long.parseLong(entry);
                        i++;
                    }
                    List<Category> validCategories = new ArrayList<>();
                    // Example: sectionIds "7, 3, 9" with categories 3, 5 and 7 yields [7, 3]; 9
                    // has no category and 5 was not requested. A repeated id adds that category
                    // twice.
                    for (long sectionId : longSectionIds) {
                        if (categoryMap.get(sectionId) != null) {
                            validCategories.add(categoryMap.get(sectionId));
                        }
                    }
                    value.showCategories(validCategories);
                } catch (NumberFormatException ne) {
                    value.showConnectionError();
                }
            }

            @Override
            public final void onServerError(int statusCode, String errorMsg) {
                value.setCategoriesLoading(false);
                value.showNetworkError();
            }

            @Override
            public final void onFailure() {
                value.setCategoriesLoading(false);
                value.showConnectionError();
            }

            @Override
            public final void onLoadingStarted() {
                value.setCategoriesLoading(false);
                value.showEmptyCategoriesError();
            }

            @Override
            public final void onLoadingFinished() {
                value.setCategoriesLoading(false);
                value.showEmptyCategoriesError();
            }
        });
    }
}
