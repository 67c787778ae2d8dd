/*
 * Binds a top-level category card by looking up the card, the title text and the child recycler
 * from the inflated view, then writing the category's name into the title on each rebind. Setters
 * mark bits in mDirtyFlags while holding the object's lock. executeBindings takes and clears those
 * bits, and updates the title only when the category bit (0x1) or the full-refresh bit (0x4) is
 * set. The adapter given to setCategoryViewModel is only stored for getCategoryViewModel;
 * executeBindings never reads it.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.product.online.category.CategoryLevel1Adapter;

public final class CategoryLevel0Binding extends CategoryLevelBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the child recycler is looked up by id, and it lands in slot 2 of the three-slot
    // bindings array. The card (slot 0) and the title (slot 1) are captured without this map.
    sViewsWithIds.put(R.id.category_child_rv, 2);
  }

  // views
  private final android.support.v7.widget.CardView mboundView0;

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4, so the
   * first rebind always rewrites the title.
   */
  private long mDirtyFlags = -1;

  public CategoryLevel0Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CategoryLevel0Binding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.titleText.setTag(null);
    this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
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
    if (48 == variableId) {
      setCategory((CategoryLevel0) variable);
    }
    else if (45 == variableId) {
      setCategoryViewModel((CategoryLevel1Adapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(CategoryLevel0 category) {
    this.mCategory = category;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }
  @Override
  public void setCategoryViewModel(CategoryLevel1Adapter categoryViewModel) {
    this.mCategoryViewModel = categoryViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CategoryLevel0 category = mCategory;
    java.lang.String categoryName = null;

    // Mask 0x5 joins the category bit and the invalidateAll bit. Right after construction the
    // flags are 0x4, and 0x4 & 0x5 = 0x4, so the title is set, to null if no category has been
    // given yet.
    if ((dirtyFlags & 0x5L) != 0) {
        if (category != null) {
            // read category.name
            categoryName = category.getName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryName);
    }
  }
}
