/*
 * Binds a supplier entry whose whole row is clickable. The constructor takes the root layout and
 * the seller name view from two located slots and schedules a first bind. setPresenter and
 * setSupplier store their input, set dirty bit 1 or 2, and notify property id 11 or 51.
 * executeBindings shows the seller name and, on a full refresh, attaches the click listener to the
 * root layout. A tap forwards the current supplier to the presenter's onTopSupplierClick.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoTextView;

public final class TopSupplierItemBinding extends TopSupplierBaseBinding implements OnClickWrapper.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    /**
     * No id map: both views come from slots 0 and 1 as located by mapBindings.
     */
    private static final SparseIntArray mViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final KudoTextView sellerNameView;
    /**
     * Pending-work bits: 1 presenter, 2 supplier, 4 full refresh.
     */
    private long mDirtyFlags;

    public TopSupplierItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, mIncludes, mViewsWithIds));
    }

    private TopSupplierItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sellerNameView = (KudoTextView) bindings[1];
        this.sellerNameView.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll so it exists when the first pass attaches it.
        this.mCallback = new OnClickWrapper(this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 11 sets the presenter and 51 the supplier. Other ids return false, and a value of the
        // wrong type fails its cast.
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                this.setPresenter((HomePageActionListener) variable);
                break;
            case 51:
                this.setSupplier((TopSupplier) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(HomePageActionListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSupplier(TopSupplier Supplier) {
        this.mSupplier = Supplier;
        synchronized (this) {
            // Bit 2 falls inside mask 6 below, so a new supplier refreshes the seller name.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopSupplier supplier = this.mSupplier;
        String sellerNameSupplierGetSellerName = null;

        // Mask 6 is bits 2 and 4. Example: flags 1 from setPresenter give 1 & 6 = 0, so the name
        // is left alone. A null supplier leaves the name null for the text adapter.
        if ((dirtyFlags & 6) != 0) {
            if (supplier != null) {
                sellerNameSupplierGetSellerName = supplier.getSellerName();
            }
        }

        if ((dirtyFlags & 4) != 0) {
            // The listener goes on the root layout, making the entry's outermost view the click
            // target.
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.sellerNameView, sellerNameSupplierGetSellerName);
        }
    }
    // Listener Stub Implementations

    @Override
    public void onClicked() {
        // supplier
        TopSupplier supplier = this.mSupplier;
        // presenter
        HomePageActionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Supplier and presenter are read at tap time, so the supplier sent is the latest one set,
        // possibly null. No call is made without a presenter.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onTopSupplierClick(supplier);
        }
    }
    private final View.OnClickListener mCallback;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }
}
