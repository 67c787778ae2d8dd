/*
 * Binds a hot items group by passing the items to the inherited bindItems, the group name to the
 * title and the description to the caption.
 */
package kudo.mobile.app.product.ecommerce;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.shop.HotItemsViewHolder;

final class EcommerceHotItemsViewHolder extends HotItemsViewHolder {
    EcommerceHotItemsViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void bind(CategoryGroup categoryGroup) {
        super.bindItems(categoryGroup.getOnlineShopItems());

        title.setText(categoryGroup.getName());
        // Both branches set visibility because a recycled holder may still carry the other state.
        // A null or empty description hides the caption.
        if (TextUtils.isEmpty(categoryGroup.getDescription())) {
            caption.setVisibility(View.GONE);
        } else {
            caption.setVisibility(View.VISIBLE);
            caption.setText(categoryGroup.getDescription());
        }
    }
}
