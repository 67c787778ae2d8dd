/*
 * Concrete binding for the spinner field row. It maps the root, label and three spinners out of
 * the inflated tree and keeps the label text in step with the field item. Setting the item marks
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings reacts to either
 * bit by writing the item's label. The spinners receive no bound values here, and the action
 * listener is stored without any rebind.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener;

public final class SpinnerFieldBindingImpl extends SpinnerFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The spinners take slots 2 to 4, after the root at 0 and the label at 1, so mapBindings
        // needs 5 slots.
        sViewsWithIds.put(DssResources.ViewIds.firstSpinner, 2);
        sViewsWithIds.put(DssResources.ViewIds.secondSpinner, 3);
        sViewsWithIds.put(DssResources.ViewIds.thirdSpinner, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 keeps hasPendingBindings true until invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SpinnerFieldBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                   @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpinnerFieldBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatSpinner) bindings[2]
                , (AppCompatSpinner) bindings[3]
                , (AppCompatSpinner) bindings[4]
                , (KudoTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The label is the only child captured through its tag, so only its tag is cleared here.
        this.textView.setTag(null);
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
        // The item and actionListener ids route to the two setters. Any other id returns false, so
        // the caller can tell that it was not handled.
        if (BR.item == variableId) {
            setFieldItem((FieldItem) variable);
        } else if (BR.actionListener == variableId) {
            setViewModel((FieldActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFieldItem(@Nullable final FieldItem fieldItem) {
        this.fieldItem = fieldItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final FieldActionListener viewModel) {
        // Only the reference changes: no dirty bit is set and no rebind is requested, since
        // executeBindings never reads this value.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock lets a concurrent setFieldItem set fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        final FieldItem fieldItem = this.fieldItem;
        String fieldItemGetLabel = null;

        // Mask 0x5 is the item bit 0x1 or the full-invalidation bit 0x4. A null item leaves
        // fieldItemGetLabel null, and that null is what the label receives.
        if ((dirtyFlags & 0x5L) != 0) {
            if (fieldItem != null) {
                fieldItemGetLabel = fieldItem.getLabel();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, fieldItemGetLabel);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no local fields are observed.
        return false;
    }
}
