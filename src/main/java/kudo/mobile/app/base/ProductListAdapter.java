/*
 * List adapter that shows online shop products. It reuses row views and hands both row filling and
 * impression tracking to a shared tracker. getView builds a fresh view holder with image options
 * for the row, then asks the tracker to bind the product at that position into it.
 */
package kudo.mobile.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.ProductItemViewHolder;

public final class ProductListAdapter extends BaseAdapter {

    /**
     * Used by getItem and getItemId, while the count comes from the tracker, so both must hold the
     * same items.
     */
    List<OnlineShopItem> items;
    private Context context;
    private final ProductImpressionTracker tracker;

    public ProductListAdapter(ProductImpressionTracker tracker, Context context, List<OnlineShopItem> items) {
        this.tracker = tracker;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Taken from the tracker so that the count matches the positions it can bind.
        return tracker.getSize();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates only when no recycled view is offered. A recycled view is filled again with the
        // new position's data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_product_listing, parent, false);
        }
        // A new holder is made on every call, even for a recycled view. Images are cached in
        // memory only and use the listing scale. A post-processor receives the platform's long
        // animation duration, and a grey placeholder covers loading, empty and failed images.
        ProductItemViewHolder holder = new ProductItemViewHolder(convertView,
                new DisplayOptions.Builder()
                        .setResetViewBeforeLoading()
                        .setCacheOnDisk(false)
                        .setCacheInMemory(true)
                        .setPostProcessor(new ImageProcessorKey(
                                context.getResources().getInteger(
                                        android.R.integer.config_longAnimTime)))
                        .setScaleType(ImageScaleType.LISTING)
                        .setLoadingResId(R.drawable.ic_placeholder_grey)
                        .setEmptyResId(R.drawable.ic_placeholder_grey)
                        .setFailResId(R.drawable.ic_placeholder_grey)
                        .build(), null);
        // The tag is replaced on every call with the newest holder.
        convertView.setTag(holder);
        // The holder acts as the item callback, so the tracker fills the row. It also sends the
        // impression the first time this position is shown.
        tracker.bindItem(position, holder);
        return convertView;
    }

}
