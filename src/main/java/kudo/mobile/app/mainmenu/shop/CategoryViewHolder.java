/*
 * Binds one category item to a recycled list row: it shows the name, loads the icon through
 * ImageLoader with the caller's display options, and wires a click on the container back to the
 * CategoryCallback with the row's position. Since rows are reused, each bind resets state left
 * over from an earlier item.
 */
package kudo.mobile.app.mainmenu.shop;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.ui.KudoTextView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final CategoryCallback listener;

    private final ImageView iconView;
    private final KudoTextView nameView;
    private final View container;
    /**
     * Set on every bind and read when the container is clicked, so the callback gets the most
     * recently bound position.
     */
    private int position;

    public CategoryViewHolder(final View itemView, final CategoryCallback listener) {
        super(itemView);
        this.listener = listener;

        iconView = itemView.findViewById(MainMenuResources.Id.category_icon);
        nameView = itemView.findViewById(MainMenuResources.Id.category_name);
        container = itemView.findViewById(MainMenuResources.Id.category_container);
    }

    public final void bind(final CategoryItem categoryItem, final int position,
            final DisplayOptions displayOptions) {
        this.position = position;
        this.nameView.setText(categoryItem.getName());

        // Alpha is reset to fully opaque first because a recycled row may still be dimmed from a
        // maintenance item bound earlier.
        iconView.setAlpha(1f);
        nameView.setAlpha(1f);

        // The image, click handler and maintenance dimming are applied only when an icon URL is
        // present. Otherwise the name is set and any previous image and click handler are cleared.
        if (!TextUtils.isEmpty(categoryItem.getIconUrl())) {

            ImageLoader.loadImage(categoryItem.getIconUrl(), iconView, displayOptions);

            container.setOnClickListener(view -> onItemClick(categoryItem, view));

            if (categoryItem.isMaintenance()) {
                iconView.setAlpha(0.38f);
                nameView.setAlpha(0.38f);
            }
        } else {
            // Clearing the drawable keeps an earlier item's icon from showing on this reused row.
            iconView.setImageDrawable(null);
            container.setOnClickListener(null);
        }
    }

    private void onItemClick(final CategoryItem categoryItem, final View view) {
        listener.onCategoryItemClicked(categoryItem, position);
    }
}
