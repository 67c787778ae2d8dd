/*
 * Concrete binding for the checkbox row. The constructor maps the inflated view tree into an
 * array, passes the checkbox and label to the base class, and schedules a rebind. The layout
 * declares no variables, so the dirty-flag bookkeeping only records whether the single
 * full-invalidation bit 0x1 is pending, and executeBindings just clears it.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.DssResources;

public final class CheckBoxItemBindingImpl extends CheckBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The checkbox lands in slot 1 and the label in slot 2 of the array that mapBindings
        // fills, after the root in slot 0, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(DssResources.ViewIds.itemCheckBox, 1);
        sViewsWithIds.put(DssResources.ViewIds.itemLabel, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starting at -1, with every bit set, makes hasPendingBindings report true until the
     * constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                   @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckBoxItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
                , (CheckBox) bindings[1]
                , (KudoTextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, and that pass clears the pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is reported as accepted, and nothing is stored, because this binding
        // holds no bindable values.
        final boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no local fields are observed.
        return false;
    }

}
