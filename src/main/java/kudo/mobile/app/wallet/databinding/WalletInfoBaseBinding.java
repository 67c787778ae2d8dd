/*
 * Holds the container and three text views of a wallet info row, plus the OvoTransactionEntity
 * bound to them. A subclass implements setBankInfo to store that entity.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.OvoTransactionEntity;

public abstract class WalletInfoBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final kudo.mobile.app.ui.KudoTextView title;
    public final kudo.mobile.app.ui.KudoTextView subtitle;
    public final kudo.mobile.app.ui.KudoTextView amount;
    @Bindable
    protected OvoTransactionEntity bankInfo;

    protected WalletInfoBaseBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout container
        , kudo.mobile.app.ui.KudoTextView title
        , kudo.mobile.app.ui.KudoTextView subtitle
        , kudo.mobile.app.ui.KudoTextView amount
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
    }
    public abstract void setBankInfo(OvoTransactionEntity bankInfo);

}
