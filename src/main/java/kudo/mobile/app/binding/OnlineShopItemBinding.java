/*
 * Builds the product row binding. mapBindings collects nineteen views, eighteen by id plus the
 * root in slot 0, and the private constructor casts each slot into a field of
 * OnlineShopItemBaseBinding. The item and navigator are only stored by setVariable.
 * executeBindings reads neither of them and just clears mDirtyFlags.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.product.online.homepage.HomePageNavigator;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class OnlineShopItemBinding extends OnlineShopItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets its own slot from 1 to 18. Slot 0 is absent here; it is the root layout, passed
    // on as itemContainer.
    sViewsWithIds.put(R.id.item_product_list_image_iv, 1);
    sViewsWithIds.put(R.id.item_list_product_name_tv, 2);
    sViewsWithIds.put(R.id.item_list_product_brand, 3);
    sViewsWithIds.put(R.id.item_list_location_ll, 4);
    sViewsWithIds.put(R.id.item_list_product_location_ic, 5);
    sViewsWithIds.put(R.id.item_list_product_location_tv, 6);
    sViewsWithIds.put(R.id.item_list_product_price_title_tv, 7);
    sViewsWithIds.put(R.id.item_list_product_price_title_align_tv, 8);
    sViewsWithIds.put(R.id.item_list_product_price_tv, 9);
    sViewsWithIds.put(R.id.item_list_product_dis_price_tv, 10);
    sViewsWithIds.put(R.id.item_list_product_fs_tag_iv, 11);
    sViewsWithIds.put(R.id.item_list_product_sku_tv, 12);
    sViewsWithIds.put(R.id.item_list_ws_tag_rl, 13);
    sViewsWithIds.put(R.id.item_list_product_rating_tv, 14);
    sViewsWithIds.put(R.id.item_list_product_best_seller_tag, 15);
    sViewsWithIds.put(R.id.item_list_product_ws_tag_tv, 16);
    sViewsWithIds.put(R.id.item_list_product_shield_iv, 17);
    sViewsWithIds.put(R.id.cart, 18);
  }

  /**
   * Holds -1 only until invalidateAll in the constructor stores 0x4. setVariable never changes it,
   * so after the first rebind hasPendingBindings stays false even when the item changes.
   */
  private long mDirtyFlags = -1;

  public OnlineShopItemBinding(DataBindingComponent bindingComponent, View root) {
    // 19 is the slot count, and it has to cover slot 18, the highest slot used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private OnlineShopItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order. For example, slot 18 (id cart) becomes
    // cartButton, and slot 1 (id item_product_list_image_iv) becomes productImage, the last
    // argument.
    super(bindingComponent, root
        , (KudoButton) bindings[18]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (KudoTextView) bindings[15]
        , (KudoTextView) bindings[3]
        , (KudoTextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (KudoTextView) bindings[6]
        , (KudoTextView) bindings[2]
        , (KudoTextView) bindings[8]
        , (KudoTextView) bindings[7]
        , (KudoTextView) bindings[9]
        , (KudoTextView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (KudoTextView) bindings[12]
        , (KudoTextView) bindings[16]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[1]
        );
    // Only the root's tag is cleared; the other eighteen views were located through the id map.
    this.itemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Id 11 stores the navigator and id 50 the item. Neither marks the binding dirty or requests a
    // rebind, and other ids return false.
    if (11 == variableId) {
      this.mViewModel = (HomePageNavigator) variable;
    }
    else if (50 == variableId) {
      this.mItem = (OnlineShopItem) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
