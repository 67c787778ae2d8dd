/*
 * Finds the four views of the web view layout, passes the progress bar, overlay and web view to
 * the parent and keeps the root locally. Nothing is bound, so rebinding only sets and clears one
 * dirty bit, and setVariable accepts any id without storing it.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.wallet.R;

public final class WebViewLoadingBindingImpl extends WebViewLoadingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the constructor's casts: 1 is the WebView, 2 the overlay, 3
    // the ProgressBar. Slot 0 is the root.
    sViewsWithIds.put(R.id.webView, 1);
    sViewsWithIds.put(R.id.overlay, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
  }

  // views
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public WebViewLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebViewLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes the views in the order progress bar, overlay, web view, which reads the
    // slots as 3, 2, 1.
    super(bindingComponent, root, (android.widget.ProgressBar) bindings[3],
        (android.view.View) bindings[2], (android.webkit.WebView) bindings[1]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; resetting the flag is what makes hasPendingBindings return false
    // afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
