/*
 * Extends the grid holder from the backwardcompatibility package, not the one in this package.
 * After the parent's bind, it puts a fixed icon on groups whose id is 1 or 2. Group 1 fills
 * firstIcon and takes its right padding from a dimension resource. Group 2 fills secondIcon and
 * clears all padding except the right. This method leaves both icons untouched for any other id.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.view.View;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.R;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryGridViewHolder;

final class CategoryImageViewHolder extends CategoryGridViewHolder {

    CategoryImageViewHolder(View itemView, Context context, CategoryCallback listener) {
        super(itemView, context, listener);
    }

    @Override
    public final void bind(CategoryGroup categoryGroup) {
        super.bind(categoryGroup);

        switch (categoryGroup.getId()) {
            case 1:
                firstIcon.setImageResource(R.drawable.ic_category_group_1);
                firstIcon.setVisibility(View.VISIBLE);

                // getDimensionPixelSize rounds to whole pixels and gives at least 1 pixel for a
                // nonzero dimension.
                int textPadding = context.getResources().getDimensionPixelSize(R.dimen.category_icon_padding_right);
                firstIcon.setPadding(0, 0, textPadding, 0);
                break;
            case 2:
                secondIcon.setImageResource(R.drawable.ic_category_group_2);
                secondIcon.setVisibility(View.VISIBLE);

                // Keeps whatever right padding the view already has and sets left, top and bottom
                // to zero.
                int right = secondIcon.getPaddingRight();
                secondIcon.setPadding(0, 0, right, 0);
                break;
            default:
                break;
        }
    }
}
