/*
 * RecyclerView adapter for a repeating promo strip: with two or more promos it reports size times
 * 100 items and maps each position back onto the list with a modulo, so scrolling appears to loop.
 * With fewer than two it reports one item, so the list must hold at least one promo. All holders
 * share one DisplayOptions that turns off disk and memory caching and shows the promo placeholder
 * while loading, on failure and for empty images.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.mainmenu.MainMenuResources;

public final class PromoAdapter extends RecyclerView.Adapter {

    private final List<Promo> promos;
    private final CategoryCallback clickListener;
    private final DisplayOptions imageOptions;

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PromoViewHolder promoHolder = (PromoViewHolder) holder;
        // Example: 3 promos give 300 items; position 7 binds promo 7 % 3 = 1 and passes index 1.
        if (promos.size() > 1) {
            promoHolder.bind(promos.get(position % promos.size()), imageOptions,
                    position % promos.size());
        } else {
            // Here getItemCount is 1, so position is 0.
            promoHolder.bind(promos.get(position), imageOptions, position);
        }
    }

    public PromoAdapter(List<Promo> promos, CategoryCallback clickListener) {
        this.promos = promos;
        this.clickListener = clickListener;
        // RGB_565 uses half the memory of ARGB_8888 per pixel but drops transparency.
        imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(MainMenuResources.MainMenuIcons.placeholder_promo)
                .setFailResId(MainMenuResources.MainMenuIcons.placeholder_promo)
                .setEmptyResId(MainMenuResources.MainMenuIcons.placeholder_promo)
                .build();
    }

    // repeats the promos to make the list appear endless
    @Override public final int getItemCount() {
        return promos.size() > 1 ? promos.size() * 100 : 1;
    }

    @SuppressWarnings("ConstantConditions") @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(MainMenuResources.IncludeIds.item_promo, parent, false);
        return new PromoViewHolder(layout, clickListener);
    }
}
