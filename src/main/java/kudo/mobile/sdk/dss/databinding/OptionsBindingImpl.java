/*
 * Concrete binding for a layout made of a relative-layout root, an inner linear layout, a divider,
 * two icon rows and a button, with no variables or expressions. Its only work is locating views.
 * mapBindings fills an eight-slot array, and the id table places the six id-carrying views into
 * slots 2 to 7. The constructor then casts them by position into the superclass and invalidates,
 * and each later pass just clears the dirty flag.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.dss.DssResources;

public final class OptionsBindingImpl extends OptionsBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    @NonNull private final RelativeLayout mboundView0;
    // layouts
    @NonNull private final LinearLayout mboundView1;
    /**
     * Starts at -1 so a pass is reported as pending before the first executeBindings;
     * invalidateAll sets 0x1, which executeBindings simply clears.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: 7 button, 2 divider,
        // 4 and 6 icons, 3 and 5 layouts.
        sViewsWithIds.put(DssResources.ViewIds.options_divider, 2);
        sViewsWithIds.put(DssResources.ViewIds.options_first_layout, 3);
        sViewsWithIds.put(DssResources.ViewIds.options_first_icon, 4);
        sViewsWithIds.put(DssResources.ViewIds.options_second_layout, 5);
        sViewsWithIds.put(DssResources.ViewIds.options_second_icon, 6);
        sViewsWithIds.put(DssResources.ViewIds.options_button, 7);
    }

    public OptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                                                 sViewsWithIds));
    }

    private OptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoButton) bindings[7], // button
              (View) bindings[2],
              (ImageView) bindings[4],
              (ImageView) bindings[6],
              (LinearLayout) bindings[3],
              (LinearLayout) bindings[5]);

        // Slots 0 and 1 are the root and the inner layout; they are kept only here and have their
        // tags cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
