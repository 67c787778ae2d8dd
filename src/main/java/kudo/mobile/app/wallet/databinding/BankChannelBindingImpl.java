/*
 * Binds a BankChannel to its layout by loading the channel's url into the logo image.
 * setBankChannel and invalidateAll set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock and, if any bit was set, pushes the url
 * to the view. The dirty flags are the only state the setters and the rebind pass share, so every
 * access to them is synchronized.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.entity.BankChannel;

public final class BankChannelBindingImpl extends BankChannelBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BankChannelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No view is located by id, so both slots of the two-slot array come from binding tags:
        // slot 0 is the card and slot 1 is the logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BankChannelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.support.v7.widget.CardView) bindings[0]
            , (kudo.mobile.app.ui.RatioImageView) bindings[1]
            );
        this.card.setTag(null);
        this.logo.setTag(null);
        setRootTag(root);
        // Setting flag 0x2 makes the first pass run even if no BankChannel is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item variable id is handled and any other id returns false. A value of another
        // type under that id fails the cast.
        if (kudo.mobile.app.wallet.WalletConstants.item == variableId) {
            setBankChannel((BankChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBankChannel(BankChannel bankChannel) {
        this.bankChannel = bankChannel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.app.wallet.WalletConstants.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.String bankChannelUrl = null;
        kudo.mobile.app.wallet.entity.BankChannel bankChannel = this.bankChannel;

        // The mask 0x3 covers both flags, a new channel (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            if (bankChannel != null) {
                // read bankChannel.url
                bankChannelUrl = bankChannel.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The loader is still called when the channel is null, in that case with a null url.
            kudo.mobile.app.common.util.ImageLoader.loadImageDefault(bankChannelUrl, this.logo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankChannel
        flag 1 (0x2L): null
    flag mapping end*/
}
