/*
 * Extends CategoryCallback with a callback for a single tapped CategoryItem.
 */
package kudo.mobile.app.product.online;

import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;

public interface CategoryItemListener extends CategoryCallback {
    void onCategoryItemSelected(CategoryItem categoryItem);
}
