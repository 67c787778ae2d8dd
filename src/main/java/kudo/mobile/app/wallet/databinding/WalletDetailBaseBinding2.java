/*
 * Declares the views and bindable variables of the wallet detail layout binding. A subclass maps
 * the layout, passes each view in, and implements the setters, each of which stores a variable and
 * schedules a rebind.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.detail.WalletDetailViewModel;
import kudo.mobile.app.wallet.entity.WalletBalance;

public abstract class WalletDetailBaseBinding2 extends ViewDataBinding {

	// views
	public final KudoButton helpButton;
	public final LinearLayout errorView;
	public final LinearLayout activationView;
	public final RelativeLayout contentView;
	public final RecyclerView recyclerView;
	public final KudoTextView titleView;
	public final KudoTextView valueView;
	public final KudoTextView labelView;
	public final KudoTextView subtitleView;
	// variables
	@Bindable
	protected WalletDetailViewModel mViewModel;
	/**
	 * mBalance and mResource are set through the abstract setters below, while mViewModel has no
	 * setter here and WalletDetailBinding assigns it in setVariable.
	 */
	@Bindable
	protected WalletBalance mBalance;
	@Bindable
	protected Resource mResource;

	/**
	 * Passes zero as the count of observed fields, so changes inside the variables are not
	 * tracked; each view reference is stored exactly as given, without a null check.
	 */
	protected WalletDetailBaseBinding2(final DataBindingComponent bindingComponent,
			final View root_, final KudoButton helpButton, final LinearLayout errorView,
			final LinearLayout activationView, final RelativeLayout contentView,
			final RecyclerView recyclerView, final KudoTextView titleView,
			final KudoTextView valueView, final KudoTextView labelView,
			final KudoTextView subtitleView) {
		super(bindingComponent, root_, 0);
		this.helpButton = helpButton;
		this.errorView = errorView;
		this.activationView = activationView;
		this.contentView = contentView;
		this.recyclerView = recyclerView;
		this.titleView = titleView;
		this.valueView = valueView;
		this.labelView = labelView;
		this.subtitleView = subtitleView;
	}

	/**
	 * WalletDetailBinding implements this by storing the value, setting dirty bit 0x1 and
	 * requesting a rebind.
	 */
	public abstract void setBalance(WalletBalance Balance);

	public abstract void setResource(Resource Resource);
}
