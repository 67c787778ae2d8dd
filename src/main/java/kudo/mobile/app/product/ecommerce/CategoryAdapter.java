/*
 * Shows a list of category groups in a RecyclerView and picks one of three row layouts from each
 * group's type id: 1 is a promo box, 2 is a category grid and 3 is a hot items strip. The adapter
 * holds the very list it is given, not a copy, and changes it in place. updatePromo,
 * updateHotItems, removeHotItems and removeItem each edit that list and then send the matching
 * notify call, so rows and data stay in step. Promo load requests leave through the
 * CategoryCallback that is shared with the promo and grid holders.
 */
package kudo.mobile.app.product.ecommerce;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryGridViewHolder;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed in, so edits made here are seen by the caller
     * and the reverse.
     */
    protected final List<CategoryGroup> categoryGroups;
    protected final Context context;
    protected final CategoryCallback listener;

    public CategoryAdapter(Context context, List<CategoryGroup> categoryGroups, CategoryCallback listener) {
        this.context = context;
        this.categoryGroups = categoryGroups;
        this.listener = listener;
    }

    /**
     * A type id other than 1, 2 or 3 falls through the switch, and null is returned. For type 2
     * the grid inside item_main_categories gets main_padding_tiny on its left and right and no
     * padding on top or bottom before the holder is built.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        RecyclerView gridView;

        View view = LayoutInflater.from(context).inflate(R.layout.item_main_categories, parent,
                false);
        switch (viewType) {
            case 1:
                View promoBoxView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_promo_categories, parent, false);
                viewHolder = new CategoryPromoViewHolder(promoBoxView, context, listener);
                break;
            case 2:
                gridView = (RecyclerView) view.findViewById(R.id.rv_categories);
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.main_padding_tiny);
                gridView.setPadding(padding, 0, padding, 0);
                viewHolder = new CategoryGridViewHolder(view, context, listener);
                break;
            case 3:
                View hotItemsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_item_hot_items, parent, false);
                viewHolder = new EcommerceHotItemsViewHolder(hotItemsView, context);
                break;
        }

        return viewHolder;
    }

    /**
     * Dispatch goes by the holder's class, not by the view type. A hot items row whose group has
     * no online shop items yet is left unbound and keeps whatever its inflated or recycled layout
     * already shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryGroup group = categoryGroups.get(position);
        if (holder instanceof CategoryGridViewHolder) {
            ((CategoryGridViewHolder) holder).bind(group);
        } else if (holder instanceof CategoryPromoViewHolder) {
            ((CategoryPromoViewHolder) holder).bind(group, position);
        } else if (holder instanceof EcommerceHotItemsViewHolder && group.getOnlineShopItems() != null) {
            ((EcommerceHotItemsViewHolder) holder).bind(group);
        }
    }

    /**
     * onCreateViewHolder switches on this type id, so each group's getTypeId must be 1, 2 or 3.
     */
    @Override
    public int getItemViewType(int position) {
        return categoryGroups.get(position).getTypeId();
    }

    @Override
    public int getItemCount() {
        return categoryGroups.size();
    }

    /**
     * Stores the fetched promos on the group at position, marks them as loaded and redraws that
     * row. The set call puts back the same object, and a position outside the list makes get
     * throw.
     */
    final void updatePromo(List<Promo> promoList, int position) {
        CategoryGroup categoryGroup = categoryGroups.get(position);
        categoryGroup.setPromoList(promoList);
        categoryGroup.setPromoListLoaded(true);
        categoryGroups.set(position, categoryGroup);
        notifyItemChanged(position);
    }

    /**
     * A linear scan that returns the first type 3 index, or -1 when no group has that type. For
     * example, types [2, 1, 3, 3] give 2.
     */
    private int findHotItemsIndex() {
        int index;
        for (index = 0; index < categoryGroups.size(); index++) {
            // type 3 marks the hot items group
            if (categoryGroups.get(index).getTypeId() == 3) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Drops only the first type 3 row, if there is one; any later type 3 group stays.
     */
    final void removeHotItems() {
        int indexHotItems = findHotItemsIndex();
        if (indexHotItems != -1) {
            categoryGroups.remove(indexHotItems);
            notifyItemRemoved(indexHotItems);
        }
    }

    /**
     * A non-empty list fills the hot items group and redraws it. An empty list drops the row
     * instead, so no empty strip is left behind. Nothing happens when there is no type 3 group,
     * and the list must not be null because isEmpty is called on it.
     */
    final void updateHotItems(List<OnlineShopItem> onlineShopItemList) {
        int indexHotItems = findHotItemsIndex();
        if (indexHotItems != -1) {
            if (!onlineShopItemList.isEmpty()) {
                CategoryGroup categoryGroup = categoryGroups.get(indexHotItems);
                categoryGroup.setOnlineShopItems(onlineShopItemList);
                categoryGroups.set(indexHotItems, categoryGroup);
                notifyItemChanged(indexHotItems);
            } else {
                categoryGroups.remove(indexHotItems);
                notifyItemRemoved(indexHotItems);
            }
        }
    }

    /**
     * Removes the row at position and tells the RecyclerView; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    final void removeItem(int position) {
        categoryGroups.remove(position);
        notifyItemRemoved(position);
    }
}
