/*
 * Binds a FundHistoryEntity into a list row of five texts: type, total, formatted date, a
 * reference prefixed with '#', and the payment reference. Every view here is a bound one, so no id
 * lookup table is needed, and the views are kept as private fields rather than exposed by the
 * base. Setters only set a dirty bit and request a rebind. executeBindings takes the bits under
 * the lock and rewrites all five texts when any bit is set.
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

import java.util.Date;

import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;

public final class FundHistoryItemBindingImpl extends FundHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With a null id table, all six slots, root included, are found through binding tags and
        // none by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final KudoTextView detailType;
    @NonNull
    private final KudoTextView total;
    @NonNull
    private final KudoTextView date;
    @NonNull
    private final KudoTextView reference;
    @NonNull
    private final KudoTextView paymentReference;
    /**
     * Bit 0x1 marks a new entity and 0x2 a full invalidation. The start value -1 has all bits set.
     */
    private long mDirtyFlags = -1L;

    public FundHistoryItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FundHistoryItemBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root);
        // Slots 1 to 5 map in order to type, total, date, reference and payment reference. Each
        // tag is cleared once its view is captured.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailType = (KudoTextView) bindings[1];
        this.detailType.setTag(null);
        this.total = (KudoTextView) bindings[2];
        this.total.setTag(null);
        this.date = (KudoTextView) bindings[3];
        this.date.setTag(null);
        this.reference = (KudoTextView) bindings[4];
        this.reference.setTag(null);
        this.paymentReference = (KudoTextView) bindings[5];
        this.paymentReference.setTag(null);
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
        // Only the fundHistory id is taken; other ids return false.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kudo.mobile.app.wallet.entity.FundHistoryEntity fundHistory = this.fundHistory;
        String tableDetailFundHistoryType = null;
        Date tableDetailFundHistoryDate = null;
        String tableDetailFundHistoryReference = null;
        String tableDetailFundHistoryTotal = null;
        String tableDetailFundHistoryPaymentReference = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves all five values null.
            if (fundHistory != null) {
                tableDetailFundHistoryDate = fundHistory.getDate();
                tableDetailFundHistoryPaymentReference = fundHistory.getPaymentReference();
                tableDetailFundHistoryReference = fundHistory.getReference();
                tableDetailFundHistoryType = fundHistory.getDetailType();
                tableDetailFundHistoryTotal = fundHistory.getTotal();
            }

        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.detailType, tableDetailFundHistoryType);
            TextViewBindingAdapter.setText(this.total, tableDetailFundHistoryTotal);
            // Reads fund_history_date_format, a different string resource from the one the detail
            // binding uses.
            this.date.setText(CommonFormatUtils.formatDate(this.date.getContext(), tableDetailFundHistoryDate,
                    this.date.getContext().getString(WalletResources.WalletStrings.fund_history_date_format)));
            // String.valueOf turns the reference into text before the '#' is prefixed; a reference
            // of 1024 reads #1024.
            this.reference.setText("#".concat(String.valueOf(tableDetailFundHistoryReference)));
            TextViewBindingAdapter.setText(this.paymentReference, tableDetailFundHistoryPaymentReference);
        }
    }
}
