/*
 * Makes a promo card's image report taps, with the bound Promo, to a HomePageActionListener. Each
 * setter stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings, however, only attaches the image's click listener after a full invalidation.
 * onClicked reads the promo, position and listener afresh, so replacing them takes effect without
 * a rebind.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.RatioImageView;

public final class PromoCardBindingImpl extends PromoCardBinding implements OnClickWrapper.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback189;
    /**
     * Bits: 1 is promo, 2 is homepageItem, 4 is position and 8 is a full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // No views are mapped by id. Both slots come from the layout's tags: slot 0 is the root
        // CardView and slot 1 is the image.
        sViewsWithIds = null;
    }

    public PromoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PromoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0], (RatioImageView) bindings[1]);
        // Both tags are cleared once mapBindings has used them to locate the views.
        this.card.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        this.mCallback189 = new OnClickWrapper(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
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
        // Each id here is the same one its setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (43 == variableId) {
            setPromo((Promo) variable);
        } else if (11 == variableId) {
            setHomepageItem((HomePageActionListener) variable);
        } else if (47 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPromo(Promo Promo) {
        this.promo = Promo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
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
    public final void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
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
        // Worked: a card built and then given all three variables has flags 8|1|2|4 = 15, and 15 &
        // 8 is nonzero, so the listener is attached. Later setters alone give at most 7, and 7 & 8
        // is 0.
        if ((dirtyFlags & 8) != 0) {
            this.image.setOnClickListener(this.mCallback189);
        }
    }

    @Override
    public final void onClicked() {
        HomePageActionListener homepageItem = this.homepageItem;
        Integer position = this.position;
        Promo promo = this.promo;
        boolean variablehomepageItemJavaLangObjectNull = homepageItem != null;
        if (variablehomepageItemJavaLangObjectNull) {
            // safeUnbox turns a null position into 0 instead of throwing.
            safeUnbox(position);
            // The promo is passed as read, even if it is null; only the listener is null-checked.
            homepageItem.onPromoClick(promo);
        }
    }
}
