/*
 * Binds a FundHistoryEntity into the detail view. Total and type go straight into their texts, the
 * date is formatted with a pattern read from string resources, and the reference goes through
 * BindingAdapters.setReferenceText. Changes reach the views in two steps: setFundHistory or
 * invalidateAll set a bit in mDirtyFlags and request a rebind, then executeBindings swaps the bits
 * out under the lock and writes every text when either bit is set. The constructor maps seven
 * slots and invalidates once, so the first pass always runs.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Date;

import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;

public final class FundHistoryDetailBindingImpl extends FundHistoryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content and footer layouts carry no expressions, so they are located by id into
        // slots 5 and 6.
        sViewsWithIds.put(WalletResources.WalletIds.fund_history_detail_content_layout, 5);
        sViewsWithIds.put(WalletResources.WalletIds.fund_history_detail_footer_layout, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 marks a new entity and 0x2 a full invalidation. The start value -1 sets all bits
     * until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public FundHistoryDetailBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FundHistoryDetailBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // Slot 3 is the total, 1 the date, 4 the reference and 2 the type, passed in the base
        // constructor's parameter order.
        super(bindingComponent, root, (KudoTextView) bindings[3],
                (KudoTextView) bindings[1], (RelativeLayout) bindings[5], (LinearLayout) bindings[6],
                (KudoTextView) bindings[4], (KudoTextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.total.setTag(null);
        this.date.setTag(null);
        this.reference.setTag(null);
        this.detailType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (WalletConstants.fundHistory == variableId) {
            setFundHistory((FundHistoryEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFundHistory(final FundHistoryEntity fundHistory) {
        super.fundHistory = fundHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(WalletConstants.fundHistory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together under the lock. A change made during this pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kudo.mobile.app.wallet.entity.FundHistoryEntity fundHistory = this.fundHistory;
        String tableDetailFundHistoryTotal = null;
        Date tableDetailFundHistoryDate = null;
        String tableDetailFundHistoryReference = null;
        String tableDetailFundHistoryType = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entity all four values stay null, so the texts are set from null values.
            if (fundHistory != null) {
                tableDetailFundHistoryDate = fundHistory.getDate();
                tableDetailFundHistoryReference = fundHistory.getReference();
                tableDetailFundHistoryType = fundHistory.getDetailType();
                tableDetailFundHistoryTotal = fundHistory.getTotal();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.total, tableDetailFundHistoryTotal);
            // The date pattern is looked up through the date view's own context on each pass.
            this.date.setText(CommonFormatUtils.formatDate(this.date.getContext(), tableDetailFundHistoryDate,
                    this.date.getContext().getString(WalletResources.WalletStrings.fund_history_detail_date_format)));
            BindingAdapters.setReferenceText(this.reference, tableDetailFundHistoryReference);
            TextViewBindingAdapter.setText(this.detailType, tableDetailFundHistoryType);
        }
    }
}
