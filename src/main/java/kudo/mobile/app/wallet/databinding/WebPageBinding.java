/*
 * Binds a web page layout whose root RelativeLayout holds a web view, an anchor view and a
 * progress bar. The three are passed to WebBaseBinding in the order progress bar, anchor, web
 * view, which reverses their slots 3, 2, 1, and the dirty word is cleared without any view being
 * written.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public final class WebPageBinding extends WebBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Ids fill slots 1 to 3; slot 0 is the root RelativeLayout, found through its tag.
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.web_page_view, 1);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.web_page_anchor, 2);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.web_page_progress, 3);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Pending (-1) until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public WebPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the progress bar at slot 3 is the highest id slot, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    //CHECKSTYLE:OFF
    private WebPageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ProgressBar) bindings[3]
            , (View) bindings[2]
            , (android.webkit.WebView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's lookup tag is cleared, and setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //CHECKSTYLE:ON

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags ends the pass, so hasPendingBindings returns false until invalidateAll
        // runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
