/*
 * RecyclerView adapter for one category group's items. Each row inflates the category item layout
 * into a CategoryViewHolder that gets the callback. Binding passes the item at that position, the
 * group id and one shared set of image options.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.shop.CategoryViewHolder;

public final class CategoryItemAdapter extends RecyclerView.Adapter {

    private final List<CategoryItem> items;
    private final int groupId;
    private final Context context;
    private final CategoryCallback callback;
    /**
     * Built once per adapter and shared by every row: no disk or memory caching, RGB_565 bitmaps,
     * and the category placeholder while loading, on failure and for an empty image address.
     */
    private final DisplayOptions imageOptions = new DisplayOptions.Builder()
            .setResetViewBeforeLoading()
            .setCacheOnDisk(false)
            .setCacheInMemory(false)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setLoadingResId(MainMenuResources.MainMenuIcons.CATEGORY_PLACEHOLDER)
            .setFailResId(MainMenuResources.MainMenuIcons.CATEGORY_PLACEHOLDER)
            .setEmptyResId(MainMenuResources.MainMenuIcons.CATEGORY_PLACEHOLDER)
            .build();

    public CategoryItemAdapter(Context context, List<CategoryItem> categoryItemList,
            CategoryCallback callback, int groupId) {
        this.context = context;
        // The list is kept by reference, so later changes to it show up in getItemCount and
        // binding.
        this.items = categoryItemList;
        this.callback = callback;
        this.groupId = groupId;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(context).inflate(MainMenuResources.IncludeIds.CATEGORY_ITEM, parent, false);
        return new CategoryViewHolder(v, callback);
    }

    /**
     * The cast holds because onCreateViewHolder creates only CategoryViewHolder, whatever the view
     * type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(items.get(position), groupId, imageOptions);
    }
}
