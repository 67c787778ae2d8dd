/*
 * Binds the layout for a sub-description with a nested list. Four views are mapped: the root by
 * tag, and the title, value and list by id. An OvoTopUpSubDescription can be stored as the item
 * variable. No expression writes to any view, so executeBindings only clears the dirty flags; the
 * title, value and list are reachable through the base class's public fields.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.entity.OvoTopUpSubDescription;

public final class OvoTopUpSubDescriptionListBinding extends OvoTopUpSubDescriptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // views with ids, mapped to their index in the bindings array
    static {
        // Slots 1 to 3 come by id; slot 0, the root, is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_description_title_text, 1);
        sViewsWithIds.put(R.id.sub_description_value_text, 2);
        sViewsWithIds.put(R.id.sub_description_list, 3);
    }
    private final LinearLayout rootLayout;

    public OvoTopUpSubDescriptionListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OvoTopUpSubDescriptionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoTextView) bindings[1], (RecyclerView) bindings[3], (KudoTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is untagged, as it is the one view located by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is the only bit this class sets.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // The entity is stored without setting a dirty bit or requesting a rebind; since
        // executeBindings writes no views, nothing shown by this binding changes with it.
        if (BR.item == variableId) {
            this.subDescription = (OvoTopUpSubDescription) variable;
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does, which also makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
