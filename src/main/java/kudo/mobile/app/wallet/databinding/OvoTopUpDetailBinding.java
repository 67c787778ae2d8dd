/*
 * Declares the views of a top-up detail screen and two bound values, a BankChannel and an
 * OvoTopUpDetailGroupEntity. A subclass passes the views in through the constructor and implements
 * the two setters that store those values.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.entity.BankChannel;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity;

public abstract class OvoTopUpDetailBinding extends ViewDataBinding {
    /**
     * Every view reference is final and assigned once in the constructor, so a subclass cannot
     * replace a view after construction.
     */
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout topSection;
    public final android.widget.RelativeLayout header;
    public final kudo.mobile.app.ui.KudoTextView balanceText;
    public final kudo.mobile.app.ui.KudoTextView nameText;
    public final android.view.View divider;
    public final android.support.v7.widget.RecyclerView recyclerList;
    public final kudo.mobile.app.ui.KudoButton actionButton;
    public final kudo.mobile.app.ui.KudoTextView titleText;
    public final kudo.mobile.app.ui.KudoTextView amountText;
    public final kudo.mobile.app.ui.KudoTextView feeText;
    public final kudo.mobile.app.ui.KudoTextView totalText;
    public final kudo.mobile.app.ui.KudoTextView noteText;
    public final kudo.mobile.app.ui.KudoTextView statusText;
    public final kudo.mobile.app.ui.KudoTextView hintText;
    @Bindable
    protected BankChannel bankChannel;
    @Bindable
    protected OvoTopUpDetailGroupEntity ovoTopUpDetailGroup;

    /**
     * Nine parameters share the KudoTextView type and two share LinearLayout. Passing them in the
     * wrong order still compiles but wires text to the wrong view, so callers must keep the
     * declared order.
     */
    protected OvoTopUpDetailBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout container
        , android.widget.ImageView icon
        , android.widget.LinearLayout topSection
        , android.widget.RelativeLayout header
        , kudo.mobile.app.ui.KudoTextView balanceText
        , kudo.mobile.app.ui.KudoTextView nameText
        , android.view.View divider
        , android.support.v7.widget.RecyclerView recyclerList
        , kudo.mobile.app.ui.KudoButton actionButton
        , kudo.mobile.app.ui.KudoTextView titleText
        , kudo.mobile.app.ui.KudoTextView amountText
        , kudo.mobile.app.ui.KudoTextView feeText
        , kudo.mobile.app.ui.KudoTextView totalText
        , kudo.mobile.app.ui.KudoTextView noteText
        , kudo.mobile.app.ui.KudoTextView statusText
        , kudo.mobile.app.ui.KudoTextView hintText
        ) {
        // The 0 tells the base class there are no observed local fields, so changes made inside
        // the bound objects are not tracked here.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.icon = icon;
        this.topSection = topSection;
        this.header = header;
        this.balanceText = balanceText;
        this.nameText = nameText;
        this.divider = divider;
        this.recyclerList = recyclerList;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.hintText = hintText;
    }
    public abstract void setBankChannel(BankChannel bankChannel);
    public abstract void setOvoTopUpDetailGroup(OvoTopUpDetailGroupEntity ovoTopUpDetailGroup);

}
