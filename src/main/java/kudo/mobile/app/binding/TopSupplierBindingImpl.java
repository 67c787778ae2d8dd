/*
 * Holds a top supplier section's views and stores an adapter and a listener without binding either
 * to the layout. setVariable and both setters only assign fields, so no dirty bit is set after
 * construction. The one rebind is the one invalidateAll requests, and executeBindings then only
 * clears the flags. Callers reach the stored adapter through getCategory.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.product.online.category.TopSupplierAdapter;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoTextView;

public final class TopSupplierBindingImpl extends TopSupplierBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Only invalidateAll sets a bit here, the value 4. The initial -1 marks everything until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_top_supplier, 1);
        // Slot 1 is the title and slot 2 the list. Slot 0, the root LinearLayout, is found by tag
        // and has its tag cleared in the constructor.
        sViewsWithIds.put(R.id.rv_list_top_supplier, 2);
    }

    public TopSupplierBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopSupplierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (KudoTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 11 sets the listener and id 45 the adapter, both as plain assignments; any other id
        // returns false.
        if (11 == variableId) {
            this.homepageItem = (HomePageActionListener) variable;
        } else if (45 == variableId) {
            this.category = (TopSupplierAdapter) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHomepageItem(HomePageActionListener HomepageItem) {
        this.homepageItem = HomepageItem;
    }

    @Override
    public final void setCategory(TopSupplierAdapter category) {
        this.category = category;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
