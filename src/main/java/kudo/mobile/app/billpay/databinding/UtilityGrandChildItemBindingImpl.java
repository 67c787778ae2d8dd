/*
 * Binds a single utility row so its title shows the bound item's name. setItem stores the item,
 * sets bit 0x1 and requests a rebind, and executeBindings then writes the name into titleText. The
 * icon view is exposed but no image is bound to it.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources.BillpayViewIds;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.ui.KudoTextView;

public final class UtilityGrandChildItemBindingImpl extends UtilityGrandChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is mapped by id, to slot 2. The title in slot 1 is found through its
        // binding tag, which the constructor clears.
        sViewsWithIds.put(BillpayViewIds.iconImage, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1;
    public UtilityGrandChildItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indexes 0 to 2: the root LinearLayout, the title and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UtilityGrandChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (KudoTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit, and 0x1 marks an item change. Both are part of
                // mask 0x3 in executeBindings.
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
        if (BillpayBindingIds.item == variableId) {
            setItem((ItemUtilityGrandChild) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable ItemUtilityGrandChild Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is set under the same lock executeBindings uses to read and clear the flags,
            // so no item change is missed between passes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BillpayBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;

        ItemUtilityGrandChild item = mItem;

        // Either bit triggers the read. A null item leaves itemName null, which clears the title
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemName);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
