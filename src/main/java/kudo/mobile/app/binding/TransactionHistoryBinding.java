/*
 * Declares the transaction history row's title, icon and subtitle views, plus a bindable
 * HomePageActionListener that a subclass wires to a click.
 */
package kudo.mobile.app.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoTextView;

public abstract class TransactionHistoryBinding extends ViewDataBinding {
    public final KudoTextView title;
    public final ImageView icon;
    public final KudoTextView subtitle;
    @Bindable
    protected HomePageActionListener homepageItem;

    protected TransactionHistoryBinding(DataBindingComponent _bindingComponent, View _root, KudoTextView title, ImageView icon, KudoTextView subtitle) {
        // Passes 0 because no observable fields are tracked; the three views arrive already
        // located.
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public abstract void setHomepageItem(HomePageActionListener homepageItem);
}
