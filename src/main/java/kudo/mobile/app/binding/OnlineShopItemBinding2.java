/*
 * Binds a product card with a buy button. The constructor locates twelve views, passes nine to
 * OnlineShopItemBaseBinding2, keeps the root, name text and buy button itself, and requests a
 * first bind. setPresenter and setItem store their input, mark a dirty bit and notify a property
 * id. executeBindings then writes the item name and, on a full refresh, attaches the click
 * listener to the buy button. Pressing the button sends the current item to the presenter's
 * addToCart.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class OnlineShopItemBinding2 extends OnlineShopItemBaseBinding2 implements OnClickWrapper.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    /**
     * Maps nine resource ids to slots 3 to 11. Slots 0 to 2, the root, name text and buy button,
     * are found without this map.
     */
    private static final SparseIntArray mViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView nameTextView;
    private final KudoButton buyButton;
    /**
     * Pending-work bits: 1 presenter, 2 item, 4 full refresh.
     */
    private long mDirtyFlags;

    static {
        mViewsWithIds = new SparseIntArray();
        mViewsWithIds.put(R.id.card_past_purchase, 3);
        mViewsWithIds.put(R.id.iv_thumbnail, 4);
        mViewsWithIds.put(R.id.tv_title_grosir, 5);
        mViewsWithIds.put(R.id.tv_price_origin, 6);
        mViewsWithIds.put(R.id.tv_price_hemat, 7);
        mViewsWithIds.put(R.id.item_list_ws_tag_rl, 8);
        mViewsWithIds.put(R.id.item_list_product_rating_tv, 9);
        mViewsWithIds.put(R.id.item_list_product_best_seller_tag, 10);
        mViewsWithIds.put(R.id.item_list_product_ws_tag_tv, 11);
    }

    public OnlineShopItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the highest mapped slot is 11, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, mIncludes, mViewsWithIds));
    }
    private OnlineShopItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the view type each slot must hold. A layout with a different view type in
        // a slot fails here with ClassCastException.
        super(bindingComponent, root, (CardView) bindings[3], (KudoTextView) bindings[10], (KudoTextView) bindings[9], (KudoTextView) bindings[11], (LinearLayout) bindings[8], (ImageView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        // All bits are set first, then narrowed to 4 by invalidateAll.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[1];
        this.nameTextView.setTag(null);
        this.buyButton = (KudoButton) bindings[2];
        this.buyButton.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll so the first pass has a listener to attach.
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
        // Id 11 sets the presenter and 46 sets the item. Other ids return false.
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                this.setPresenter((HomePageActionListener) variable);
                break;
            case 46:
                this.setItem((OnlineShopItem) variable);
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
    public void setItem(OnlineShopItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 2 is inside mask 6 in executeBindings, so a new item updates the name text.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnlineShopItem item = this.mItem;
        String nameItemGetName = null;

        // Mask 6 is bits 2 and 4. Example: setPresenter alone gives flags 1, and 1 & 6 is 0, so
        // the name is not touched. setItem gives 2, so the name is reloaded, or left null when the
        // item is null.
        if ((dirtyFlags & 6) != 0) {
            if (item != null) {
                nameItemGetName = item.getName();
            }
        }

        // The listener object is final and never replaced, so attaching it on a full refresh is
        // enough.
        if ((dirtyFlags & 4) != 0) {
            this.buyButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, nameItemGetName);
        }
    }
    // Listener Stub Implementations

    @Override
    public void onClicked() {
        // presenter
        HomePageActionListener presenter = this.mPresenter;
        // item
        OnlineShopItem item = this.mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Item and presenter are read at tap time, so addToCart receives the current item,
        // possibly null. Nothing happens without a presenter.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.addToCart(item);
        }
    }
    private final android.view.View.OnClickListener mCallback;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always declines a rebind.
        return false;
    }
}
