/*
 * Renders second-level categories as fixed-width tiles in the horizontal list inside each
 * top-level row. The owning row adapter supplies the parent category, image options and action
 * listener through the setters. bindItem then puts the listener, icon, parent and subcategory on
 * each tile's binding. Tiles are matched by name and count as unchanged while their id is equal.
 */
package kudo.mobile.app.product.online.category;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kudo.mobile.app.R;
import kudo.mobile.app.binding.CategoryItemBaseBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.dialog.BindingViewHolder;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.util.ObjectUtils;

public final class CategoryLevel1Adapter extends BindingListAdapter<CategoryLevel1, ViewDataBinding> {

  private CategoryLevel0 parentCategory;

  private DisplayOptions imageLoader;

  private HomePageActionListener homeHandler;

  @Override
  protected void bindItem(ViewDataBinding binding, CategoryLevel1 subCategory) {
    CategoryItemBaseBinding itemBinding = (CategoryItemBaseBinding) binding;
    // The handler is set on every bind, so a handler given after creation still reaches each tile
    // on its next bind.
    itemBinding.setHomeViewModel(homeHandler);
    // A null or empty icon URL skips the image load and clears the icon.
    if (!TextUtils.isEmpty(subCategory.getIcon())) {
      ImageLoader.loadImage(subCategory.getIcon(), itemBinding.iconImage, imageLoader);
    } else {
      itemBinding.iconImage.setImageDrawable(null);
    }
    // Every tile in this adapter shares the one parent category last passed to setParentCategory,
    // or null if none was set.
    itemBinding.setCategory(parentCategory);
    itemBinding.setSubCategory(subCategory);
    // Signals every bound property as changed at once, after all variables above are in place.
    itemBinding.notifyChange();
  }

  @Override
  protected boolean areItemsSame(CategoryLevel1 oldItem, CategoryLevel1 newItem) {
    return ObjectUtils.areEqual(oldItem.getName(), newItem.getName());
  }

  @Override
  protected boolean areContentsEqual(CategoryLevel1 oldItem, CategoryLevel1 newItem) {
    // Only the id is compared, so a tile whose icon changes while its id and name stay the same is
    // reported as unchanged.
    return ObjectUtils.areEqual(oldItem.getId(), newItem.getId());
  }

  @Override
  public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    return super.onFailedToRecycleView(holder);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  public void setHomeHandler(HomePageActionListener homeHandler) {
    this.homeHandler = homeHandler;
  }

  public void setImageLoader(DisplayOptions imageLoader) {
    this.imageLoader = imageLoader;
  }

  public void setParentCategory(CategoryLevel0 parentCategory) {
    this.parentCategory = parentCategory;
  }

  @Override
  protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    CategoryItemBaseBinding itemBinding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_category_menu_level_1,
            parent, false);
    // Width comes from the screen, not the parent view: on a 1000 px wide screen each tile is
    // (int) (1000 / 4.5) = 222 px, so about four and a half tiles fit across.
    int containerWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;

    itemBinding.getRoot()
        .setLayoutParams(new LinearLayout.LayoutParams((int) (containerWidth / 4.5),
            LinearLayout.LayoutParams.WRAP_CONTENT));
    return itemBinding;
  }
}
