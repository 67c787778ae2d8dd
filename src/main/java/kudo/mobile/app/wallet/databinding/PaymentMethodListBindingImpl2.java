/*
 * Inflates the payment method choice screen into twelve slots and hands the eleven id-located
 * views to PaymentMethodChooseBinding, keeping the root ScrollView privately. It binds no
 * expressions: setVariable only stores the payment method item or the view model, and
 * executeBindings just clears the dirty flags, so this class writes nothing into the views.
 * invalidateAll still sets a bit and requests a rebind, so the binding reports pending work until
 * the first pass.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseViewModel;

public final class PaymentMethodListBindingImpl2 extends PaymentMethodChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 come from these ids in the order listed; slot 0 is the root.
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_title_text, 1);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_subtitle_text, 2);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_first_layout, 3);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_arrow_image, 4);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_content_layout, 5);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_first_list, 6);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_second_layout, 7);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_second_text, 8);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_third_layout, 9);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_third_text, 10);
        sViewsWithIds.put(WalletResources.WalletIds.payment_method_third_list, 11);
    }

    @NonNull
    private final ScrollView rootScroll;
    /**
     * Bit 0x4 marks a full invalidation and no other bit is set here. The start value -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodListBindingImpl2(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PaymentMethodListBindingImpl2(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // Views are passed in the base constructor's parameter order, which differs from slot
        // order: slot 4 first, then 5, 3, 7, 9, 6, 11, 2, 1, 8 and 10.
        super(bindingComponent, root, (ImageView) bindings[4],
                (LinearLayout) bindings[5], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[9], (RecyclerView) bindings[6], (RecyclerView) bindings[11],
                (KudoTextView) bindings[2], (KudoTextView) bindings[1], (KudoTextView) bindings[8],
                (KudoTextView) bindings[10]);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only the item and viewModel ids are accepted. Both are stored without marking anything
        // dirty or requesting a rebind.
        if (WalletConstants.item == variableId) {
            paymentMethodItem = (PaymentMethodListEntity) variable;
        } else if (WalletConstants.viewModel == variableId) {
            viewModel = (PaymentMethodChooseViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only resets the flags, so hasPendingBindings
        // turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
