/*
 * Binds a PaymentMethodListEntity to its layout by writing the entity's label into a text view;
 * the RecyclerView is exposed through the base class and gets no data here. Setting the entity or
 * calling invalidateAll marks a dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock before reading the label. The container and label views are private
 * because only this class writes to them.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;

public final class PaymentMethodListBindingImpl extends PaymentMethodListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the RecyclerView is located by id, into slot 2. The container (slot 0) and label
        // (slot 1) are found through binding tags, so the three-slot count passed to mapBindings
        // must stay in step with these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymentMethodList, 2);
    }
    // views
    private final android.widget.LinearLayout container;
    private final kudo.mobile.app.ui.KudoTextView label;

    public PaymentMethodListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentMethodListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers from the mapped views.
        this.container.setTag(null);
        this.label = (kudo.mobile.app.ui.KudoTextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Forces a first pass with flag 0x2, so the label is written even if no entity is ever
        // set.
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
        if (kudo.mobile.app.wallet.WalletConstants.item == variableId) {
            setPaymentMethodList((PaymentMethodListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentMethodList(PaymentMethodListEntity item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under the shared item id, the same id setVariable accepts.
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
        java.lang.String itemLabel = null;
        kudo.mobile.app.wallet.entity.PaymentMethodListEntity item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null entity leaves itemLabel null, and that null is still passed to the label
            // below.
            if (item != null) {
                // read item.label
                itemLabel = item.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
