/*
 * Binds a layout that places a list and a button inside a root ScrollView, passing the list and
 * the button to RecyclerBaseBinding. Its dirty word is set by invalidateAll and cleared by
 * executeBindings without any view being written.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public final class RecyclerScrollBinding extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The list takes slot 1 and the button slot 2; slot 0 is the root ScrollView, found through
     * its tag.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.recycler_scroll_list, 1);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.recycler_scroll_button, 2);
    }

    // views
    private final android.widget.ScrollView rootLayout;

    /**
     * Reads as pending (-1) until the constructor's invalidateAll sets 0x1; hasPendingBindings is
     * true for any nonzero value.
     */
    private long mDirtyFlags = -1L;

    public RecyclerScrollBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the highest id slot (2) plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    //CHECKSTYLE:OFF
    private RecyclerScrollBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // Clears the tag used to find the root before setRootTag links the root view to this
        // binding.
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
        // Zeroing the flags is all the pass does, so after the first pass hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
