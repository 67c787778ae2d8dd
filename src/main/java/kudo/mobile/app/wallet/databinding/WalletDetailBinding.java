/*
 * Binds the wallet detail layout to a balance, a request resource and a view model. Setters store
 * the value, set a dirty bit (0x1 balance, 0x2 resource, 0x4 view model) and request a rebind.
 * executeBindings takes and clears the bits, formats the balance into titleView, and shows or
 * hides the progress bar from the resource status. A full pass (0x8) also attaches the error
 * view's click listener, and a click there comes back through onItemClick, which asks the view
 * model to reload.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.ui.click.PositionClickListener;
import kudo.mobile.app.wallet.detail.WalletDetailViewModel;
import kudo.mobile.app.wallet.entity.WalletBalance;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

public final class WalletDetailBinding extends WalletDetailBaseBinding2 implements
				PositionClickListener.Callback {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.activitytab_balancedetail_layout_header, 4);
		VIEW_IDS.put(R.id.activitytab_balancedetail_text_value, 5);
		VIEW_IDS.put(R.id.activitytab_balancedetail_layout_loading, 6);
		VIEW_IDS.put(R.id.activitytab_balancedetail_text_subtitle, 7);
		VIEW_IDS.put(R.id.activitytab_balancedetail_text_label, 8);
		VIEW_IDS.put(R.id.activitytab_balancedetail_button_action, 9);
		VIEW_IDS.put(R.id.activitytab_balancedetail_recycler_transaction, 10);
	}

	// views
	private final android.widget.ScrollView mboundView0;
	private final android.widget.ProgressBar mboundView3;
	// listeners
	private final android.view.View.OnClickListener mCallback1;
	// bit flags of the bindings that still have to be executed
	private long mDirtyFlags = -1L;

	public WalletDetailBinding(final android.databinding.DataBindingComponent bindingComponent,
			final View root) {
		// mapBindings fills 11 slots; slots 4 to 10 come from VIEW_IDS and the rest from binding
		// tags, and the casts below depend on that slot order.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
	}

	private WalletDetailBinding(final android.databinding.DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		super(bindingComponent, root,
				// 0
				(kudo.mobile.app.ui.KudoButton) bindings[9],
				// 1
				(android.widget.LinearLayout) bindings[2],
				// 2
				(android.widget.LinearLayout) bindings[6],
				// 3
				(android.widget.RelativeLayout) bindings[4],
				// 4
				(android.support.v7.widget.RecyclerView) bindings[10],
				// 5
				(kudo.mobile.app.ui.KudoTextView) bindings[1],
				// 6
				(kudo.mobile.app.ui.KudoTextView) bindings[5],
				// 7
				(kudo.mobile.app.ui.KudoTextView) bindings[8],
				// 8
				(kudo.mobile.app.ui.KudoTextView) bindings[7]);
		// initialize views
		this.errorView.setTag(null);
		this.mboundView0 = (android.widget.ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (android.widget.ProgressBar) bindings[3];
		this.mboundView3.setTag(null);
		this.titleView.setTag(null);
		// initialize listeners
		setRootTag(root);
		// Id 1 is passed back to onItemClick, which does not switch on it because the error view
		// is the only clickable view.
		this.mCallback1 = new PositionClickListener(this, 1);
		// invalidate
		invalidateAll();
	}

	/**
	 * Setting only the full-pass bit 0x8 is enough, because both masks in executeBindings, 0x9 and
	 * 0xa, contain it.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x8L;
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
		if (BR.balance == variableId) {
			setBalance((WalletBalance) variable);
		} else if (BR.resource == variableId) {
			setResource((Resource) variable);
		} else if (BR.viewModel == variableId) {
			// The view model is read only when the error view is clicked, so storing it needs no
			// view update.
			this.mViewModel = (WalletDetailViewModel) variable;
			synchronized (this) {
				this.mDirtyFlags |= 0x4L;
			}
			notifyPropertyChanged(BR.viewModel);
			super.requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setBalance(final kudo.mobile.app.wallet.entity.WalletBalance Balance) {
		this.mBalance = Balance;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.balance);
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
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing the bits inside the lock means a setter called during this pass marks its
			// bit again and triggers another rebind.
			mDirtyFlags = 0;
		}
		final WalletBalance balance = mBalance;
		final Resource resource = mResource;
		double balanceOldBalance = 0.0d;
		boolean resourceStatusLoading = false;

		// Example: setResource alone leaves the flags at 0x2; 0x2 & 0x9 is zero, so titleView
		// keeps its text, while 0x2 & 0xa is non-zero, so the progress bar is updated.
		if ((dirtyFlags & 0x9L) != 0) {
			if (balance != null) {
				// read Balance.balance
				balanceOldBalance = balance.getBalance();
			}
		}
		if ((dirtyFlags & 0xaL) != 0) {
			// A null resource, or any status other than LOADING, leaves the loading flag false.
			if (resource != null) {
				// read Resource.status
				final Status resourceStatus = resource.status;
				// read Resource.status == Status.LOADING
				resourceStatusLoading = (resourceStatus) == (Status.LOADING);
			}
		}
		if ((dirtyFlags & 0x8L) != 0) {

			// Attached only on a full pass because the listener object never changes.
			this.errorView.setOnClickListener(this.mCallback1);
		}
		if ((dirtyFlags & 0xaL) != 0) {

			BindingAdapters.setVisibleInvisible(this.mboundView3, resourceStatusLoading);
		}
		if ((dirtyFlags & 0x9L) != 0) {

			// A null balance is formatted as 0.0.
			BindingAdapters.setFormattedPrice(this.titleView,
					balanceOldBalance);
		}
	}
	// Listener Stub Implementations

	@Override
	public void onItemClick(final int callbackArg_0) {
		// viewModel
		final WalletDetailViewModel viewModel = mViewModel;
		// viewModel != null
		final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



		// A click that arrives before setVariable supplies a view model does nothing.
		if (viewModelJavaLangObjectNull) {



			viewModel.reload();
		}
	}
}
