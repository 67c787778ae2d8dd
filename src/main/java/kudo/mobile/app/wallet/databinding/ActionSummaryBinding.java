/*
 * Binds the action summary layout: the constructor collects the title, label, value, button and
 * note views into a six-slot array, hands five of them to the OvoOtpInformationBinding constructor
 * and keeps the root LinearLayout itself. A single dirty word tracks rebinding: invalidateAll
 * marks it, hasPendingBindings reports it and executeBindings clears it without writing to any
 * view.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public final class ActionSummaryBinding extends OvoOtpInformationBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Each view id is paired with its slot in the array returned by mapBindings; the slots run
     * from 1 to 5, and slot 0 is the root view, which the binding library finds by its tag
     * instead.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.action_summary_title, 1);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.action_summary_label, 2);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.action_summary_value, 3);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.action_summary_button, 4);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.action_summary_note, 5);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll replaces
     * it with the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActionSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 6 must be one more than the highest slot in viewIdMap so that the note view at
        // slot 5 has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    //CHECKSTYLE:OFF
    private ActionSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[4]
            , (kudo.mobile.app.ui.KudoTextView) bindings[5]
            , (kudo.mobile.app.ui.KudoTextView) bindings[2]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
            , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag that located the root is cleared, and setRootTag then ties the root view to this
        // binding object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //CHECKSTYLE:ON

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
