/*
 * Holds the container and title views of a wallet detail layout and the WalletDetailItem bound to
 * them. A subclass implements setItem.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.entity.WalletDetailItem;

public abstract class WalletDetailBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final kudo.mobile.app.ui.KudoTextView title;
    @Bindable
    protected WalletDetailItem item;

    protected WalletDetailBaseBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout container
        , kudo.mobile.app.ui.KudoTextView title
        ) {
        // Zero observed local fields means changes made inside the item object are not observed by
        // this binding.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.title = title;
    }
    public abstract void setItem(WalletDetailItem item);

}
