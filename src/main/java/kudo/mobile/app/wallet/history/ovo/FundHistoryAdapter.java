/*
 * Binds fund history entries to rows of one layout and passes footer taps to the listener the
 * activity assigns. getItemViewType compares each item's date with the item above and returns one
 * of two view types. createBinding fixes the content section's visibility from that type when the
 * row is inflated, so visibility follows the view type rather than being reset in bindItem.
 */
package kudo.mobile.app.wallet.history.ovo;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.util.DateUtils;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.FundHistoryDetailBinding;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;

public final class FundHistoryAdapter extends BindingListAdapter {

    /**
     * Assigned by the owning activity after construction; onItemClicked calls it without a check,
     * so it must be set before any footer is tapped.
     */
    OnFundHistoryClickListener listener;

    @Override
    protected void bindItem(ViewDataBinding binding, Object item) {
        final FundHistoryDetailBinding itemBinding = (FundHistoryDetailBinding) binding;
        final FundHistoryEntity fundHistoryEntity = (FundHistoryEntity) item;
        itemBinding.setFundHistory(fundHistoryEntity);
        // The lambda captures this row's entity, so a rebound row gets a listener for its new
        // item.
        itemBinding.footerLayout.setOnClickListener(v -> onItemClicked(fundHistoryEntity, v));

    }

    private void onItemClicked(FundHistoryEntity fundHistoryEntity, View v) {
        listener.onItemClick(fundHistoryEntity);
    }

    @Override
    public int getItemViewType(int position) {
        // items on the same day as the previous one hide the content layout
        if (items != null && position > 0
                && DateUtils.isSameDay(((FundHistoryEntity) items.get(position)).getDate(), ((FundHistoryEntity) items.get(position - 1)).getDate())) {
            // 99 marks a row on the same day as the row above and 999 a row that starts a new day;
            // position 0 and a null list give 999.
            return 99;
        }
        return 999;
    }

    @Override
    protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        FundHistoryDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                WalletResources.layout.fund_history_item, parent, false);
        // Visibility is set only here, not in bindItem, so it depends on the view type matching
        // the position.
        binding.contentLayout.setVisibility(viewType == 999 ? View.VISIBLE : View.GONE);
        return binding;
    }

    @Override
    protected boolean areItemsSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    protected boolean areContentsEqual(Object oldItem, Object newItem) {
        return false;
    }
}
