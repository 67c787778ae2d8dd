/*
 * Binds a WalletDetailItem to a detail item layout. The image resource id goes to a private image
 * view, the title to a private text view, and the description to valueText, which the superclass
 * declares. Setting the item or calling invalidateAll marks a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and writes all three views, while the
 * container and icon located by id get no data here.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.entity.WalletDetailItem;

public final class WalletDetailItemBindingImpl extends WalletDetailItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two views are found by id, into slots 4 and 5. Slots 0 to 3 come from binding tags, for
        // the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.detailContainer, 4);
        sViewsWithIds.put(R.id.detailIcon, 5);
    }
    // views
    private final android.widget.LinearLayout container2;
    private final android.widget.ImageView image;
    private final kudo.mobile.app.ui.KudoTextView title;

    public WalletDetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalletDetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run from slot 5 down to slot 3, so their order differs from slot order and
        // must match the superclass constructor's parameters.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
            );
        this.container2 = (android.widget.LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (kudo.mobile.app.ui.KudoTextView) bindings[2];
        this.title.setTag(null);
        // valueText sits in slot 3, which is tag-mapped, so its tag is cleared with the private
        // views.
        this.valueText.setTag(null);
        setRootTag(root);
        // Only flag 0x2 is set here, so the first pass writes the defaults (null texts and image
        // 0) until an item arrives.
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
        // Other variable ids return false, and a value of another type under this id fails the
        // cast.
        if (kudo.mobile.app.wallet.WalletConstants.item == variableId) {
            setItem((WalletDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(WalletDetailItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.app.wallet.WalletConstants.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.String itemDescription = null;
        java.lang.String itemTitle = null;
        int itemImageName = 0;
        kudo.mobile.app.wallet.entity.WalletDetailItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item keeps the defaults declared above, so the views are still written rather
            // than left as they were.
            if (item != null) {
                // read item.description
                itemDescription = item.getDescription();
                // read item.title
                itemTitle = item.getTitle();
                // read item.imageName
                itemImageName = item.getImageName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setImageResource(itemImageName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemDescription);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
