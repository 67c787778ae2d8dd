/*
 * Shows one outlet logo per URL in the list, reusing OutletItemViewHolder cells inflated from the
 * logo item layout.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;

/**
 * Adapter that shows the logos of the outlets.
 */

public final class OutletLogoAdapter
        extends RecyclerView.Adapter {

    private final List<String> iconUrls;

    private DisplayOptions imageOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutletItemViewHolder viewHolder = (OutletItemViewHolder) holder;
        String url = iconUrls.get(position);
        // An empty or null URL shows the grey placeholder directly instead of calling the loader.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(url, viewHolder.image, imageOptions);
        } else {
            viewHolder.image.setImageResource(R.drawable.ic_placeholder_grey);
        }
    }

    public OutletLogoAdapter(List<String> iconUrls) {
        this.iconUrls = iconUrls;
        // Options shared by every row: the view is reset before loading, nothing is cached in
        // memory or on disk, bitmaps use RGB_565 to take less memory, and the grey placeholder
        // covers the loading, failure and empty cases.
        final DisplayOptions options = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .build();
        imageOptions = options;
    }

    @Override
    public int getItemCount() {
        // The size comes from the list given to the constructor; the list is held, not copied, so
        // later changes show after a notify.
        return iconUrls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_balance_topup_gerai, viewGroup, false);
        return new OutletItemViewHolder(view);
    }

}
