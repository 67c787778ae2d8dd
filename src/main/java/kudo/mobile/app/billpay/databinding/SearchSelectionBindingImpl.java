/*
 * Wires the search-selection layout to its binding. It looks up the root, background and list
 * views and accepts a view model variable. The view model is never written to any view.
 * executeBindings only clears the dirty flags, so a rebind changes no view state.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources.BillpayViewIds;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionViewModel;

public final class SearchSelectionBindingImpl extends SearchSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both mapped views are found by id: the background goes to slot 1 and the list to slot 2,
        // with the root in slot 0.
        sViewsWithIds.put(BillpayViewIds.backgroundView, 1);
        sViewsWithIds.put(BillpayViewIds.recyclerView, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1;
    public SearchSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indexes 0 to 2, match the highest index read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding ever sets. hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BillpayBindingIds.viewModel == variableId) {
            // Stores the view model reference without setting a dirty bit or requesting a rebind.
            // Any other id returns false.
            mViewModel = (BillpayListSearchSelectionViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clears pending state so hasPendingBindings turns false. No view is read or written here.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
}
