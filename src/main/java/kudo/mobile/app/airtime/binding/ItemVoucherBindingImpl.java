/*
 * Shows one Vouchers object. setVouchers, or setVariable with BR.item, stores it and marks it
 * dirty. executeBindings later reads its name and image into the text and image views. Two dirty
 * bits are kept: 0x1 for a new voucher and 0x2 for a full rebind.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.airtime.BR;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.product.pulsa.entity.Vouchers;

public final class ItemVoucherBindingImpl extends ItemVoucherBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemVoucherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the frame at 0, the image at 1 and the name at 2; sViewsWithIds is null, so no
        // view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemVoucherBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[2]
                );
        this.voucherImage.setTag(null);
        this.voucherFrame.setTag(null);
        this.voucherName.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that the first pass fills both views even before a voucher is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Takes the id registered as "item", not a vouchers id; a value that is not a Vouchers
        // fails the cast.
        if (BR.item == variableId) {
            setVouchers((Vouchers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVouchers(Vouchers vouchers) {
        this.vouchers = vouchers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.item, the same id that setVariable accepts.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change can arrive through this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a voucher set during this pass triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String voucherName = null;
        String voucherImage = null;
        Vouchers vouchers = this.vouchers;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null voucher leaves name and image null, and both are still pushed to the
                // views.
                if (vouchers != null) {
                    // read vouchers.name
                    voucherName = vouchers.getName();
                    // read vouchers.image
                    voucherImage = vouchers.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string and its target view are handed to ImageLoader.loadImageDefault.
            ImageLoader.loadImageDefault(voucherImage, this.voucherImage);
            TextViewBindingAdapter.setText(this.voucherName, voucherName);
        }
    }
}
