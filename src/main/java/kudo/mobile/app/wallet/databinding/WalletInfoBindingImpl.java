/*
 * Binds an OvoTransactionEntity to a wallet info row. amountInWords goes to the title, the
 * reference goes through BindingAdapters.setReferenceText into the subtitle, and transactionType
 * goes to the amount view. Setting the entity or calling invalidateAll marks a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock and writes the three
 * texts together, while the inherited container is located by id and gets no data.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.OvoTransactionEntity;
import kudo.mobile.app.wallet.R;

public final class WalletInfoBindingImpl extends WalletInfoBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the inner container is found by id, into slot 4. The root layout (slot 0) and the
        // three texts (slots 1 to 3) come from binding tags, filling the five slots given to
        // mapBindings.
        sViewsWithIds.put(R.id.infoContainer, 4);
    }
    // views
    private final android.widget.RelativeLayout container4;

    public WalletInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: amount is slot 1, title is slot 2 and
        // subtitle is slot 3.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[4]
            , (kudo.mobile.app.ui.KudoTextView) bindings[2]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
            , (kudo.mobile.app.ui.KudoTextView) bindings[1]
            );
        this.container4 = (android.widget.RelativeLayout) bindings[0];
        this.container4.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.amount.setTag(null);
        setRootTag(root);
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
        // Other variable ids return false, and a value that is not an OvoTransactionEntity under
        // the item id fails the cast.
        if (kudo.mobile.app.wallet.WalletConstants.item == variableId) {
            setBankInfo((OvoTransactionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBankInfo(OvoTransactionEntity bankInfo) {
        this.bankInfo = bankInfo;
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
        java.lang.String bankInfoAmountInWords = null;
        java.lang.String bankInfoReference = null;
        java.lang.String bankInfoTransactionType = null;
        kudo.mobile.app.wallet.OvoTransactionEntity bankInfo = this.bankInfo;

        if ((dirtyFlags & 0x3L) != 0) {

            // When bankInfo is null, all three strings stay null and are still passed on,
            // including a null to setReferenceText.
            if (bankInfo != null) {
                // read bankInfo.amountInWords
                bankInfoAmountInWords = bankInfo.getAmountInWords();
                // read bankInfo.reference
                bankInfoReference = bankInfo.getReference();
                // read bankInfo.transactionType
                bankInfoTransactionType = bankInfo.getTransactionType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, bankInfoAmountInWords);
            // Unlike the other two views, the subtitle is set through the app's own
            // BindingAdapters.setReferenceText, so that method decides how the reference is
            // handled.
            kudo.mobile.app.wallet.adapter.BindingAdapters.setReferenceText(this.subtitle, bankInfoReference);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amount, bankInfoTransactionType);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
