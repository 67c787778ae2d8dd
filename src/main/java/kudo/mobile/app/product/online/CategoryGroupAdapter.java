/*
 * Adapts category groups for a RecyclerView on top of the ecommerce CategoryAdapter. View type 4
 * gets a padded category grid, and every see-all button is collapsed. Binding runs the parent
 * first and then gives grid holders their group.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.shop.CategoryGridViewHolder;
import kudo.mobile.app.product.ecommerce.CategoryAdapter;

public final class CategoryGroupAdapter extends CategoryAdapter {

    CategoryGroupAdapter(Context context, List<CategoryGroup> categoryGroups,
            CategoryItemListener listener) {
        super(context, categoryGroups, listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 4 gets a CategoryGridViewHolder whose inner list is padded left and right by
        // main_padding_tiny, with no vertical padding.
        if (viewType == 4) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.item_main_categories, parent,
                            false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_categories);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.main_padding_tiny);
            recyclerView.setPadding(padding, 0, padding, 0);
            viewHolder = new CategoryGridViewHolder(view, context, listener);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        // Any holder whose view contains btn_categories_see_all gets zero width and height, so the
        // button stays in the hierarchy but takes no space.
        if (viewHolder != null) {
            View seeAllBtn = viewHolder.itemView.findViewById(R.id.btn_categories_see_all);
            if (seeAllBtn != null) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(0, 0);
                seeAllBtn.setLayoutParams(layoutParams);
            }
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof CategoryGridViewHolder) {
            ((CategoryGridViewHolder) holder).bind(categoryGroups.get(position));
        }
    }

    /**
     * Refills the existing list in place rather than swapping references. It sends no change
     * notification, so the caller must refresh the adapter for the new groups to show.
     */
    public final void replaceGroups(List<CategoryGroup> categoryGroups) {
        this.categoryGroups.clear();
        this.categoryGroups.addAll(categoryGroups);
    }
}
