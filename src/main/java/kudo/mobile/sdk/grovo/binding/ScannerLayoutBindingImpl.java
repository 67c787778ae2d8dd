/*
 * Binds a scanner overlay layout whose root frame holds a scanner view, a panel and a text view;
 * it resolves those views and hands them to the parent type, but binds no data. A listener passed
 * as viewModel is only stored, and each binding pass simply clears the dirty flags.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.sdk.grovo.BR;
import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public final class ScannerLayoutBindingImpl extends ScannerOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 are found by id; index 0 is the root frame.
        sViewsWithIds.put(R.id.scanner_view, 1);
        sViewsWithIds.put(R.id.scanner_panel, 2);
        sViewsWithIds.put(R.id.scanner_text, 3);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public ScannerLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root frame, 1 scanner view, 2 panel, 3 text; the parent constructor takes
        // them in panel, scanner, text order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScannerLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (kudo.mobile.sdk.grovo.ui.ScannerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag ever set, so hasPendingBindings is true from
                // construction until the first pass clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // stored without marking the binding dirty
            viewModel = (ClickListener) variable;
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
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
