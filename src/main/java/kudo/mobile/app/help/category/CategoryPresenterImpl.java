/*
 * Loads all help categories through the data source, then builds two ordered lists from two
 * comma-separated id strings, one for Kudo and one for products, and hands both lists to the view.
 * The view lives in the inherited value field, which the constructor sets. The callback reaches
 * the view only after the repository answers, and both error callbacks show the same generic load
 * error.
 */
package kudo.mobile.app.help.category;

import com.zendesk.sdk.model.helpcenter.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.help.backwardcompatibility.ValueHolder;
import kudo.mobile.app.help.data.HelpDataSource;

public final class CategoryPresenterImpl extends ValueHolder<HelpCategoryContract.CategoryView> implements HelpCategoryContract.CategoryPresenter {

    private HelpDataSource repository;

    CategoryPresenterImpl(HelpCategoryContract.CategoryView categoryView, HelpDataSource repository) {
        setValue(categoryView);
        this.repository = repository;
    }

    @Override
    public void loadCategories(final String kudoSectionIds, final String productSectionIds) {
        repository.loadCategories(new HelpDataSource.HelpCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                // Ids are parsed inside the callback, so a malformed id string only shows an error
                // once the categories have arrived.
                long[] kudoIds = parseIds(kudoSectionIds);
                long[] productIds = parseIds(productSectionIds);
                // Indexing by id makes each lookup below constant time, and if two categories
                // share an id, the later one in data wins. Example: data ids 1, 2, 3 with kudo ids
                // "3, 1" give a Kudo list of categories 3 then 1.
                Map<Long, Category> categoryMap = new HashMap<>();
                for (Category category : data) {
                    categoryMap.put(category.getId(), category);
                }
                // keep the configured order and skip ids without a category
                List<Category> kudoCategories = new ArrayList<>();
                for (long id: kudoIds) {
                    if (categoryMap.get(id) != null) {
                        kudoCategories.add(categoryMap.get(id));
                    }
                }
                // A category can appear in both lists when its id is in both strings.
                List<Category> productCategories = new ArrayList<>();
                for (long id: productIds) {
                    if (categoryMap.get(id) != null) {
                        productCategories.add(categoryMap.get(id));
                    }
                }
                value.showKudoCategories(kudoCategories);
                value.showProductCategories(productCategories);
            }

            @Override
            public void onServerError(int code, String message) {
                // The code and message are dropped, so server errors look the same as network
                // failures to the view.
                value.showLoadError();
            }

            @Override
            public void onFailure() {
                value.showLoadError();
            }

            @Override
            public void onLoadingStarted() {

            }

            @Override
            public void onLoadingFinished() {

            }
        });
    }

    // parses a ", "-separated id list; stops at the first invalid id
    private long[] parseIds(String sectionIds) {
        // The separator must be exactly a comma plus a space. "12,34" stays one token and fails to
        // parse, and an empty string gives a single empty token that also fails; each failure
        // calls showLoadError.
        String[] sIds = sectionIds.split(", ");
        long[] lIds = new long[sIds.length];
        try{
            for (int index = 0; index < lIds.length; index++) {
                lIds[index] = Long.parseLong(sIds[index]);
            }
        } catch (NumberFormatException nfe){
            value.showLoadError();
        }
        return lIds;
    }

}
