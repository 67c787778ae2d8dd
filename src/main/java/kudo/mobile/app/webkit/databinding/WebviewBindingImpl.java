/*
 * Concrete binding that takes the three child views out of an inflated layout and keeps a dirty
 * flag. It has no variables or expressions, so a rebind only clears that flag.
 */
package kudo.mobile.app.webkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.webkit.R;

public final class WebviewBindingImpl extends WebviewBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Starts at -1 so hasPendingBindings reports true even before the first invalidateAll; any
     * nonzero value means a rebind is due.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array: idMenu to 1 (cast to the WebView),
        // idToolbar to 2 (the overlay) and idProgress to 3 (the progress bar); slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.idMenu, 1);
        viewsWithIds.put(R.id.idToolbar, 2);
        viewsWithIds.put(R.id.idProgress, 3);
    }
    private final RelativeLayout rootLayout;

    public WebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array by walking the root view with viewsWithIds, then the
        // private constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private WebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ProgressBar) bindings[3]
            , (View) bindings[2]
            , (WebView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root layout's own tag is cleared, then the whole root is tagged so the data binding
        // runtime can find this binding from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only marks the state clean,
            // after which hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
