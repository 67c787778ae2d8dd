/*
 * Shows a category group as a four-column grid of brand tiles. The constructor sets the grid
 * layout and spacing once for each holder. Each bind first lets the parent bind the group, then
 * sets the inherited state view and attaches a fresh BrandItemAdapter over the group's item list,
 * passing the group id along.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryGroupViewHolder;
import kudo.mobile.app.ui.SpacingDecoration;

public final class CategoryGridViewHolder extends CategoryGroupViewHolder {

    public CategoryGridViewHolder(View itemView, Context context, CategoryCallback listener) {
        super(itemView, context, listener);

        // Four columns, so a group of 6 items fills one row of 4 and a second row of 2.
        itemsView.setLayoutManager(new GridLayoutManager(context, 4));
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.main_padding_extra_very_small);
        itemsView.addItemDecoration(new SpacingDecoration(spacing));
    }

    @Override
    public final void bind(CategoryGroup categoryGroup) {
        super.bind(categoryGroup);

        stateView.setViewState(0);
        // A new adapter is built on each bind, so a recycled holder never shows the previous
        // group's items. The listener and context are inherited fields.
        itemsView.setAdapter(new BrandItemAdapter(context,
                categoryGroup.getCategoryItemList(), listener, categoryGroup.getId()));
    }
}
