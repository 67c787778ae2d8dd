/*
 * Abstract base for a product card binding. It keeps nine views that a subclass hands in: the
 * card, title, rating, best-seller tag, wholesale tag layout, thumbnail, two price texts and a tag
 * text. It declares two bindable inputs, an OnlineShopItem and a HomePageActionListener.
 * Subclasses implement both setters, and the fields are protected so those setters and the click
 * handling can read them.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoTextView;

public abstract class OnlineShopItemBaseBinding2 extends ViewDataBinding {
    public final CardView cardView;
    public final KudoTextView titleView;
    public final KudoTextView ratingView;
    public final KudoTextView bestSellerTagView;
    public final LinearLayout wholesaleTagLayout;
    public final ImageView thumbnailView;
    public final TextView priceOriginView;
    public final TextView priceHematView;
    public final TextView wsTagView;
    /**
     * Current product. The subclass reads it when binding the name and when forwarding a buy
     * click.
     */
    @Bindable
    protected OnlineShopItem mItem;
    @Bindable
    protected HomePageActionListener mPresenter;

    protected OnlineShopItemBaseBinding2(DataBindingComponent bindingComponent, View root, CardView cardView, KudoTextView titleView, KudoTextView ratingView, KudoTextView bestSellerTagView, LinearLayout wholesaleTagLayout, ImageView thumbnailView, TextView priceOriginView, TextView priceHematView, TextView wsTagView) {
        // Passes 0 local fields, since none of the inputs are observed for changes.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.bestSellerTagView = bestSellerTagView;
        this.wholesaleTagLayout = wholesaleTagLayout;
        this.thumbnailView = thumbnailView;
        this.priceOriginView = priceOriginView;
        this.priceHematView = priceHematView;
        this.wsTagView = wsTagView;
    }

    public abstract void setPresenter(HomePageActionListener presenter);

    public abstract void setItem(OnlineShopItem item);
}
