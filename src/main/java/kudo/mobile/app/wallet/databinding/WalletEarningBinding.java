/*
 * Binds the earning layout to an earning balance group, a second wallet balance, a request
 * resource and a view model. Setters set a dirty bit (0x1 balance group, 0x2 resource, 0x4
 * balance, 0x8 view model) and request a rebind. executeBindings takes and clears the bits and,
 * for each mask that matches, formats an amount or toggles visibility from the resource status. A
 * full pass (0x10) also attaches click listeners to the reward and footer layouts, and a click on
 * either comes back through onItemClick, which asks the view model to reload the earning balance.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.ui.click.PositionClickListener;
import kudo.mobile.app.wallet.entity.WalletBalance;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup;
import kudo.mobile.app.wallet.menu.WalletEarningViewModel;

public final class WalletEarningBinding extends WalletEarningBaseBinding implements
				PositionClickListener.Callback {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Slots 8 to 10 of the 11-slot binding array come from these ids; the other slots come from
	 * binding tags.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.activitytab_earningtab_layout_balance, 8);
		VIEW_IDS.put(R.id.activitytab_earningtab_text_date, 9);
		VIEW_IDS.put(R.id.activitytab_image_icon, 10);
	}

	// views
	private final android.widget.ScrollView mboundView0;
	private final android.widget.ProgressBar mboundView3;
	private final android.widget.LinearLayout mboundView4;
	private final kudo.mobile.app.ui.KudoTextView textValue;
	private final android.widget.ProgressBar mboundView7;
	// listeners
	private final android.view.View.OnClickListener mCallback2;
	private final android.view.View.OnClickListener mCallback1;
	// bit flags of the bindings that still have to be executed
	private long mDirtyFlags = -1L;

	public WalletEarningBinding(final android.databinding.DataBindingComponent bindingComponent,
			final View root) {
		// The 11 here must exceed every slot index used in VIEW_IDS and in the casts below, the
		// highest being 10.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
	}

	private WalletEarningBinding(final android.databinding.DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		super(bindingComponent, root,
				// 0
				(android.widget.ImageView) bindings[10],
				// 1
				(android.widget.LinearLayout) bindings[8],
				// 2
				(android.widget.LinearLayout) bindings[6],
				// 3
				(android.widget.LinearLayout) bindings[2],
				// 4
				(kudo.mobile.app.ui.KudoTextView) bindings[1],
				// 5
				(kudo.mobile.app.ui.KudoTextView) bindings[9]);
		// initialize views
		this.rewardLayout.setTag(null);
		this.footerLayout.setTag(null);
		this.mboundView0 = (android.widget.ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (android.widget.ProgressBar) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (android.widget.LinearLayout) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView7 = (android.widget.ProgressBar) bindings[7];
		this.mboundView7.setTag(null);
		this.textValue = (kudo.mobile.app.ui.KudoTextView) bindings[5];
		this.textValue.setTag(null);
		this.titleView.setTag(null);
		// initialize listeners
		setRootTag(root);
		// The id tells onItemClick which layout was clicked: 2 is attached to rewardLayout and 1
		// to footerLayout.
		this.mCallback2 = new PositionClickListener(this, 2);
		this.mCallback1 = new PositionClickListener(this, 1);
		// invalidate
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Every mask in executeBindings contains 0x10, so this one bit refreshes every view
			// and attaches the listeners.
			this.mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object,
			final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		if (BR.balanceGroup == variableId) {
			setBalanceGroup((WalletEarningBalanceGroup) variable);
		} else if (BR.resource == variableId) {
			setResource((Resource) variable);
		} else if (BR.balanceAlt == variableId) {
			setBalance((WalletBalance) variable);
		} else if (BR.viewModel == variableId) {
			// Stored without a view update, because the view model is read only when a layout is
			// clicked.
			this.mViewModel = (WalletEarningViewModel) variable;
			synchronized (this) {
				this.mDirtyFlags |= 0x8L;
			}
			notifyPropertyChanged(BR.viewModel);
			super.requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setBalanceGroup(
			final kudo.mobile.app.wallet.entity.WalletEarningBalanceGroup BalanceGroup) {
		this.mBalanceGroup = BalanceGroup;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.balanceGroup);
		super.requestRebind();
	}

	@Override
	public void setResource(final kudo.mobile.app.rest.resource.Resource Resource) {
		this.mResource = Resource;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.resource);
		super.requestRebind();
	}

	@Override
	public void setBalance(final kudo.mobile.app.wallet.entity.WalletBalance Balance) {
		this.mBalance = Balance;
		synchronized (this) {
			this.mDirtyFlags |= 0x4L;
		}
		// Notifies balanceAlt, matching the id that setVariable uses for this setter.
		notifyPropertyChanged(BR.balanceAlt);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock means a setter called during this pass sets its bit again
			// and requests another rebind.
			mDirtyFlags = 0;
		}
		final WalletEarningBalanceGroup balanceGroup = mBalanceGroup;
		final Resource resource = mResource;
		double balanceGroupTotalBalance = 0.0d;
		boolean resourceStatusLoading = false;
		// With a null resource, all three status flags stay false.
		boolean resourceStatusError = false;
		final WalletBalance balance = mBalance;
		boolean resourceStatusSuccess = false;
		double balanceOldBalance = 0.0d;

		if ((dirtyFlags & 0x11L) != 0) {
			if (balanceGroup != null) {
				// read BalanceGroup.totalBalance
				balanceGroupTotalBalance = balanceGroup.getTotalBalance();
			}
		}
		// Example: an ERROR status gives loading false, success false and error true, so the
		// reward and footer layouts get true while both progress bars, mboundView4 and titleView
		// get false.
		if ((dirtyFlags & 0x12L) != 0) {
			if (resource != null) {
				// read Resource.status
				final Status resourceStatus = resource.status;
				// read Resource.status == Status.LOADING
				resourceStatusLoading = (resourceStatus) == (Status.LOADING);
				// read Resource.status == Status.SUCCESS
				resourceStatusSuccess = (resourceStatus) == (Status.SUCCESS);
				// read Resource.status == Status.ERROR
				resourceStatusError = (resourceStatus) == (Status.ERROR);
			}
		}
		// A null balance leaves balanceOldBalance at 0.0, which is then formatted into textValue.
		if ((dirtyFlags & 0x14L) != 0) {
			if (balance != null) {
				// read Balance.balance
				balanceOldBalance = balance.getBalance();
			}
		}
		if ((dirtyFlags & 0x10L) != 0) {

			// Attached only on a full pass, because the listener objects never change.
			this.rewardLayout.setOnClickListener(this.mCallback2);
			this.footerLayout.setOnClickListener(this.mCallback1);
		}
		if ((dirtyFlags & 0x12L) != 0) {

			BindingAdapters.setVisibleGone(this.rewardLayout, resourceStatusError);
			BindingAdapters.setVisibleGone(this.footerLayout, resourceStatusError);
			BindingAdapters.setVisibleGone(this.mboundView3, resourceStatusLoading);
			BindingAdapters.setVisibleGone(this.mboundView4, resourceStatusSuccess);
			BindingAdapters.setVisibleGone(this.mboundView7, resourceStatusLoading);
			// titleView has two inputs: its visibility follows the success flag under mask 0x12,
			// and its text follows the group's total balance under mask 0x11.
			BindingAdapters.setVisibleGone(this.titleView, resourceStatusSuccess);
		}
		if ((dirtyFlags & 0x14L) != 0) {

			BindingAdapters.setFormattedPrice(this.textValue, balanceOldBalance);
		}
		// A null balance group is formatted as 0.0.
		if ((dirtyFlags & 0x11L) != 0) {

			BindingAdapters.setFormattedPrice(this.titleView, balanceGroupTotalBalance);
		}
	}
	// Listener Stub Implementations

	@Override
	public void onItemClick(final int callbackArg_0) {
		// Both known ids make the same call, and any other id does nothing.
		switch (callbackArg_0) {
			case 2: {
				// viewModel
				final WalletEarningViewModel viewModel = mViewModel;
				// viewModel != null
				final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



				// A click on the reward layout before a view model is set is ignored.
				if (viewModelJavaLangObjectNull) {



					viewModel.reloadEarningBalance();
				}
				break;
			}
			case 1: {
				// viewModel
				final WalletEarningViewModel viewModel = mViewModel;
				// viewModel != null
				final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



				// The same null check applies to clicks on the footer layout.
				if (viewModelJavaLangObjectNull) {



					viewModel.reloadEarningBalance();
				}
				break;
			}
		}
	}
}
