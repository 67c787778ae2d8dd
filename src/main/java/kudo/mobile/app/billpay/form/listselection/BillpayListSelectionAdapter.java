/*
 * Binds each utility item held by a FilterableListAdapter into a list row, loads the item's image
 * into the row icon and sends taps on the title text to the listener. Rows are inflated from the
 * listSelectionItem layout through data binding.
 */
package kudo.mobile.app.billpay.form.listselection;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.databinding.UtilityGrandChildItemBinding;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.ui.FilterableListAdapter;
import kudo.mobile.app.common.util.ImageLoader;

public final class BillpayListSelectionAdapter extends FilterableListAdapter {

    private OnItemSelectedListener listener;

    /**
     * Both casts are unchecked, so the adapter must hold only ItemUtilityGrandChild items and rows
     * made by createBinding.
     */
    @Override
    protected final void bindItem(
            final ViewDataBinding binding, final Object item, final int position) {
        final UtilityGrandChildItemBinding childItemBinding =
                (UtilityGrandChildItemBinding) binding;

        final ItemUtilityGrandChild utilityGrandChild = (ItemUtilityGrandChild) item;
        childItemBinding.setItem(utilityGrandChild);

        ImageLoader.loadImageDefault(utilityGrandChild.getImage(), childItemBinding.iconImage);

        // A click handler is attached only to rows bound while a listener is set, so setListener
        // must be called before the list is shown.
        if (listener != null) {
            childItemBinding.titleText.setOnClickListener(
                    view -> onItemClick(utilityGrandChild, view));
        }
    }

    private void onItemClick(final ItemUtilityGrandChild utilityGrandChild, final View view) {
        listener.onItemSelected(utilityGrandChild);
    }

    public final void setListener(final OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected final ViewDataBinding createBinding(final ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                BillpayResources.BillpayLayoutIds.listSelectionItem, parent, false);
    }
}
