/*
 * Binds the deposit screen's views to a balance, a balance group, a cash balance, a request
 * resource and a view model. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose masks match: it formats amounts into text views and toggles visibility from the resource
 * status. Clicks on three layouts come back through PositionClickListener to onItemClick, which
 * reads the current view model when the click arrives. The constructor must create the listeners
 * before invalidateAll, because the full pass it schedules attaches them.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.ui.click.PositionClickListener;
import kudo.mobile.app.wallet.entity.WalletBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.menu.WalletDepositViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

/**
 * Dirty bits used here are 0x1 balance, 0x2 balance group, 0x4 resource, 0x8 view model, 0x10 cash
 * balance, and 0x20 for a full pass, which every mask in executeBindings also contains.
 */
public final class WalletDepositBinding2 extends WalletDepositBinding implements
				PositionClickListener.Callback {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Maps view ids to slots in the binding array for views found by id rather than by binding
	 * tag; slots 11 to 28 come from here, so every value must stay below the size passed to
	 * mapBindings.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.activitytab_deposit_layout_detail, 11);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_hint, 12);
		VIEW_IDS.put(R.id.activitytab_deposit_button_done, 13);
		VIEW_IDS.put(R.id.activitytab_deposit_progress_loading, 14);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_fee, 15);
		VIEW_IDS.put(R.id.activitytab_deposit_text_amount, 16);
		VIEW_IDS.put(R.id.activitytab_deposit_button_submit, 17);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_total, 18);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_bank, 19);
		VIEW_IDS.put(R.id.activitytab_deposit_text_balance, 20);
		VIEW_IDS.put(R.id.activitytab_deposit_image_logo, 21);
		VIEW_IDS.put(R.id.activitytab_deposit_button_cancel, 22);
		VIEW_IDS.put(R.id.activitytab_deposit_spinner_payment, 23);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_service, 24);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_amount, 25);
		VIEW_IDS.put(R.id.activitytab_deposit_text_fee, 26);
		VIEW_IDS.put(R.id.activitytab_deposit_layout_hint2, 27);
		VIEW_IDS.put(R.id.activitytab_image_icon, 28);
	}

	// views
	private final kudo.mobile.app.ui.KudoTextView mboundView8;
	private final android.widget.ProgressBar mboundView10;
	private final android.widget.ProgressBar mboundView3;
	private final android.view.View.OnClickListener mCallback3;
	private final android.widget.LinearLayout mboundView4;
	private final android.view.View.OnClickListener mCallback2;
	private final android.view.View.OnClickListener mCallback1;
	// bit flags of the bindings that still have to be executed
	private long mDirtyFlags = -1L;

	public WalletDepositBinding2(final android.databinding.DataBindingComponent bindingComponent,
			final View root) {
		// mapBindings fills an array of 29 view references (slots 0 to 28) from binding tags and
		// from VIEW_IDS; the private constructor then casts each slot to its view type.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_IDS));
	}

	private WalletDepositBinding2(final android.databinding.DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		// The argument order must match the parent constructor's parameters, and each slot must
		// hold a view of the cast type or construction fails with a ClassCastException.
		super(bindingComponent, root,
				// 0
				(kudo.mobile.app.ui.KudoButton) bindings[13],
				// 1
				(kudo.mobile.app.ui.KudoButton) bindings[17],
				// 2
				(kudo.mobile.app.ui.KudoButton) bindings[22],
				// 3
				(android.widget.ImageView) bindings[28],
				// 4
				(android.widget.ImageView) bindings[21],
				// 5
				(android.widget.LinearLayout) bindings[25],
				// 6
				(android.widget.LinearLayout) bindings[19],
				// 7
				(android.widget.LinearLayout) bindings[15],
				// 8
				(android.widget.LinearLayout) bindings[18],
				// 9
				(android.widget.LinearLayout) bindings[11],
				// 10
				(android.widget.LinearLayout) bindings[9],
				// 11
				(android.widget.LinearLayout) bindings[6],
				// 12
				(android.widget.LinearLayout) bindings[24],
				// 13
				(android.widget.LinearLayout) bindings[27],
				// 14
				(android.widget.LinearLayout) bindings[2],
				// 15
				(android.widget.ProgressBar) bindings[14],
				// 16
				(android.widget.ProgressBar) bindings[7],
				// 17
				(kudo.mobile.app.ui.KudoTextView) bindings[1],
				// 18
				(kudo.mobile.app.ui.KudoTextView) bindings[16],
				// 19
				(kudo.mobile.app.ui.KudoTextView) bindings[26],
				// 20
				(kudo.mobile.app.ui.KudoTextView) bindings[20],
				// 21
				(kudo.mobile.app.ui.KudoTextView) bindings[5],
				// 22
				(kudo.mobile.app.ui.KudoTextView) bindings[12],
				// 23
				(android.view.View) bindings[23],
				// 24
				(android.widget.ScrollView) bindings[0]);
		// initialize views
		this.layoutBalance.setTag(null);
		// Each tag is cleared after mapping, so the binding tag that mapBindings looked up does
		// not stay on the view.
		this.layoutBank.setTag(null);
		this.layoutNote.setTag(null);
		this.mboundView10 = (android.widget.ProgressBar) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView3 = (android.widget.ProgressBar) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (android.widget.LinearLayout) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView8 = (kudo.mobile.app.ui.KudoTextView) bindings[8];
		this.mboundView8.setTag(null);
		this.progressLoading.setTag(null);
		this.textTitle.setTag(null);
		this.textBalance.setTag(null);
		this.scrollContent.setTag(null);
		// initialize listeners
		setRootTag(root);
		// The number passed to PositionClickListener is the id that onItemClick switches on. The
		// listeners must exist before invalidateAll, because the full pass attaches them.
		this.mCallback3 = new PositionClickListener(this, 3);
		this.mCallback2 = new PositionClickListener(this, 2);
		this.mCallback1 = new PositionClickListener(this, 1);
		// invalidate
		invalidateAll();
	}

	/**
	 * Replaces any pending bits with only the full-pass bit 0x20; because every mask in
	 * executeBindings contains 0x20, the next pass refreshes every view and attaches the click
	 * listeners.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	/**
	 * Returns true while any dirty bit is still waiting for executeBindings, including a bit set
	 * only for the view model.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The parent is built with zero observed fields, so there is no field change to react to and
	 * false is always returned.
	 */
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object,
			final int fieldId) {
		return false;
	}

	/**
	 * Routes a variable by its BR id to the matching setter and returns false for an id this
	 * layout does not use, so the caller can tell the variable was ignored; a value of the wrong
	 * type for its id throws ClassCastException at the cast.
	 */
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		if (BR.balance == variableId) {
			setBalance((WalletBalance) variable);
		} else if (BR.balanceGroup == variableId) {
			setWalletBalanceGroup((WalletBalanceGroup) variable);
		} else if (BR.resource == variableId) {
			setResource((Resource) variable);
		} else if (BR.viewModel == variableId) {
			// The view model is read only in onItemClick, at click time, so storing it needs no
			// view update to take effect.
			this.viewModel = (WalletDepositViewModel) variable;
			synchronized (this) {
				this.mDirtyFlags |= 0x8L;
			}
			notifyPropertyChanged(BR.viewModel);
			super.requestRebind();
		} else if (BR.cashBalance == variableId) {
			setCashBalance((WalletBalance) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Bit 0x1 matches only the 0x21 mask in executeBindings, so the next pass recomputes just the
	 * mboundView8 amount.
	 */
	@Override
	public void setBalance(final kudo.mobile.app.wallet.entity.WalletBalance Balance) {
		this.balance = Balance;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.balance);
		super.requestRebind();
	}

	/**
	 * Bit 0x2 matches only the 0x22 mask, which reformats textTitle from the group's total
	 * balance.
	 */
	@Override
	public void setWalletBalanceGroup(
			final kudo.mobile.app.wallet.entity.WalletBalanceGroup WalletBalanceGroup) {
		this.walletBalanceGroup = WalletBalanceGroup;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.balanceGroup);
		super.requestRebind();
	}

	/**
	 * Bit 0x4 matches only the 0x24 mask, which recomputes the four status-driven visibilities.
	 */
	@Override
	public void setResource(final kudo.mobile.app.rest.resource.Resource Resource) {
		this.resource = Resource;
		synchronized (this) {
			this.mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.resource);
		super.requestRebind();
	}

	/**
	 * Bit 0x10 matches only the 0x30 mask, which reformats textBalance from this cash balance.
	 */
	@Override
	public void setCashBalance(final WalletBalance cashBalance) {
		this.cashBalance = cashBalance;
		synchronized (this) {
			mDirtyFlags |= 0x10l;
		}
		notifyPropertyChanged(BR.cashBalance);
		super.requestRebind();
	}



	@Override
	protected void executeBindings() {
		// The bits are copied and cleared under the same lock the setters use, so a setter running
		// during this pass sets fresh bits and requests another rebind instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Each variable is read once, so every check in this pass sees the same object even if a
		// setter replaces it meanwhile.
		final WalletBalance balance = this.balance;
		final WalletBalanceGroup walletBalanceGroup = this.walletBalanceGroup;
		final Resource resource = this.resource;
		final WalletBalance cashBalance = this.cashBalance;
		// These defaults are what the views get when a variable is null: a null balance is
		// formatted as 0.0, and a null resource leaves both status flags false.
		double balanceOldBalance = 0.0d;
		double walletBalanceGroupTotalBalance = 0.0d;
		boolean resourceStatusLoading = false;
		boolean resourceStatusSuccess = false;
		double cashBalanceOldBalance = 0.0d;

		// Example: after only setBalance the flags are 0x1; 0x1 & 0x21 is non-zero, so this read
		// and the mboundView8 update run, while 0x1 & 0x22, 0x24 and 0x30 are all zero, so those
		// views keep their current state.
		if ((dirtyFlags & 0x21L) != 0) {
			if (balance != null) {
				// read Balance.balance
				balanceOldBalance = balance.getBalance();
			}
		}
		if ((dirtyFlags & 0x22L) != 0) {
			if (walletBalanceGroup != null) {
				// read WalletBalanceGroup.totalBalance
				walletBalanceGroupTotalBalance = walletBalanceGroup.getTotalBalance();
			}
		}
		// Status is compared by identity with the enum constants, so any status other than LOADING
		// or SUCCESS leaves both flags false.
		if ((dirtyFlags & 0x24L) != 0) {
			if (resource != null) {
				// read Resource.status
				final Status resourceStatus = resource.status;
				// read Resource.status == Status.LOADING
				resourceStatusLoading = (resourceStatus) == (Status.LOADING);
				// read Resource.status == Status.SUCCESS
				resourceStatusSuccess = (resourceStatus) == (Status.SUCCESS);
			}
		}
		if ((dirtyFlags & 0x30L) != 0){
			if (cashBalance != null) {
				cashBalanceOldBalance = cashBalance.getBalance();
			}
		}
		// The listener objects never change, so they are attached only on a full pass.
		if ((dirtyFlags & 0x20L) != 0) {

			this.layoutBalance.setOnClickListener(this.mCallback3);
			this.layoutBank.setOnClickListener(this.mCallback2);
			this.layoutNote.setOnClickListener(this.mCallback1);
		}
		// A LOADING status passes true for the three progress views and false for mboundView4, and
		// a SUCCESS status does the reverse.
		if ((dirtyFlags & 0x24L) != 0) {

			BindingAdapters.setVisibleGone(this.mboundView10, resourceStatusLoading);
			BindingAdapters.setVisibleGone(this.mboundView3, resourceStatusLoading);
			BindingAdapters.setVisibleGone(this.mboundView4, resourceStatusSuccess);
			BindingAdapters.setVisibleGone(this.progressLoading,
					resourceStatusLoading);
		}
		if ((dirtyFlags & 0x21L) != 0) {

			BindingAdapters.setFormattedPrice(this.mboundView8, balanceOldBalance);
		}
		if ((dirtyFlags & 0x22L) != 0) {

			BindingAdapters.setFormattedPrice(this.textTitle,
					walletBalanceGroupTotalBalance);
		}
		// textBalance shows the cash balance, while the value given to setBalance goes to
		// mboundView8.
		if (( dirtyFlags & 0x30L) != 0) {
			BindingAdapters.setFormattedPrice(this.textBalance,
					cashBalanceOldBalance);
		}
	}

	/**
	 * The id comes from the PositionClickListener built in the constructor: 3 for layoutBalance, 2
	 * for layoutBank and 1 for layoutNote; any other id does nothing.
	 */
	@Override
	public void onItemClick(final int callbackArg_0) {
		switch (callbackArg_0) {
			case 3: {
				// viewModel
				final WalletDepositViewModel viewModel = this.viewModel;
				// viewModel != null
				final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



				// A click that arrives before a view model is set is ignored.
				if (viewModelJavaLangObjectNull) {



					viewModel.reloadBalance();
				}
				break;
			}
			// Reached from layoutBank; makes the same null-checked call as case 3.
			case 2: {
				// viewModel
				final WalletDepositViewModel viewModel = this.viewModel;
				// viewModel != null
				final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



				if (viewModelJavaLangObjectNull) {



					viewModel.reloadBalance();
				}
				break;
			}
			// Reached from layoutNote; makes the same null-checked call as case 3.
			case 1: {
				// viewModel
				final WalletDepositViewModel viewModel = this.viewModel;
				// viewModel != null
				final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



				if (viewModelJavaLangObjectNull) {



					viewModel.reloadBalance();
				}
				break;
			}
		}
	}
}
