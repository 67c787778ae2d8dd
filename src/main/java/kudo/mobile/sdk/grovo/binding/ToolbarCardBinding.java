/*
 * Binds a card layout that includes a toolbar. It maps nine slots into CardBaseBinding's views and
 * then tracks a ClickListener item with a dirty bit set. setItem or setVariable marks the item
 * dirty and requests a rebind. executeBindings reads and clears the bits, wires the icon image to
 * a reused CardClickListener, gives the item to the toolbar as its model, and flushes the toolbar.
 * Tapping the icon calls onConfirm on the item.
 */
package kudo.mobile.sdk.grovo.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public final class ToolbarCardBinding extends CardBaseBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(9);

    static {
        // The root view at slot 0 contains the toolbar include, which is stored at index 2.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"},
                new int[]{2}, new int[]{AppResources.Layouts.view_toolbar});
    }
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indexes 3 to 8 are views found by id. Index 1 (the icon image) and index 0 (the root)
        // are found by tag, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.image_frame, 3);
        sViewsWithIds.put(AppResources.ViewIds.root_layout, 4);
        sViewsWithIds.put(AppResources.ViewIds.card_view, 5);
        sViewsWithIds.put(AppResources.ViewIds.loading_bar, 6);
        sViewsWithIds.put(AppResources.ViewIds.title_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.thumbnail, 8);
    }

    /**
     * Created on the first pass with a non-null item, then reused on later passes.
     */
    private CardClickListener clickListener;

    public ToolbarCardBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RelativeLayout) bindings[4],
                (FrameLayout) bindings[3], (KudoTextView) bindings[7], (ImageView) bindings[1],
                (ProgressBar) bindings[6], (LinearLayout) bindings[0],
                (CardView) bindings[5], (ImageView) bindings[8],
                (ToolbarBinding) bindings[2]);
        this.iconImage.setTag(null);
        this.actionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of the 0x6 mask, so a full refresh rewires the icon and the toolbar
            // model.
            mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BindingIds.item, signalling that this layout does
        // not use that variable.
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ClickListener item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 also falls in mask 0x6, so each new item, including null, rebinds the icon
            // listener and the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem(fieldId);
        }
        return false;
    }

    private boolean onChangeItem(int fieldId) {
        // Only a whole-object change is recorded, as bit 0x1; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a concurrent setItem marks bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener item = this.item;
        CardClickListener itemClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null item the listener stays null, so the icon loses its click handler and
            // the toolbar gets a null model.
            if (item != null) {
                // the click listener is created once and reused
                if (clickListener == null) {
                    clickListener = new CardClickListener();
                }
                // The same listener object is re-pointed at the new item rather than replaced.
                itemClickListener = clickListener.withItem(item);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.iconImage.setOnClickListener(itemClickListener);
            this.toolbarInclude.setModel(item);
        }
        // Flushes the toolbar's pending bindings within this pass, so it shows the new model at
        // once.
        executeBindingsOn(toolbarInclude);
    }

    public static final class CardClickListener implements View.OnClickListener {
        private ClickListener item;

        /**
         * Returns null for a null value so no listener is installed; otherwise it returns this.
         */
        public CardClickListener withItem(ClickListener value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The item is non-null whenever this runs, because the listener is installed only when
            // withItem returned it.
            this.item.onConfirm();
        }
    }
}
