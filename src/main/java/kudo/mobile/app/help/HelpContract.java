/*
 * Splits the help screen into a view that shows articles, categories, loading state and errors,
 * and a presenter that loads them; HelpPresenterImpl and HelpZendeskActivity implement the two
 * sides.
 */
package kudo.mobile.app.help;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

public interface HelpContract {
    interface HelpView {
        void showNetworkError();

        void showConnectionError();

        void showEmptyArticlesError();

        void showEmptyCategoriesError();

        void showArticles(List<Article> articleList);

        void showCategories(List<Category> categoryList);

        void setArticlesLoading(boolean loading);

        void setCategoriesLoading(boolean loading);
    }

    interface HelpPresenter {
        void loadFaqSection(long sectionId);

        /**
         * HelpPresenterImpl parses sectionIds as ids separated by a comma and a space.
         */
        void loadTopFaqSections(String sectionIds);
    }
}
