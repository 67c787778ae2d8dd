/*
 * Holds the card and logo views of a bank channel layout together with the bound BankChannel, and
 * leaves to a subclass how setBankChannel pushes that value into the views.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.entity.BankChannel;

public abstract class BankChannelBaseBinding extends ViewDataBinding {
    public final android.support.v7.widget.CardView card;
    public final kudo.mobile.app.ui.RatioImageView logo;
    @Bindable
    protected BankChannel bankChannel;

    protected BankChannelBaseBinding(DataBindingComponent _bindingComponent, View _root
        , android.support.v7.widget.CardView card
        , kudo.mobile.app.ui.RatioImageView logo
        ) {
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.logo = logo;
    }
    public abstract void setBankChannel(BankChannel bankChannel);

}
