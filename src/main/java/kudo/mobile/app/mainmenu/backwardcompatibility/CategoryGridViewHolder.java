/*
 * Shows one category group as a four-column grid with spacing between cells. bind runs the
 * parent's bind first, then shows two extra icons only for group id 7. It also routes the view-all
 * button to the callback as a group click and puts a new item adapter on the grid.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.ui.SpacingDecoration;

public class CategoryGridViewHolder extends CategoryGroupViewHolder {

    protected final ImageView firstIcon;
    protected final ImageView secondIcon;

    public CategoryGridViewHolder(View v, Context context, CategoryCallback listener) {
        super(v, context, listener);
        firstIcon = v.findViewById(MainMenuResources.Id.FIRST_ICON);
        secondIcon = v.findViewById(MainMenuResources.Id.SECOND_ICON);

        // Four cells per row; the CategoryItemAdapter set in bind fills them.
        itemsView.setLayoutManager(new GridLayoutManager(context, 4));

        int spacing = context.getResources().getDimensionPixelOffset(
                MainMenuResources.MainMenuDimens.GRID_SPACING);
        itemsView.addItemDecoration(new SpacingDecoration(spacing));
    }

    @Override
    public void bind(CategoryGroup categoryGroup) {
        super.bind(categoryGroup);
        // Only group id 7 shows both icons. Any other id hides them with GONE so they take no
        // space, which also resets a recycled holder that earlier showed group 7.
        if (categoryGroup.getId() == 7) {
            secondIcon.setVisibility(View.VISIBLE);
            firstIcon.setVisibility(View.VISIBLE);
        } else {
            secondIcon.setVisibility(View.GONE);
            firstIcon.setVisibility(View.GONE);
        }

        viewAllButton.setOnClickListener(v -> onCategoryClicked(categoryGroup, v));

        // View state 0 is set whatever the item list holds, even when it is empty.
        stateView.setViewState(0);
        // A new adapter on every bind, so a recycled holder never keeps the previous group's
        // items; the group id travels down to each item holder.
        itemsView.setAdapter(new CategoryItemAdapter(context,
                categoryGroup.getCategoryItemList(), listener,
                categoryGroup.getId()));
    }

    private void onCategoryClicked(CategoryGroup categoryGroup, View v) {
        listener.onCategoryGroupClicked(categoryGroup);
    }
}
