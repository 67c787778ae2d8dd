/*
 * Binds a WalletDetailItem to a detail row. The item's image resource id goes to an image view,
 * its title to a private text view, and its description to the title view declared in the base
 * class. Setting the item or calling invalidateAll marks a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and writes all three views together,
 * while the base class's container is located by id and receives no data.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.entity.WalletDetailItem;

public final class WalletDetailBindingImpl2 extends WalletDetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the base container is found by id, into slot 4. Slots 0 to 3 come from binding
        // tags, matching the five slots given to mapBindings.
        sViewsWithIds.put(R.id.detailContainer, 4);
    }
    // views
    private final android.widget.LinearLayout container3;
    private final android.widget.ImageView image;
    /**
     * title4 shows the item's title, while the inherited title shows its description.
     */
    private final kudo.mobile.app.ui.KudoTextView title4;

    public WalletDetailBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletDetailBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[4]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
            );
        this.container3 = (android.widget.LinearLayout) bindings[0];
        this.container3.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.title4 = (kudo.mobile.app.ui.KudoTextView) bindings[2];
        this.title4.setTag(null);
        // The inherited title sits in slot 3, which is tag-mapped, so its tag is cleared along
        // with the three private views.
        this.title.setTag(null);
        setRootTag(root);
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
        // Any variable id other than item returns false and leaves the bound item unchanged.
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
        // This stays 0 when the item is null, so setImageResource receives 0 in that case.
        int itemImageName = 0;
        kudo.mobile.app.wallet.entity.WalletDetailItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.description
                itemDescription = item.getDescription();
                // read item.title
                itemTitle = item.getTitle();
                // read item.imageName
                itemImageName = item.getImageName();
            }
        }
        // All three views are written in one step whenever either flag bit is set. For example,
        // after setItem the flags are 0x1, and 0x1 & 0x3 = 1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setImageResource(itemImageName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title4, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDescription);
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
