/*
 * Binds a layout with only a root LinearLayout and no variables. It locates that view, clears its
 * tag, and runs a bind pass that only resets the dirty flags. It extends ViewBaseBinding, which
 * gives ViewDataBinding a local field count of 0.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class RootLayoutBinding extends ViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray mViewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * 1 means a bind pass is pending. executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    public RootLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root is the only located view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, mIncludes, mViewsWithIds));
    }

    private RootLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so the pass only clears the pending flag, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
