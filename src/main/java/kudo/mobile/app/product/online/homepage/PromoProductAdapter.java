/*
 * Feeds promo cards to a RecyclerView so the list can be scrolled as a loop. getItemCount reports
 * the item list a hundred times over, and onBindViewHolder folds each adapter position back onto a
 * real promo with a modulo. createBinding inflates each card and sets its width to a fixed share
 * of the screen width. onBindViewHolder then sets the position, the promo and the shared presenter
 * on the card binding before loading the thumbnail.
 */
package kudo.mobile.app.product.online.homepage;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.binding.PromoCardBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.dialog.BindingViewHolder;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.promo.Promo;

public final class PromoProductAdapter extends BindingListAdapter {

    /**
     * Number of times getItemCount repeats the real list; 3 promos give 300 adapter positions.
     */
    private static final int MULTIPLIER = 100;

    /**
     * Threshold in getItemCount: lists longer than this are repeated, and a null list reports this
     * many rows.
     */
    private static final int MAGNETOFF = 1;

    /**
     * Share of the screen width each card takes; a 1080 px wide screen gives (int)(1080 * 0.83) =
     * 896 px, because the cast drops the fraction.
     */
    private static final float RATIO = 0.83f;

    private HomePageActionListener presenter;

    /**
     * Thumbnails skip both disk and memory caching and decode as RGB_565, two bytes per pixel. The
     * grey placeholder is used for the loading, empty and failed states.
     */
    private final DisplayOptions imageOptions = new DisplayOptions.Builder()
            .setResetViewBeforeLoading()
            .setCacheOnDisk(false)
            .setCacheInMemory(false)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setLoadingResId(R.drawable.ic_placeholder_grey)
            .setEmptyResId(R.drawable.ic_placeholder_grey)
            .setFailResId(R.drawable.ic_placeholder_grey)
            .build();

    /**
     * Contents count as unchanged only when getSubject() returns the same reference for both
     * promos.
     */
    @Override @SuppressWarnings("unchecked") protected final boolean areContentsEqual(final Object oldItem, final Object newItem) {
        final Promo oldPromo = (Promo) oldItem;
        final Promo newPromo = (Promo) newItem;
        return oldPromo.getSubject() == newPromo.getSubject();
    }

    /**
     * Identity is the promo id. Any list element that is not a Promo makes these casts throw
     * ClassCastException.
     */
    @Override @SuppressWarnings("unchecked") protected final boolean areItemsSame(final Object oldItem, final Object newObject) {
        final Promo oldPromo = (Promo) oldItem;
        final Promo newPromo = (Promo) newObject;

        return oldPromo.getId() == newPromo.getId();

    }

    /**
     * Cards are bound in onBindViewHolder instead, so reaching this path throws.
     */
    @Override protected final void bindItem(final ViewDataBinding binding, final Object item) {
        throw new UnsupportedOperationException();
    }

    /**
     * With a null list nothing is bound and the card stays as inflated. Example: with 3 promos,
     * position 157 gives 157 % 3 = 1, so the second promo is shown and 1, not 157, is passed to
     * setPosition.
     */
    @Override public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, final List payloads) {
        final BindingViewHolder promoProductViewHolder = (BindingViewHolder) holder;
        if (items != null) {
            // Map the repeated adapter position back onto the real item list
            if (items.size() > 1) position = position % items.size();
            final Promo promo = (Promo) items.get(position);
            ((PromoCardBinding) promoProductViewHolder.binding).setPosition(position);
            ((PromoCardBinding) promoProductViewHolder.binding).setPromo((Promo) items.get(position));
            ((PromoCardBinding) promoProductViewHolder.binding).setHomepageItem(presenter);

            // No load starts for a null or empty thumbnail URL.
            if (!TextUtils.isEmpty(promo.getThumbUrl())) ImageLoader.loadImage(promo.getThumbUrl(), ((PromoCardBinding) promoProductViewHolder.binding).image,
                    imageOptions);

        }
    }

    @Override protected final ViewDataBinding createBinding(final ViewGroup parent, final int viewType) {
        // The view is inflated without attaching it to the parent, because the RecyclerView adds
        // item views itself.
        final PromoCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_promo_product_home_page, parent, false);

        final CardView cardView = binding.card;

        // Each card takes a fixed share of the screen width
        final WindowManager wm = (WindowManager) KudoMobileApplication_.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // The size comes from the application's default display, not from the parent, so card
        // width follows the whole screen.
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int width = (int) (size.x * RATIO);
        // Width is the computed share of the screen; height wraps the content.
        cardView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        return binding;
    }

    /**
     * Examples: a null list gives 1, an empty list 0, one promo 1 and three promos 300. A single
     * promo is not repeated, so it does not loop.
     */
    @Override public final int getItemCount() {
        // Repeat the items so the list can be scrolled in a loop
        if (items != null && items.size() > MAGNETOFF) return items.size() * MULTIPLIER;
        if (items != null && items.isEmpty()) return 0;
        return MAGNETOFF;
    }

    /**
     * The presenter is handed to every card binding as its homepage item.
     */
    PromoProductAdapter(HomePageActionListener presenter) {
        this.presenter = presenter;
    }

}
