/*
 * Defines the view and presenter pair for the category screen: the presenter loads categories for
 * two id strings and reports back through the view's three methods.
 */
package kudo.mobile.app.help.category;

import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

public interface HelpCategoryContract {

    interface CategoryView {

        void showLoadError();

        void showKudoCategories(List<Category> categories);

        void showProductCategories(List<Category> categories);
    }

    interface CategoryPresenter {

        void loadCategories(String kudoSectionIds, String productSectionIds);
    }

}
