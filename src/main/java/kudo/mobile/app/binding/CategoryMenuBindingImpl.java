/*
 * Drives the root MultiStateView from a Resource. Setting the category marks it dirty and requests
 * a rebind. executeBindings then passes the root view and the current Resource to
 * ViewStatusBindings.setViewStatus. The RecyclerView is only exposed and is never bound here.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.product.online.category.ViewStatusBindings;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.MultiStateView;

public final class CategoryMenuBindingImpl extends CategoryMenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final MultiStateView mboundView0;
    /**
     * Bit 1 marks a new category and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_menu_rv, 1);
    }

    public CategoryMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        // Slot 0 is the root, and this cast requires the layout's root element to be a
        // MultiStateView.
        this.mboundView0 = (MultiStateView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        // Any other id is refused with false, which tells the caller this layout has no such
        // variable.
        if (2 == variableId) {
            setCategory((Resource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCategory(Resource Category) {
        this.category = Category;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Resource category = this.category;
        // The mask 3 covers both bits, so either a new category or invalidateAll reapplies the
        // status. Worked: setCategory after the first pass leaves flags 1, and 1 & 3 is 1, so
        // setViewStatus runs with the new Resource, even if that Resource is null.
        if ((dirtyFlags & 3) != 0) {
            ViewStatusBindings.setViewStatus(this.mboundView0, category);
        }
    }
}
