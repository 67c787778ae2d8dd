/*
 * Binds one brand tile. It loads the item's icon into the logo view or clears it, shows or hides
 * the new tag from the item's flag, and sends taps on the tile container to the CategoryCallback.
 * When that callback is also a CategoryItemListener, the tap goes to onCategoryItemSelected in
 * place of onCategoryItemClicked.
 */
package kudo.mobile.app.mainmenu.shop;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.product.online.CategoryItemListener;
import kudo.mobile.app.ui.KudoTextView;

final class BrandItemViewHolder extends RecyclerView.ViewHolder {

    private final CategoryCallback listener;
    private final ImageView logoView;
    private final KudoTextView newTag;
    private final View container;

    public BrandItemViewHolder(final View view, final CategoryCallback listener) {
        super(view);

        this.listener = listener;
        logoView = (ImageView) view.findViewById(R.id.brand_logo_iv);
        newTag = (KudoTextView) view.findViewById(R.id.brand_new_tag);
        container = view.findViewById(R.id.ll_brand_container);
    }

    public final void bind(final CategoryItem item, final int groupId, final DisplayOptions imageOptions) {
        // An empty or null URL clears the drawable, so a recycled holder does not keep the icon it
        // showed for an earlier item.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            ImageLoader.loadImage(item.getIconUrl(), logoView, imageOptions);
        } else {
            logoView.setImageDrawable(null);
        }

        // Set on every bind so the lambda captures the current item. A view keeps only one click
        // listener, so the CategoryItemListener branch below replaces this one when it applies.
        container.setOnClickListener(view -> onItemClick(item,view));
        newTag.setVisibility(item.getIsNew() ? View.VISIBLE : View.GONE);

        if (listener instanceof CategoryItemListener) {
            container.setOnClickListener(view -> onBrandClick(item, groupId, view));
        }
    }

    private void onItemClick(CategoryItem item, View view) {
        listener.onCategoryItemClicked(item, -2);

    }

    private void onBrandClick(CategoryItem item, int groupId, View view) {
        ((CategoryItemListener) listener).onCategoryItemSelected(item);
    }
}
