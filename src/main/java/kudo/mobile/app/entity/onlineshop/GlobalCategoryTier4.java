/*
 * Leaf tier of the category tree, with no icon and no children; both accessors return null.
 */
package kudo.mobile.app.entity.onlineshop;

import java.util.List;

public class GlobalCategoryTier4 extends Category {

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<? extends Category> getSubCategories() {
        return null;
    }
}
