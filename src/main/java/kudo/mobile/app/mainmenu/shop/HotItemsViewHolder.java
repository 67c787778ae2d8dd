/*
 * Sets up a horizontally scrolling strip of online-shop items under a fixed title and caption. The
 * constructor does all the wiring once. It creates the OnlineShopAdapter and makes a tile tap open
 * the product detail screen, with the item wrapped by Parceler under the "onlineShop" extra. It
 * also attaches the layout manager, the spacing and the adapter to the inner RecyclerView.
 * bindItems then only swaps the adapter's items and redraws the whole strip.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.parceler.Parcels;

import java.lang.ref.WeakReference;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.OnlineShopAdapter;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;
import kudo.mobile.app.ui.KudoTextView;

public abstract class HotItemsViewHolder extends RecyclerView.ViewHolder {

    protected KudoTextView title;
    protected KudoTextView caption;
    private OnlineShopAdapter hotItemsAdapter;

    public HotItemsViewHolder(final View itemView, Context context) {
        super(itemView);
        // The weak reference is read only inside this constructor, while the context parameter
        // still holds the object strongly, so each get() here returns it.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        title = (KudoTextView) itemView.findViewById(R.id.tv_header_title);
        caption = (KudoTextView) itemView.findViewById(R.id.tv_header_caption);

        title.setText(R.string.hot_items_header_title);
        caption.setText(R.string.hot_items_header_caption);

        hotItemsAdapter = new OnlineShopAdapter(contextWeakReference.get());
        // A tile opens its product's page.
        hotItemsAdapter.setOnItemClickListener((item, position) -> OnlineProductDetailActivity_
                .intent(context).extra("onlineShop", Parcels.wrap(item)).start());

        LinearLayoutManager layoutManager = new LinearLayoutManager(contextWeakReference.get(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView hotItemsRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_hot_items);
        // With nested scrolling off, the strip does not pass its scrolls as nested scroll events
        // to an enclosing scrolling parent.
        android.support.v4.view.ViewCompat.setNestedScrollingEnabled(hotItemsRecyclerView, false);
        hotItemsRecyclerView.setLayoutManager(layoutManager);
        hotItemsRecyclerView.setAdapter(hotItemsAdapter);

        int gridSpacing = contextWeakReference.get().getResources().getDimensionPixelOffset(R.dimen.mainmenu_shop_grid_spacing);
        hotItemsRecyclerView.addItemDecoration(new HorizontalSpacingDecoration(gridSpacing, gridSpacing));
    }

    public final void bindItems(List<OnlineShopItem> onlineShopItemList) {
        hotItemsAdapter.setItems(onlineShopItemList);
        // notifyDataSetChanged redraws every tile; no per-item change is computed.
        hotItemsAdapter.notifyDataSetChanged();
    }
}
