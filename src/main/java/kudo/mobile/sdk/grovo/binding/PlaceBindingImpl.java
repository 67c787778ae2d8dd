/*
 * Binding for a place row that maps four slots, passing the icon and the two texts to the base
 * class and keeping the root layout itself. It accepts a Place under the ITEM id, but its rebind
 * pass writes to no view and only clears the dirty flags.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public final class PlaceBindingImpl extends PlaceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 3; slot 0, the root, is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ICON, 1);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.NAME_TEXT, 2);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ADDRESS_TEXT, 3);
    }
    // views
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public PlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ImageView) bindings[1]
            , (kudo.mobile.app.ui.KudoTextView) bindings[2]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it keeps hasPendingBindings true until the first
                // pass.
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
        if (kudo.mobile.sdk.grovo.BindingIds.ITEM == variableId) {
            // The place is stored without setting a dirty bit or requesting a rebind, and
            // executeBindings does not read it, so setting it alone changes no view.
            this.mPlace = (com.google.android.gms.location.places.Place) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false until
            // invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
