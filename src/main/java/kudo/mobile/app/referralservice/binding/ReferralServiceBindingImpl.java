/*
 * Concrete referral-screen binding that finds its views by resource id in the inflated layout and
 * hands them to the abstract parent. It binds no variables, so its dirty flag only records whether
 * the initial binding pass is still pending.
 */
package kudo.mobile.app.referralservice.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.referralservice.ReferralServiceResources;

public final class ReferralServiceBindingImpl extends ReferralServiceBinding {

  private static final IncludedLayouts includes = null;
  /**
   * Maps each view resource id to its slot in the bindings array; slot 0 is left for the root
   * layout.
   */
  private static final SparseIntArray viewsWithIds;
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ReferralServiceResources.IdRes.webViewId, 1);
    viewsWithIds.put(ReferralServiceResources.IdRes.progressId, 2);
    viewsWithIds.put(ReferralServiceResources.IdRes.toolbarId, 3);
  }

  public ReferralServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and returns 4 slots, one for the root and one for each id
    // mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private ReferralServiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (the progressId view) becomes progressBar, slot 3 (the toolbarId view) becomes
    // content, and slot 1 becomes webView.
    super(bindingComponent, root, (ProgressBar) bindings[2], (View) bindings[3], (WebView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag this binding uses, and it means everything needs rebinding;
      // executeBindings resets it to 0.
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Every variable id is reported as accepted, although none is stored.
    variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and cleared under the lock so that a concurrent invalidateAll is not
      // lost; there are no views to update afterwards.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
