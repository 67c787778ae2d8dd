/*
 * Binds a list of favorited shop items to card views in a RecyclerView, showing name, starting
 * price, discount badge, wholesale price, an unpublished overlay and a thumbnail. The list is the
 * caller's own and is read by position both when binding and when a button is clicked, so its
 * owner must notify the adapter of every change it makes. Clicks on a card's detail and delete
 * buttons go back through FavoriteItemListener with the item and its current adapter position.
 * Opening the detail also sends an analytics event.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.util.CommissionViewHelper;

public final class FavoriteItemAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference. The owning fragment adds and removes entries and then calls the notify
     * methods.
     */
    private final List<OnlineShopItem> items;
    private final FavoriteItemListener listener;

    private final Context context;

    private final DisplayOptions imageOptions;

    public FavoriteItemAdapter(final Context context, final List<OnlineShopItem> data, final FavoriteItemListener listener) {
        this.context = context;
        this.items = data;
        this.listener = listener;

        // Thumbnails are cached in memory only and show the grey placeholder both while loading
        // and on failure. They are decoded as RGB_565, which uses two bytes per pixel and has no
        // alpha.
        imageOptions = new DisplayOptions.Builder().setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.EXACTLY)
                .setLoadingResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .setPostProcessor(new ImageProcessorKey(500))
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public interface FavoriteItemListener {

        void onItemClick(OnlineShopItem item, int selectedPosition);

        void onDeleteClick(OnlineShopItem item, int selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.favorite_item_card_view, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        OnlineShopItem item = items.get(position);
        boolean isPublished = item.getProductPublishedStatus();

        itemHolder.nameText.setText(item.getName());

        double price = item.getPrice();
        int discount = item.getDiscount();
        // The price line is the localized starting-price prefix, a space, then the formatted
        // price.
        String strStarting = KudoMobileApplication_.cancelNotifications().getString(R.string.price_start_title);
        itemHolder.priceText.setText(strStarting + " " + NumberFormatUtils.formatCurrency(price));

        if (discount > 0) {
            // Discount is a whole-number percent, so 25 becomes 0.25f, which formatPercent renders
            // as a percentage.
            float percentageOff = discount / 100.0f;
            itemHolder.discountText.setText(NumberFormatUtils.formatPercent(percentageOff));
            itemHolder.discountText.setVisibility(View.VISIBLE);
            itemHolder.discountContainer.setVisibility(View.VISIBLE);
        } else {
            itemHolder.discountText.setVisibility(View.GONE);
            itemHolder.discountContainer.setVisibility(View.GONE);
        }

        // Any non-zero wholesale value shows the wholesale title and starting price. Otherwise
        // only the title view is hidden, and the price view is left as the layout set it.
        if (item.getWholesale() != 0) {
            String title = KudoMobileApplication_.cancelNotifications().getString(R.string.wholesale_catalog_starting_price_title);
            double startingPrice = item.getWholesaleStartingPrice();
            itemHolder.wholesaleTitleText.setText(title);
            itemHolder.wholesalePriceText.setText(NumberFormatUtils.formatCurrency(startingPrice));
        } else {
            itemHolder.wholesaleTitleText.setVisibility(View.GONE);
        }

        // Unpublished items get a disabled detail button plus a visible cover and label. Published
        // items hide the cover and label.
        itemHolder.detailButton.setEnabled(isPublished);
        itemHolder.unpublishedCover.setVisibility(isPublished ? View.GONE : View.VISIBLE);
        itemHolder.unpublishedText.setVisibility(isPublished ? View.GONE : View.VISIBLE);

        ImageLoader.loadImage(item.getThumbnailImage(), itemHolder.imageView, imageOptions);

        // The commission text is filled in but then hidden, so it does not show on this card.
        double commissionValue = item.getCommissionDetails();
        CommissionViewHelper.setCommissionDetailed(context, itemHolder.commissionText, commissionValue,
                R.string.commission_details_template, false);
        itemHolder.commissionText.setVisibility(View.GONE);

        // Marking the holder not recyclable keeps it from being reused for another position. The
        // visibility changes made above therefore stay with this item.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the card's child views once and handles clicks for both buttons with a single
     * listener that branches on the clicked view's id.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView discountText;

        ImageView imageView;

        FrameLayout discountContainer;

        TextView priceText;

        TextView nameText;

        TextView unpublishedText;

        View unpublishedCover;

        KudoButton detailButton;

        KudoButton deleteButton;

        TextView commissionText;

        private final View itemView;

        TextView wholesaleTitleText;

        TextView wholesalePriceText;

        ItemViewHolder(final View itemView) {
            super(itemView);

            this.itemView = itemView;

            nameText = (TextView) itemView.findViewById(R.id.tv_favorite_item_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_favorite_item_price);
            discountText = (TextView) itemView.findViewById(R.id.tv_favorite_item_product_discount);
            unpublishedText = (TextView) itemView.findViewById(R.id.tv_unpublished_favorite_item);
            imageView = (ImageView) itemView.findViewById(R.id.iv_favorite_item);
            discountContainer = (FrameLayout) itemView.findViewById(R.id.fl_favorite_product_discount_container);

            deleteButton = (KudoButton) itemView.findViewById(R.id.btn_favorite_item_delete);
            deleteButton.setOnClickListener(this);
            detailButton = (KudoButton) itemView.findViewById(R.id.btn_favorite_item_go_to_product_detail);
            detailButton.setOnClickListener(this);
            unpublishedCover = itemView.findViewById(R.id.iv_cover_unpublished_favorite_item);
            commissionText = (TextView) itemView.findViewById(R.id.tv_favorite_item_commission);
            wholesaleTitleText = (TextView) itemView.findViewById(R.id.tv_title_grosir);
            wholesalePriceText = (TextView) itemView.findViewById(R.id.tv_price_grosir);
        }

        @Override
        public void onClick(final View view) {
            // The position is read at click time rather than bind time because items may have been
            // removed since binding. A negative value means the holder is no longer bound to an
            // adapter position, so the click is ignored.
            final int selectedPosition = getAdapterPosition();
            if (selectedPosition < 0) {
                return;
            }

            final OnlineShopItem item = items.get(selectedPosition);
            if (view.getId() == R.id.btn_favorite_item_go_to_product_detail) {
                listener.onItemClick(item, selectedPosition);
                // analytics
                Map data = new HashMap();
                data.put("item_reference_id", item.getItemReferenceId());
                data.put("category_level_0", item.getCategoryName());
                if (item.getSellerInfo() != null)
                    data.put("item_seller", item.getSellerInfo().getName());
                data.put("item_name", item.getName());
                data.put("item_price", item.getPrice());
                data.put("item_brand", item.getBrand());
                data.put("item_merchant_name", item.getItemReferenceId());
                if (item.getSellerInfo() != null)
                    data.put("item_seller", item.getSellerInfo().getName());
                KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("FAVORIT_OPEN_ITEM_DETAIL", "FAVORITED_ITEM", data);
            } else if (view.getId() == R.id.btn_favorite_item_delete) {
                listener.onDeleteClick(item, selectedPosition);
            }
        }
    }
}
