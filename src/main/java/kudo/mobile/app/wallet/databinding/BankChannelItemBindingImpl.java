/*
 * Binds one BankChannel to its row: the name and description go into the two texts, and the
 * selected flag sets the arrow's rotation and the nested channel list's visibility. Setting the
 * channel or invalidating sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock and writes the views. Construction maps the
 * inflated tree into eight slots, clears binding tags and invalidates once, so the first pass
 * always writes every view.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.entity.BankChannel;

public final class BankChannelItemBindingImpl extends BankChannelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with these ids have no expressions but are still needed as fields, so they get the
        // fixed slots 5 to 7. The bound views at slots 1 to 4 and the root at slot 0 are cast in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WalletResources.WalletIds.bank_channel_main_layout, 5);
        sViewsWithIds.put(WalletResources.WalletIds.bank_channel_bank_layout, 6);
        sViewsWithIds.put(WalletResources.WalletIds.bank_channel_divider, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 means the channel changed and bit 0x2 means everything is invalid. The start value
     * -1 has all bits set.
     */
    private long mDirtyFlags = -1L;

    public BankChannelItemBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BankChannelItemBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1],
                (LinearLayout) bindings[6], (RelativeLayout) bindings[5],
                (RecyclerView) bindings[4], (KudoTextView) bindings[3],
                (KudoTextView) bindings[2], (View) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared after mapping, so these views keep no leftover binding tag.
        this.rootLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.channelList.setTag(null);
        this.description.setTag(null);
        this.bankName.setTag(null);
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
        // Only the item variable id is accepted; any other id returns false, so the caller knows
        // the value was not taken.
        if (WalletConstants.item == variableId) {
            setBankChannel((BankChannel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBankChannel(final BankChannel bankChannel) {
        super.bankChannel = bankChannel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(WalletConstants.item);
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

        BankChannel bankChannel = this.bankChannel;

        String bankChannelBankDescription = null;
        boolean bankChannelSelected = false;
        String bankChannelBankName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null channel leaves both texts null and selected false. The row then shows the
            // collapsed state: arrow at 90 degrees and false passed for the list.
            if (bankChannel != null) {
                bankChannelBankDescription = bankChannel.getBankDescription();
                bankChannelBankName = bankChannel.getBankName();
                bankChannelSelected = bankChannel.getSelected();
            }

        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a selected channel rotates the arrow to 270 degrees, and an unselected one
            // to 90.
            this.arrowIcon.setRotation(bankChannelSelected ? 270.0F : 90.0F);
            BindingAdapters.setVisibleGone(this.channelList, bankChannelSelected);
            this.description.setText(bankChannelBankDescription);
            TextViewBindingAdapter.setText(this.bankName, bankChannelBankName);
        }
    }
}
