/*
 * A promo box row for the ecommerce page that differs from PromoBoxViewHolder only in how it asks
 * for a promo load. It passes the row position and the group's promobox type id to the listener's
 * onRangeSelected, so the promos can later be put back at that position.
 */
package kudo.mobile.app.product.ecommerce;

import android.content.Context;
import android.view.View;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.backwardcompatibility.PromoBoxViewHolder;

final class CategoryPromoViewHolder extends PromoBoxViewHolder {
    CategoryPromoViewHolder(View itemView, Context context, CategoryCallback callback) {
        super(itemView, context, callback);
    }

    @Override
    public void onPromoLoadRequested(int position, CategoryGroup categoryGroup) {
        listener.onRangeSelected(position, categoryGroup.getPromoboxTypeId());
    }
}
