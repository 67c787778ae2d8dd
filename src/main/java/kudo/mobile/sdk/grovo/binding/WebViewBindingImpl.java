/*
 * Resolves the web page layout's root, web view, overlay and progress bar into the parent's
 * fields; with no variables declared, a binding pass has nothing to update and only clears the
 * dirty flag.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.sdk.grovo.R;

public final class WebViewBindingImpl extends WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Only the three child views are found by id; index 0 is the root layout.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.loading_overlay, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public WebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 web view, 2 loading overlay, 3 progress bar; the parent
        // constructor takes them in reverse order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so the binding reports pending work from construction
                // until its first pass.
                mDirtyFlags = 0x1L;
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
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
