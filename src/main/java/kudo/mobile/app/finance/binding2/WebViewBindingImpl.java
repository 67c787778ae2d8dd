/*
 * Wires the web view screen's button to a navigator. setHandler stores it and marks bit 0x1.
 * executeBindings snapshots and clears the bits under the lock, then hands the button a
 * ClickListener that forwards clicks to the navigator's openApplicationForm. The listener object
 * is created once and afterwards only retargeted.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.webview.FinanceWebViewNavigator;
import kudo.mobile.app.ui.KudoButton;

public final class WebViewBindingImpl extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slots 2 to 4 come from these ids; slot 1 (the button) and slot 0 (the root) are not
        // listed.
        viewIds.put(R.id.web_view, 2);
        viewIds.put(R.id.web_view_container, 3);
        viewIds.put(R.id.web_view_progress, 4);
    }

    private final RelativeLayout rootLayout;
    /**
     * Created on the first bind that has a non-null navigator and reused after that, so rebinding
     * swaps its target instead of allocating.
     */
    private ClickListener clickListener;
    private long dirtyFlags = -1;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoButton) bindings[1],
                (ProgressBar) bindings[4],
                (View) bindings[3],
                (WebView) bindings[2]);
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; 0x2 & 0x3 is nonzero, so the next pass resets the
            // button's listener.
            dirtyFlags = 0x2L;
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
        // Unknown ids return false and leave the binding unchanged.
        if (BR.model == variableId) {
            setHandler((FinanceWebViewNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(FinanceWebViewNavigator webViewModel) {
        this.webViewModel = webViewModel;
        synchronized (this) {
            // 0x1 falls inside the 0x3 mask, so the next pass rebuilds the listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FinanceWebViewNavigator webViewModel = this.webViewModel;
        ClickListener reloadListener = null;
        // With a null navigator, reloadListener stays null and the button's click listener is set
        // to null. With a navigator, the shared listener is pointed at it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (webViewModel != null) {
                // read webViewModel::reload
                reloadListener = (clickListener == null) ? (clickListener = new ClickListener()) : clickListener;
                // setWebViewModel returns the listener itself for a non-null value, and here it is
                // called only with one.
                reloadListener = reloadListener.setWebViewModel(webViewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(reloadListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * One instance serves whichever navigator was set last. Because setWebViewModel returns null
     * for a null value, the button is not handed a listener without a target.
     */
    public static final class ClickListener implements android.view.View.OnClickListener {
        private FinanceWebViewNavigator value;

        public ClickListener setWebViewModel(FinanceWebViewNavigator value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.openApplicationForm();
        }
    }
}
