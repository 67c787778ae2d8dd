/*
 * Wires a homepage section so the header button reports clicks to a HomePageActionListener through
 * onAllPromoClick. Construction maps seven view slots, marks the binding fully invalid and
 * requests a rebind; executeBindings then attaches the button's listener. Only setHomepageItem
 * notifies observers and requests a rebind. setVariable stores promo, detail and category as plain
 * fields, and the listener is read only when the button is tapped.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.product.online.homepage.PromoProductAdapter;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public final class HomepageSectionBindingImpl extends HomepageSectionBinding implements OnClickWrapper.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback190;
    /**
     * Bit 2 marks a new homepageItem and bit 16 a full invalidation; this class sets no other bit.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 2 to 6 of the bindings array. Slot 0 (the root RelativeLayout)
        // and slot 1 (the button) are found through the layout's tags.
        sViewsWithIds.put(R.id.header_categories, 2);
        sViewsWithIds.put(R.id.tv_header_title, 3);
        sViewsWithIds.put(R.id.tv_header_caption, 4);
        sViewsWithIds.put(R.id.msv_mainmenu, 5);
        sViewsWithIds.put(R.id.rv_categories, 6);
    }

    public HomepageSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomepageSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoButton) bindings[1], (LinearLayout) bindings[2], (MultiStateView) bindings[5], (RecyclerView) bindings[6], (KudoTextView) bindings[3], (KudoTextView) bindings[4]);
        // The button's tag is cleared because mapBindings found it by tag rather than by id.
        this.button.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback190 = new OnClickWrapper(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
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
        // Promo, detail and category are assigned directly, with no dirty bit, notification or
        // rebind. Only id 11 goes through a setter.
        if (43 == variableId) {
            this.promo = (Promo) variable;
        } else if (11 == variableId) {
            setHomepageItem((HomePageActionListener) variable);
        } else if (45 == variableId) {
            this.detail = (PromoProductAdapter) variable;
        } else if (2 == variableId) {
            this.category = (Resource) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHomepageItem(HomePageActionListener HomepageItem) {
        this.homepageItem = HomepageItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setDetail(PromoProductAdapter detail) {
        this.detail = detail;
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
        // Worked: flags are 16 after construction and 18 after setHomepageItem; 18 & 16 is
        // nonzero, so the listener is attached. A later setHomepageItem alone leaves 2, which this
        // check ignores.
        if ((dirtyFlags & 16) != 0) {
            this.button.setOnClickListener(this.mCallback190);
        }
    }

    @Override
    public final void onClicked() {
        HomePageActionListener homePageActionListener = this.homepageItem;
        // A tap with no listener set is ignored.
        boolean variablehomepageItemJavaLangObjectNull = homePageActionListener != null;
        if (variablehomepageItemJavaLangObjectNull) {
            homePageActionListener.onAllPromoClick();
        }
    }
}
