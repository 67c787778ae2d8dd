/*
 * Finds the views of the play-GIF layout, keeps the root and hands the other four views to the
 * parent binding. The layout binds no variables or expressions, so a rebind cycle does nothing but
 * set and clear one dirty bit. mapBindings fills a five-slot array: slot 0 is the root, and slots
 * 1 to 4 come from the id table below.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.wallet.R;

public final class OvoPlayGifBindingImpl extends OvoPlayGifBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. The constructor casts each slot to the
    // type it expects at that position, so a layout edit that changes a view's type would throw
    // ClassCastException there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relativeLayout, 1);
    sViewsWithIds.put(R.id.gifIcon, 2);
    sViewsWithIds.put(R.id.gifView, 3);
    sViewsWithIds.put(R.id.gifOverlay, 4);
  }

  // views
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public OvoPlayGifBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OvoPlayGifBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.ImageView) bindings[2],
        (android.widget.RelativeLayout) bindings[1], (android.view.View) bindings[4],
        (kudo.mobile.app.ui.PlayGifView) bindings[3]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag this binding uses; it stands for a full rebind. hasPendingBindings
      // reports true from here until executeBindings resets it.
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
