/*
 * Binds the cart item layout to a HomePageNavigator so that tapping the root view opens
 * transaction history. The constructor maps the views by slot, marks everything dirty and requests
 * a rebind. executeBindings later attaches the click listener, and onClicked reads whichever
 * navigator is set at tap time. The setters and executeBindings share the dirty bits under a lock
 * on this binding.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.product.online.homepage.HomePageNavigator;
import kudo.mobile.app.ui.KudoTextView;

public final class CartItemBindingImpl extends CartItemBinding implements OnClickWrapper.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback187;
    /**
     * Bit 1 marks a new cartItem and bit 2 a full invalidation. The initial -1 holds every bit
     * until the constructor's invalidateAll sets the value to 2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0, the
        // root LinearLayout, has no entry and is found through the layout's tags.
        sViewsWithIds.put(R.id.iv_cart_container, 1);
        sViewsWithIds.put(R.id.iv_cart_icon, 2);
        sViewsWithIds.put(R.id.iv_cart_count, 3);
        sViewsWithIds.put(R.id.tv_estimate_price, 4);
        sViewsWithIds.put(R.id.tv_count_price, 5);
    }

    public CartItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[1], (KudoTextView) bindings[3], (ImageView) bindings[2], (LinearLayout) bindings[0], (KudoTextView) bindings[5], (KudoTextView) bindings[4]);
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the view so it can be looked up from it.
        this.root.setTag(null);
        setRootTag(root);
        this.mCallback187 = new OnClickWrapper(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setCartItem((HomePageNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCartItem(HomePageNavigator CartItem) {
        this.cartItem = CartItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out and clears them under the lock, so a setter running at the same
        // moment marks bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-invalidation bit attaches the listener. Worked: construction gives flags 2
        // and setCartItem makes them 3; 3 & 2 is nonzero, so the listener is set. A later
        // setCartItem leaves 1, and 1 & 2 is 0, so nothing is rebound; onClicked still sees the
        // new navigator.
        if ((dirtyFlags & 2) != 0) {
            this.root.setOnClickListener(this.mCallback187);
        }
    }

    @Override
    public final void onClicked() {
        HomePageNavigator homePageNavigator = this.cartItem;
        // A tap before any navigator is set does nothing.
        boolean variableCartItemJavaLangObjectNull = homePageNavigator != null;
        if (variableCartItemJavaLangObjectNull) {
            homePageNavigator.openTransactionHistory();
        }
    }
}
