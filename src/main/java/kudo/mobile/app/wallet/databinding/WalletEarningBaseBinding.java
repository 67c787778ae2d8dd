/*
 * Declares the views and the four bindable variables of the earning layout binding. A subclass
 * supplies the views from the mapped layout and implements the setters, each of which stores a
 * value and schedules a rebind.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.entity.WalletBalance;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.app.wallet.menu.WalletEarningViewModel;

public abstract class WalletEarningBaseBinding extends ViewDataBinding {

	// views
	public final ImageView icon;
	public final LinearLayout balanceLayout;
	public final LinearLayout rewardLayout;
	public final LinearLayout footerLayout;
	public final KudoTextView titleView;
	public final KudoTextView subtitleView;
	// variables
	@Bindable
	protected WalletEarningViewModel mViewModel;
	/**
	 * mViewModel has no abstract setter; WalletEarningBinding assigns it directly in setVariable.
	 */
	@Bindable
	protected WalletEarningBalanceGroup mBalanceGroup;
	@Bindable
	protected WalletBalance mBalance;
	@Bindable
	protected Resource mResource;

	protected WalletEarningBaseBinding(final DataBindingComponent bindingComponent,
			final View root_, final ImageView icon, final LinearLayout balanceLayout,
			final LinearLayout rewardLayout, final LinearLayout footerLayout,
			final KudoTextView titleView, final KudoTextView subtitleView) {
		// Zero observed fields are registered, so changes inside the variables are not tracked;
		// only replacing a variable through a setter updates the views.
		super(bindingComponent, root_, 0);
		this.icon = icon;
		this.balanceLayout = balanceLayout;
		this.rewardLayout = rewardLayout;
		this.footerLayout = footerLayout;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	/**
	 * WalletEarningBinding registers this setter under the variable id balanceAlt, not balance.
	 */
	public abstract void setBalance(WalletBalance Balance);

	public abstract void setResource(Resource Resource);

	/**
	 * WalletEarningBinding implements this with dirty bit 0x1, which drives the amount shown in
	 * titleView.
	 */
	public abstract void setBalanceGroup(WalletEarningBalanceGroup BalanceGroup);
}
