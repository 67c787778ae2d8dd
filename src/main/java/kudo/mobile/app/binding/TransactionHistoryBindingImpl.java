/*
 * Makes the transaction history row's button call onTransactionHistoryClick on the bound
 * HomePageActionListener. Construction maps five slots, clears the tags of the root FrameLayout
 * and the button, and requests a full rebind. executeBindings attaches the listener to the button
 * on that pass. onClicked reads the listener that is current at tap time.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kudo.mobile.app.R;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class TransactionHistoryBindingImpl extends TransactionHistoryBinding implements OnClickWrapper.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final KudoButton mboundView1;
    private final android.view.View.OnClickListener mCallback188;
    /**
     * Bit 1 marks a new homepageItem and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_history_transaction_icon, 2);
        sViewsWithIds.put(R.id.go_to_history_transaction_heading, 3);
        // These ids fill slots 2 to 4. Slot 0 (the root) and slot 1 (the button) are found by tag.
        sViewsWithIds.put(R.id.go_to_history_transaction_sub_heading, 4);
    }

    public TransactionHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TransactionHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoTextView) bindings[3], (ImageView) bindings[2], (KudoTextView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only this class holds the button, and it is the view that receives the click listener.
        this.mboundView1 = (KudoButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallback188 = new OnClickWrapper(this);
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
        // Returns true while any bit is set, that is, until executeBindings has consumed the
        // flags.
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
        // Id 11 is the same id that setHomepageItem passes to notifyPropertyChanged.
        if (11 == variableId) {
            setHomepageItem((HomePageActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHomepageItem(HomePageActionListener HomepageItem) {
        this.homepageItem = HomepageItem;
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Worked: flags are 2 after construction and 3 once a listener is set; either way bit 2 is
        // present and the listener is attached. A later setHomepageItem alone leaves 1, so this
        // step is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback188);
        }
    }

    @Override
    public final void onClicked() {
        HomePageActionListener homePageActionListener = this.homepageItem;
        // With no listener bound, the tap is ignored.
        boolean variableHomepageItemJavaLangObjectNull = homePageActionListener != null;
        if (variableHomepageItemJavaLangObjectNull) {
            homePageActionListener.onTransactionHistoryClick();
        }
    }
}
