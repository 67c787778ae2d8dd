/*
 * Binds a past-purchase screen that embeds an included layout with its own binding, cartBinding.
 * The only variable, cartItem, is a HomePageNavigator. Setting it marks bit 0x2, and
 * executeBindings forwards it to cartBinding when bit 0x2 or bit 0x4 is set, then runs
 * cartBinding's own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * each passed on to cartBinding, which keeps parent and child in step.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.product.online.homepage.HomePageNavigator;

public final class PastPurchaseBinding extends CartSectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 1, the LinearLayout, includes layout view_dialog_bottom, and that include's binding
    // goes into slot 2. This is why bindings[2] is cast to CartItemBinding rather than to a view.
    sIncludes.setIncludes(1, new String[]{"view_dialog_bottom"}, new int[]{2}, new int[]{R.layout.view_dialog_bottom});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_progress, 3);
    sViewsWithIds.put(R.id.rv_list_all_pastpurchase, 4);
  }

  private long mDirtyFlags = -1;

  public PastPurchaseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PastPurchaseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (CartItemBinding) bindings[2]
        );
    // this.root is the inherited field holding slot 0, not the constructor's root parameter. Its
    // tag and the include holder's tag are cleared after lookup.
    this.root.setTag(null);
    this.rightContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The included binding is invalidated too, so a full refresh also rebuilds the embedded cart
    // item view.
    cartBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (cartBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (44 == variableId) {
      setCartItem((HomePageNavigator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCartItem(HomePageNavigator cartItem) {
    this.cartItem = cartItem;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Set LifecycleOwner to the include variables's binding, if any
    cartBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeCartBinding(fieldId);
    }
    return false;
  }
  private boolean onChangeCartBinding(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            // Bit 0x1 records a change reported by cartBinding. It lies outside mask 0x6, so it
            // does not resend cartItem, but the returned true still leads to a rebind that reaches
            // executeBindingsOn(cartBinding).
            mDirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    HomePageNavigator cartItem = this.cartItem;
    // After setCartItem the flags are 0x2, and 0x2 & 0x6 = 0x2, so the navigator is passed down.
    // With only 0x1 set, 0x1 & 0x6 = 0 and the call is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
	    cartBinding.setCartItem(cartItem);
    }
    executeBindingsOn(cartBinding);
  }
}
