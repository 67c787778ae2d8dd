/*
 * Binds the train schedule layout, whose single mapped view is the root LinearLayout, and stores
 * the view model passed through setVariable. dirtyFlags records pending work under a lock on this.
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package kudo.mobile.app.train.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.train.BindingIds;
import kudo.mobile.app.train.schedule.TrainScheduleViewModel;

public final class TrainScheduleBinding extends TrainScheduleBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public TrainScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 1 view, the root, with no included layouts and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private TrainScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which DataBinderMapperImpl has already matched before it
        // called this constructor.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 1 (BindingIds.viewModel) is accepted, and any other id returns false; for id
            // 1, a value that is not a TrainScheduleViewModel throws ClassCastException.
            if (BindingIds.viewModel == variableId) {
                this.viewModel = (TrainScheduleViewModel) variable;
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
