/*
 * Feeds a RecyclerView with one brand tile for each CategoryItem in the list it is given. The
 * constructor builds one DisplayOptions that every bound tile reuses. Each bind hands the item,
 * the group id and those options to BrandItemViewHolder, which loads the image and wires the
 * clicks. The list is stored as given and not copied, so the count and positions follow any later
 * change the caller makes to it.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.mainmenu.CategoryItem;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;

public final class BrandItemAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<CategoryItem> items;
    private final CategoryCallback listener;
    private final DisplayOptions imageOptions;
    /**
     * Comes from the enclosing group's id and is passed unchanged to every bind.
     */
    private final int groupId;

    BrandItemAdapter(Context context, List<CategoryItem> items, CategoryCallback listener, int groupId) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.groupId = groupId;

        // Built once and shared by every tile. The same grey placeholder serves the loading, fail
        // and empty cases, and RGB_565 decodes without an alpha channel.
        imageOptions = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .build();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_item, parent, false);

        return new BrandItemViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders here and always
        // returns a BrandItemViewHolder; there is a single view type.
        BrandItemViewHolder categoryViewHolder = (BrandItemViewHolder) holder;
        CategoryItem item = items.get(position);

        categoryViewHolder.bind(item, groupId, imageOptions);
    }
}
