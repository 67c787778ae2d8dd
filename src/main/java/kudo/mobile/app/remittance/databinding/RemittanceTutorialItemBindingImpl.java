/*
 * Binds one tutorial page entity to its layout: an image view and two text views. setItem or
 * setVariable stores the item, marks bit 0x1 and requests a rebind. executeBindings then reads the
 * image resource, title and subtitle from the item and writes them to the views. No values are
 * observed, so the views change only when a new item is set or the binding is fully invalidated.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public final class RemittanceTutorialItemBindingImpl extends RemittanceTutorialItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ids need mapping; all four views are bound through their slot order.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final kudo.mobile.app.ui.KudoTextView mboundView2;
    private final kudo.mobile.app.ui.KudoTextView mboundView3;

    public RemittanceTutorialItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots, one per bound view: root, image, title, subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemittanceTutorialItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (kudo.mobile.app.ui.KudoTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (kudo.mobile.app.ui.KudoTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues a full pass so the views show the current item, or the defaults if none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; with 0x1 it makes up mask 0x3 used in
                // executeBindings.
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
        if (kudo.mobile.app.remittance.RemittanceActivityIds.item == variableId) {
            // Delegates to setItem so both routes mark the same bit and request a rebind.
            setItem((kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item; with 0x2 it forms mask 0x3, so setting any item rewrites
            // all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.app.remittance.RemittanceActivityIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No values are observed, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so a setItem arriving during this
            // pass schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemTutorialImage = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemEntity item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the defaults, image resource 0 and null title and subtitle,
                // which are still written to the views below.
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.tutorialImage
                    itemTutorialImage = item.getTutorialImage();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // The image and both texts are always written together, even if only one of them differs.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setImageResource(itemTutorialImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
