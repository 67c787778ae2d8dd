/*
 * Binds the item detail layout: the constructor looks up ten views, passes them to
 * ItemDetailBaseBinding and then queues a first binding pass. setVariable accepts only the
 * viewData id and stores the entity, while executeBindings just clears the dirty word, so no view
 * contents are written from here.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.OvoAccountInfoEntity;
import kudo.mobile.app.wallet.WalletConstants;

public final class ItemDetailBinding extends ItemDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 9 are found by view id; slot 0 has no entry here, is filled through the view's
     * tag, and holds the view that is passed on as secondSection.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_title, 1);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_icon, 2);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_note, 3);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_status, 4);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_third_section, 5);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_first_section, 6);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_amount, 7);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_subtitle, 8);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.item_detail_action_button, 9);
    }


    /**
     * -1 means pending until invalidateAll narrows it to 0x2; hasPendingBindings only tests for
     * nonzero, so the particular bit does not change its answer.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the action button at slot 9 is the highest id slot, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    //CHECKSTYLE:OFF
    private ItemDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (kudo.mobile.app.ui.KudoTextView) bindings[1]
            , (kudo.mobile.app.ui.KudoTextView) bindings[8]
            , (kudo.mobile.app.ui.KudoTextView) bindings[7]
            , (kudo.mobile.app.ui.KudoTextView) bindings[4]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
        );
        // Only the slot-0 view was found by its tag, so only its tag is cleared before setRootTag
        // ties the root to this binding.
        this.secondSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //CHECKSTYLE:ON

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, a call with WalletConstants.viewData and an entity stores it and returns
        // true, while any other id returns false and leaves viewData untouched. A non-null
        // variable of another type fails the cast with ClassCastException.
        if (WalletConstants.viewData == variableId) {
            viewData = (OvoAccountInfoEntity) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
