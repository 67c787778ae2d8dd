/*
 * Shows top-level categories in a list where each row holds its own horizontal list of child
 * categories. createBinding inflates a row and attaches a fresh CategoryLevel1Adapter as both the
 * row's view model and its nested recycler's adapter. bindItem later reads that adapter back from
 * the binding and gives it the parent category and its children. The nested adapter copies the
 * image options and action listener when the row is created, so setImageLoader and setHomeHandler
 * must be called before rows are built; later calls do not reach rows that already exist.
 */
package kudo.mobile.app.product.online.category;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.R;
import kudo.mobile.app.binding.CategoryLevelBaseBinding;
import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.util.ObjectUtils;

public final class CategoryLevel0Adapter extends BindingListAdapter<CategoryLevel0, ViewDataBinding> {
  private HomePageActionListener homeHandler;
  private DisplayOptions imageLoader;

  @Override
  protected void bindItem(ViewDataBinding binding, CategoryLevel0 itemData) {
    // The cast holds because createBinding only ever returns a CategoryLevelBaseBinding.
    CategoryLevelBaseBinding categoryBinding = (CategoryLevelBaseBinding) binding;
    categoryBinding.setCategory(itemData);

    // Reuses the nested adapter stored in createBinding, so a recycled row swaps in the new parent
    // and children rather than building another adapter.
    categoryBinding.getCategoryViewModel().setParentCategory(itemData);
    categoryBinding.getCategoryViewModel().setItems(itemData.getChild());
  }

  @Override
  protected boolean areItemsSame(CategoryLevel0 oldItem, CategoryLevel0 newItem) {
    // Rows are matched by name, while their contents are compared by id and children.
    return ObjectUtils.areEqual(oldItem.getName(), newItem.getName());
  }

  @Override
  protected boolean areContentsEqual(CategoryLevel0 oldItem, CategoryLevel0 newItem) {
    return ObjectUtils.areEqual(oldItem.getId(), newItem.getId())
        && ObjectUtils.areEqual(oldItem.getChild(), newItem.getChild());
  }

  public void setHomeHandler(HomePageActionListener homeHandler) {
    this.homeHandler = homeHandler;
  }

  public void setImageLoader(DisplayOptions imageLoader) {
    this.imageLoader = imageLoader;
  }

  @Override
  protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
    CategoryLevelBaseBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_category_menu_level_0,
            parent, false);
    // One nested adapter is made per inflated row view, not per bind, and it lives as long as that
    // view.
    CategoryLevel1Adapter adapter = new CategoryLevel1Adapter();
    adapter.setImageLoader(imageLoader);
    adapter.setHomeHandler(homeHandler);
    binding.setCategoryViewModel(adapter);
    binding.childRecycler.setAdapter(adapter);
    return binding;
  }
}
