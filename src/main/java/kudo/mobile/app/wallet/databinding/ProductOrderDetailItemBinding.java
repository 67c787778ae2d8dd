/*
 * Fills a product order line from a ProductOrderDetail, binding only its item name into
 * itemNameText; detailText and priceText are mapped by id, but no expression here writes to them.
 * The setter marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings
 * reads the name when either bit is set, so a null entity or a null name blanks the text.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.entity.transaction.ProductOrderDetail;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;

public final class ProductOrderDetailItemBinding extends ProductOrderDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // views with ids, mapped to their index in the bindings array
    static {
        // detailText and priceText are reached by id in slots 2 and 3; the root (slot 0) and
        // itemNameText (slot 1) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_detail_text, 2);
        sViewsWithIds.put(R.id.product_price_text, 3);
    }
    private final RelativeLayout rootLayout;

    public ProductOrderDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, one past slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductOrderDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoTextView) bindings[1], (KudoTextView) bindings[2], (KudoTextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the two tag-located views are untagged.
        this.itemNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit 0x2 replaces the initial all-ones value, so after construction
                // only this bit is pending.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The detail is registered under BR.item; any other id returns false.
        if (BR.item == variableId) {
            setProductOrderDetail((ProductOrderDetail) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProductOrderDetail(ProductOrderDetail productOrderDetail) {
        this.productOrderDetail = productOrderDetail;
        synchronized(this) {
            // Bit 0x1 marks a new detail; together with 0x2 it forms the 0x3 mask read in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter racing with this pass marks bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productOrderDetailItemName = null;
        ProductOrderDetail productOrderDetail = this.productOrderDetail;

        // Mask 0x3 covers a new detail (0x1) and a full rebind (0x2). For example, flags 0x1 give
        // 0x1 & 0x3 = 1, so the name is reread and written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (productOrderDetail != null) {
                    // read productOrderDetail.itemName
                    productOrderDetailItemName = productOrderDetail.getItemName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null name is written too, clearing text left from an earlier bind.
            TextViewBindingAdapter.setText(this.itemNameText, productOrderDetailItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
