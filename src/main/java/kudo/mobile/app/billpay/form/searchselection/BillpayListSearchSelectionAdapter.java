/*
 * Renders the search screen's rows, binding each one with its item and the current query, and
 * sends taps on a row's name text to the listener. It remembers the last filter query: filter
 * stores it after the base filtering, and setItems resets it to empty. bindItem uses that query
 * for each row and to decide whether the first row shows the search-result group header.
 */
package kudo.mobile.app.billpay.form.searchselection;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.databinding.UtilityGroupItemBinding;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.ui.FilterableListAdapter;

public final class BillpayListSearchSelectionAdapter extends FilterableListAdapter {

    private OnItemSelectedListener listener;
    /**
     * Empty while the full list is shown; otherwise the string last passed to filter.
     */
    private String searchText;

    @Override
    protected final void bindItem(
            final ViewDataBinding binding, final Object item, final int position) {
        final UtilityGroupItemBinding utilityBinding = (UtilityGroupItemBinding) binding;

        final ItemUtilityGrandChild utilityGrandChild = (ItemUtilityGrandChild) item;
        utilityBinding.setItem(utilityGrandChild);
        utilityBinding.setQuery(searchText);
        if (listener != null) {
            utilityBinding.nameText.setOnClickListener(
                    view -> onItemClick(utilityGrandChild, view));
        }
        // Applies the bound item and query now instead of waiting for the next frame.
        utilityBinding.executePendingBindings();
        // Shows the group header on the first item while a search query is active
        if (!TextUtils.isEmpty(searchText) && position == 0) {
            utilityBinding.groupContainer.setVisibility(View.VISIBLE);
            utilityBinding.groupNameText.setText(utilityBinding.getRoot().getContext().getString(
                    BillpayResources.BillpayStringIds.searchResultGroupTitle));
        }
    }

    private void onItemClick(final ItemUtilityGrandChild utilityGrandChild, final View view) {
        listener.onItemSelected(utilityGrandChild);
    }

    @Override
    public final void setItems(final List items) {
        // Replacing the items leaves search mode, so the query is reset and rows bind with an
        // empty query.
        super.setItems(items);
        searchText = "";
    }

    @Override
    public final void filter(final String searchText) {
        // The stored query is what bindItem passes to each row and checks for the header.
        super.filter(searchText);
        this.searchText = searchText;
    }

    public final void setListener(final OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected final ViewDataBinding createBinding(final ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                BillpayResources.BillpayLayoutIds.searchSelectionItem, parent, false);
    }
}
