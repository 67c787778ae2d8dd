/*
 * Binds a PaymentMethodOptionEntity to an option layout and puts only the entity's payment name
 * into the name text. The card, images, texts, progress bar and buttons are handed to the base
 * class as plain view references and get no values from this class. The setter and invalidateAll
 * mark dirty bits and request a rebind. executeBindings then consumes those bits under the lock.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity;

public final class PaymentMethodOptionBindingImpl extends PaymentMethodOptionBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight views are found by id into slots 2 to 9. Slot 0 (the container) and slot 1 (the
        // name) come from binding tags, which together make the ten slots passed to mapBindings.
        sViewsWithIds.put(R.id.optionCard, 2);
        sViewsWithIds.put(R.id.optionImage, 3);
        sViewsWithIds.put(R.id.optionText, 4);
        sViewsWithIds.put(R.id.optionProgress, 5);
        sViewsWithIds.put(R.id.optionExtraText, 6);
        sViewsWithIds.put(R.id.optionButton, 7);
        sViewsWithIds.put(R.id.optionSecondaryButton, 8);
        sViewsWithIds.put(R.id.optionSecondaryImage, 9);
    }
    // views
    private final kudo.mobile.app.ui.KudoTextView name;

    public PaymentMethodOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PaymentMethodOptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order here is not the slot order. The buttons from slots 7 and 8 come first
        // and the container from slot 0 is fifth, so each index must match the parameter it feeds.
        super(bindingComponent, root
            , (kudo.mobile.app.ui.KudoButton) bindings[7]
            , (kudo.mobile.app.ui.KudoButton) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (kudo.mobile.app.ui.KudoTextView) bindings[4]
            , (kudo.mobile.app.ui.KudoTextView) bindings[6]
            );
        // Only the container and the name, the two views not located by id, have their tags
        // cleared.
        this.optionContainer.setTag(null);
        this.name = (kudo.mobile.app.ui.KudoTextView) bindings[1];
        this.name.setTag(null);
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
        // The entity is accepted only under the item id. Any other id returns false without
        // changing state.
        if (kudo.mobile.app.wallet.WalletConstants.item == variableId) {
            setPaymentMethodOption((PaymentMethodOptionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentMethodOption(PaymentMethodOptionEntity paymentMethodOption) {
        this.paymentMethodOption = paymentMethodOption;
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
        java.lang.String paymentMethodOptionPaymentName = null;
        kudo.mobile.app.wallet.entity.PaymentMethodOptionEntity paymentMethodOption = this.paymentMethodOption;

        // Either flag bit triggers the read: 0x1 comes from the setter and 0x2 from invalidateAll.
        // With a null entity, the name text receives null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (paymentMethodOption != null) {
                // read paymentMethodOption.paymentName
                paymentMethodOptionPaymentName = paymentMethodOption.getPaymentName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, paymentMethodOptionPaymentName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentMethodOption
        flag 1 (0x2L): null
    flag mapping end*/
}
