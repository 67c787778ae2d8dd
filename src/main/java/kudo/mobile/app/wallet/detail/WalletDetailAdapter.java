/*
 * Binds WalletDetailItem objects into rows inflated from the wallet_detail_item layout, and
 * forwards a tapped row's item to the registered ItemClickListener.
 */
package kudo.mobile.app.wallet.detail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.databinding.WalletDetailItemBinding;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.WalletResources;

public final class WalletDetailAdapter extends BindingListAdapter {

    private ItemClickListener listener;

    /**
     * Both comparison hooks return false, so the base list adapter treats no two items as the same
     * or equal.
     */
    @Override
    protected final boolean areItemsSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    protected final boolean areContentsEqual(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    protected final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                WalletResources.WalletLayouts.wallet_detail_item,
                parent,
                false
        );
    }

    @Override
    protected final void bindItem(ViewDataBinding binding, Object item) {
        // The casts assume every binding comes from createBinding and every item is a
        // WalletDetailItem; anything else throws ClassCastException.
        WalletDetailItemBinding itemBinding = (WalletDetailItemBinding) binding;
        WalletDetailItem walletDetailItem = (WalletDetailItem) item;
        itemBinding.setItem(walletDetailItem);
        // The whole row container is the tap target, and the lambda captures this row's item.
        itemBinding.container.setOnClickListener(v -> onItemClicked(walletDetailItem, v));
    }

    private void onItemClicked(WalletDetailItem item, View v) {
        // Requires setItemClickListener to have been called before any tap; the activity does this
        // in onCreate.
        listener.onItemClick(item);
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(WalletDetailItem item);
    }
}
