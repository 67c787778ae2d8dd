/*
 * Binds wallet detail rows for a BindingListAdapter. createBinding inflates the wallet_detail_base
 * layout, and bindItem passes each item to that binding.
 */
package kudo.mobile.app.wallet.detail.ovo;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.databinding.WalletDetailBaseBinding;
import kudo.mobile.app.wallet.entity.WalletDetailItem;

public final class OvoDetailAdapter extends BindingListAdapter {

	@Override
	protected final void bindItem(ViewDataBinding binding, Object item) {
		// Both casts assume the binding came from createBinding and that every list item is a
		// WalletDetailItem; anything else throws ClassCastException.
		WalletDetailBaseBinding walletBinding = (WalletDetailBaseBinding) binding;
		walletBinding.setItem((WalletDetailItem) item);
	}

	@Override
	protected final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
		// viewType is not read, so every row uses the same layout. attachToRoot is false because
		// the list attaches the row view itself.
		WalletDetailBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
				WalletLayouts.wallet_detail_base, parent, false);
		return binding;
	}

	@Override
	protected final boolean areItemsSame(Object oldItem, Object newItem) {
		return false;
	}

	@Override
	protected final boolean areContentsEqual(Object oldItem, Object newItem) {
		return false;
	}
}
