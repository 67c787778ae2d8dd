/*
 * Binds merchant status rows: each row is inflated through data binding, given its
 * MerchantSummary, and has taps on its root layout routed to the listener field. The listener must
 * be assigned before any row is tapped, because the click handler calls it without a null check.
 */
package kudo.mobile.sdk.grovo.features.status;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.binding.MerchantItemBinding;
import kudo.mobile.sdk.grovo.dialog.BindingListAdapter;
import kudo.mobile.sdk.grovo.entity.MerchantSummary;

public final class StatusItemBinder extends BindingListAdapter {

    /**
     * Read when a row is clicked, not when it is bound, so replacing it also affects rows already
     * on screen.
     */
    ItemClickListener listener;

    @Override
    protected final ViewDataBinding createBinding(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the row to the parent to the caller.
        return DataBindingUtil.inflate(layoutInflater, AppResources.AppLayouts.item_merchant_status, parent, false);
    }

    @Override
    protected final void bindItem(ViewDataBinding binding, Object item) {
        // Both casts assume merchant item bindings and MerchantSummary items; any other type
        // throws ClassCastException here.
        MerchantItemBinding merchantItemBinding = (MerchantItemBinding) binding;
        MerchantSummary summary = (MerchantSummary) item;

        merchantItemBinding.setMerchantItem(summary);
        merchantItemBinding.mRootLayout.setOnClickListener(onItemClicked(summary));
    }

    private View.OnClickListener onItemClicked(MerchantSummary summary) {
        return view -> listener.onItemClick(summary);
    }

}
