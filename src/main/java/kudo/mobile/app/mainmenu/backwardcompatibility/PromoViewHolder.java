/*
 * Holds one promo image whose width is set once in the constructor to 83% of the display width.
 * bind loads the thumbnail through ImageLoader and attaches a click that reports the promo to the
 * CategoryCallback; an empty thumbnail URL clears both the image and the click listener, so a
 * recycled holder keeps neither a previous promo's picture nor its click.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.ui.RatioImageView;

final class PromoViewHolder extends RecyclerView.ViewHolder {

    private final RatioImageView imageView;
    private final CategoryCallback clickListener;

    PromoViewHolder(View itemView, CategoryCallback clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        imageView = (RatioImageView) itemView.findViewById(MainMenuResources.Id.image_promo);

        final WindowManager windowManager =
                (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        // Example: a 1080-pixel-wide display gives 1080 * 0.83 = 896.4, cast to 896 pixels.
        float width = size.x * 0.83F;
        imageView.setLayoutParams(
                new RecyclerView.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void bind(final Promo promo, DisplayOptions imageOptions, final int index) {
        if (!TextUtils.isEmpty(promo.getThumbUrl())) {
            ImageLoader.loadImage(promo.getThumbUrl(), imageView, imageOptions);
            // The lambda captures this promo and index, so a rebound holder reports its new promo.
            imageView.setOnClickListener((view) -> onPromoClick(promo, index, view));
        } else {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
    }

    private void onPromoClick(Promo promo, int index, View view) {
        clickListener.onPromoClicked(promo);
    }
}
