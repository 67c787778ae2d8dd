/*
 * RecyclerView adapter that shows online shop items as grid cells of a fixed size. The constructor
 * derives the cell width and height from the screen width and the configured column count, and
 * each new holder applies that size to its root. bind fills the name, price, discount badge,
 * thumbnail, commission and tags from an OnlineShopItem. Items live in an internal list that
 * setItems replaces, and a tap on a cell's container goes to the optional OnShopItemClickListener
 * with the item and its bound position.
 */
package kudo.mobile.app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.util.CommissionViewHelper;

/**
 * Adapter items of grid shop item
 */
public final class OnlineShopAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every cell. It caches in memory only, decodes two-byte RGB_565 bitmaps and shows
     * the grey placeholder while loading, for an empty address and on failure, with
     * ImageProcessorKey(500) as the post-processor.
     */
    private static final DisplayOptions options = new DisplayOptions.Builder().setResetViewBeforeLoading()
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setCacheOnDisk(false)
            .setPostProcessor(new ImageProcessorKey(500))
            .setLoadingResId(R.drawable.ic_placeholder_grey)
            .setEmptyResId(R.drawable.ic_placeholder_grey)
            .setFailResId(R.drawable.ic_placeholder_grey)
            .setCacheInMemory(true)
            .build();

    /**
     * The adapter's own list. setItems copies elements into it, so later changes to the caller's
     * list do not show here.
     */
    private List<OnlineShopItem> items = new ArrayList<>();
    private Context context;
    private OnShopItemClickListener listener;
    private int columnWidth, columnHeight;

    public OnlineShopAdapter(Context context) {
        this.context = context;

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // Adding 0.1 to the column count makes cells slightly narrower than an exact split. For
        // example, 2 columns on a screen 1080 pixels wide give 1080 / 2.1 = 514.28, which is
        // floored to 514.
        float columnSize = (float)this.context.getResources().getInteger(R.integer.grid_num_columns) + 0.1f;
        columnWidth = (int)Math.floor(displayMetrics.widthPixels / columnSize);
        // The height is one and a half times the width, using integer division, so a width of 514
        // gives 514 + 257 = 771.
        columnHeight = columnWidth + (columnWidth / 2);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ShopItemViewHolder(layoutInflater.inflate(R.layout.pager_item_online_shop, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OnlineShopItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates ShopItemViewHolder.
        final ShopItemViewHolder viewHolder = (ShopItemViewHolder)holder;
        viewHolder.bind(item, position);
    }

    @Override public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<OnlineShopItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(final OnShopItemClickListener listener) {
        this.listener = listener;
    }

    private final class ShopItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name, discount, price, commission;
        RelativeLayout infoContainer;
        FrameLayout discountContainer;
        View wsTag, bestSellerTag;
        RelativeLayout container;

        ShopItemViewHolder(View root) {
            super(root);

            this.image = (ImageView)root.findViewById(R.id.grid_online_iv_image);
            this.name = (TextView)root.findViewById(R.id.grid_online_tv_name);
            this.discount = (TextView)root.findViewById(R.id.grid_online_tv_discount);
            this.discountContainer = (FrameLayout)root.findViewById(R.id.grid_online_fl_discount);
            this.price = (TextView)root.findViewById(R.id.grid_online_tv_price);
            this.commission = (TextView)root.findViewById(
                    R.id.tv_hotitems_commission_details);
            this.infoContainer = (RelativeLayout)root.findViewById(R.id.grid_online_rl_info_container);

            this.wsTag = root.findViewById(R.id.hot_items_ws_tag);
            this.bestSellerTag = root.findViewById(R.id.hot_items_best_seller_tag);

            this.container = (RelativeLayout) root.findViewById(R.id.rl_container);
            // Every cell gets the computed size whatever the parent's width is.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(columnWidth, columnHeight);
            root.setLayoutParams(layoutParams);
        }

        public void bind(final OnlineShopItem item, final int position) {
            this.name.setText(item.getName());

            String price = NumberFormatUtils.formatCurrency(item.getPrice());
            int discount = item.getDiscount();

            // The discount is a whole percentage, so 25 is passed to formatPercent as 0.25. Zero
            // or a negative value hides the badge with INVISIBLE, which keeps its space in the
            // layout.
            if (discount > 0) {
                this.discount.setVisibility(View.VISIBLE);
                this.discountContainer.setVisibility(View.VISIBLE);
                this.discount.setText(NumberFormatUtils.formatPercent(discount/100f));
            } else {
                this.discountContainer.setVisibility(View.INVISIBLE);
                this.discount.setVisibility(View.INVISIBLE);
            }

            this.price.setText(price);
            ImageLoader.loadImage(item.getThumbnailImage(), this.image, options);

            double commissionPoints = item.getCommissionDetails();

            CommissionViewHelper.setCommissionWithContext(context, commission,
                    commissionPoints);

            // The best-seller tag collapses with GONE, while the wholesale tag below uses
            // INVISIBLE and keeps its space.
            if (item.getBestSeller() > 0) {
                bestSellerTag.setVisibility(View.VISIBLE);
            } else {
                bestSellerTag.setVisibility(View.GONE);
            }

            if (item.getWholesale() > 0) {
                wsTag.setVisibility(View.VISIBLE);
            } else {
                wsTag.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on each bind so that the captured item and position match
            // the data now shown in this recycled cell.
            this.container.setOnClickListener(view -> onItemClicked(item, position, view));
        }

        private void onItemClicked(final OnlineShopItem item, final int position, final View view) {
            // Without a listener the tap is ignored. The clicked view is not passed on.
            if (listener != null) {
                listener.clicked(item, position);
            }
        }
    }

    public interface OnShopItemClickListener {
        void clicked(final OnlineShopItem item, int position);
    }
}
