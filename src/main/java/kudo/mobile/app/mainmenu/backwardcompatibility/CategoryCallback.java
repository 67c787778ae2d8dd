/*
 * Callback through which the main menu's category and promo views report clicks on groups, items,
 * view-all and promos, and ask for a promo range.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.entity.promo.Promo;

public interface CategoryCallback {
    void onRangeSelected(int index, int rangeId);

    void onCategoryGroupClicked(CategoryGroup categoryGroup);

    void onCategoryItemClicked(CategoryItem categoryItem, int index);

    void onViewAllClicked();

    void onPromoClicked(Promo promo);
}
