/*
 * Declares the views of a homepage section: a header button, a title, a caption, a MultiStateView
 * and a RecyclerView. It also declares four bindable variables: a Promo, a Resource, a
 * HomePageActionListener and a PromoProductAdapter. Only the listener and the adapter have setters
 * declared here; the Promo and the Resource are reached through a subclass's setVariable.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.product.online.homepage.PromoProductAdapter;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public abstract class HomepageSectionBinding extends ViewDataBinding {
    public final KudoButton button;
    public final LinearLayout container;
    public final MultiStateView multiStateView;
    public final RecyclerView recyclerView;
    public final KudoTextView titleView;
    public final KudoTextView captionView;
    @Bindable
    protected Promo promo;
    @Bindable
    protected Resource category;
    @Bindable
    protected HomePageActionListener homepageItem;
    @Bindable
    protected PromoProductAdapter detail;

    protected HomepageSectionBinding(DataBindingComponent _bindingComponent, View _root, KudoButton button, LinearLayout container, MultiStateView multiStateView, RecyclerView recyclerView, KudoTextView titleView, KudoTextView captionView) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.container = container;
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.captionView = captionView;
    }

    /**
     * Implementations receive the listener that the section's header button reports to.
     */
    public abstract void setHomepageItem(HomePageActionListener homepageItem);

    /**
     * Returns the adapter last stored, or null before one has been set.
     */
    public final PromoProductAdapter getDetail() {
        return this.detail;
    }

    /**
     * Implementations decide whether storing the adapter triggers a rebind.
     */
    public abstract void setDetail(PromoProductAdapter detail);
}
