/*
 * Declares a promo card's CardView and RatioImageView and three bindable variables: a Promo, its
 * Integer position and a HomePageActionListener. Each variable has an abstract setter that a
 * subclass implements.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.RatioImageView;

public abstract class PromoCardBinding extends ViewDataBinding {
    public final CardView card;
    public final RatioImageView image;
    @Bindable
    protected Promo promo;
    @Bindable
    protected Integer position;
    @Bindable
    protected HomePageActionListener homepageItem;

    protected PromoCardBinding(DataBindingComponent _bindingComponent, View _root, CardView card, RatioImageView image) {
        // Passes 0 because no observable fields are tracked for the card.
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.image = image;
    }

    public abstract void setPosition(Integer position);

    public abstract void setPromo(Promo promo);

    public abstract void setHomepageItem(HomePageActionListener homepageItem);
}
