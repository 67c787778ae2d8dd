/*
 * Binds one subcategory entry. The constructor passes the icon, name text and container to
 * CategoryItemBaseBinding and requests a first bind. Three setters store a subcategory, its parent
 * CategoryLevel0 and a HomePageActionListener; each marks its own dirty bit and notifies its
 * property id. executeBindings writes the subcategory name into nameText and attaches the click
 * listener on a full refresh. A tap on the container calls the listener's onSubcategoryClick with
 * the current subcategory and parent.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;

public final class CategoryLevel1Binding extends CategoryItemBaseBinding implements OnClickWrapper.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray mViewsWithIds;
    /**
     * Pending-work bits: 1 subcategory, 2 category, 4 listener, 8 full refresh. 0 means nothing is
     * pending.
     */
    private long mDirtyFlags;

    static {
        mViewsWithIds = new SparseIntArray();
        // Only the icon is located by resource id, in slot 2. Slots 0 and 1, the container and the
        // name text, are found without this map.
        mViewsWithIds.put(R.id.category_icon_iv, 2);
    }

    public CategoryLevel1Binding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, 1 the name text and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, mViewsWithIds));
    }
    private CategoryLevel1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.mCallback = new OnClickWrapper(this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit. It matches both the listener test (mask 8) and the
            // name test (mask 9).
            this.mDirtyFlags = 8L;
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
        boolean variableSet = true;
        // Ids 48, 49 and 11 route to the three setters. Any other id is refused with false.
        switch (variableId) {
            case 48:
                this.setSubCategory((CategoryLevel1) variable);
                break;
            case 49:
                this.setCategory((CategoryLevel0) variable);
                break;
            case 11:
                this.setHomeViewModel((HomePageActionListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setSubCategory(CategoryLevel1 subCategory) {
        this.mSubCategory = subCategory;
        // Bit 1 is part of mask 9, so the next executeBindings reloads the name text.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setCategory(CategoryLevel0 category) {
        this.mCategory = category;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(HomePageActionListener HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subCategoryKudoCategory2GetName = null;
        CategoryLevel1 subCategory = this.mSubCategory;

        // Mask 9 is bits 1 and 8, so the name is read only when the subcategory changed or
        // everything was invalidated. A null subcategory leaves the name null, and null is what
        // the text adapter receives.
        if ((dirtyFlags & 9) != 0) {
            if (subCategory != null) {
                subCategoryKudoCategory2GetName = subCategory.getName();
            }
        }

        // Example: setCategory alone gives flags 2. Both 2 & 8 and 2 & 9 are 0, so neither the
        // listener nor the text is touched in that pass.
        if ((dirtyFlags & 8) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.nameText, subCategoryKudoCategory2GetName);
        }
    }
    // Listener Stub Implementations

    @Override
    public void onClicked() {
        // presenter
        HomePageActionListener presenter = this.mHomeViewModel;
        // subCategory
        CategoryLevel1 subCategory = this.mSubCategory;
        // category
        CategoryLevel0 category = this.mCategory;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // All three inputs are read at tap time, so the listener gets whatever subcategory and
        // parent are set then, which may be null. No call is made while the listener is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSubcategoryClick(subCategory, category);
        }
    }
    private final android.view.View.OnClickListener mCallback;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
