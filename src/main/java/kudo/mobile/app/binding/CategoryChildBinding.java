/*
 * Binds a category section whose button opens the full category list. The constructor locates four
 * views, passes the button, child list and title to the base class, and schedules a first bind.
 * setPresenter stores the listener and marks a dirty bit. executeBindings consumes the bits and
 * attaches the click listener to the button on a full refresh. A click runs onClicked, which calls
 * the presenter's onAllCategoryClick when a presenter is set.
 */
package kudo.mobile.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.listener.OnClickWrapper;
import kudo.mobile.app.product.online.category.CategoryLevel0Adapter;
import kudo.mobile.app.product.online.homepage.HomePageActionListener;
import kudo.mobile.app.ui.KudoButton;

public final class CategoryChildBinding extends CategoryBaseBinding implements OnClickWrapper.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    /**
     * Maps layout resource ids to slots in the bindings array: the title goes to slot 2 and the
     * child list to slot 3. Slots 0 and 1, the root and the button, are found by mapBindings
     * without this map.
     */
    private static final SparseIntArray mViewsWithIds;
    private final RelativeLayout layoutRoot;
    /**
     * Bit set of pending work. 1 means the presenter changed and 4 means rebind everything. 0
     * means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        mViewsWithIds = new SparseIntArray();
        mViewsWithIds.put(R.id.top_category_title_tv, 2);
        mViewsWithIds.put(R.id.category_child_rv, 3);
    }

    public CategoryChildBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the button, 2 the title and 3 the child list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, mIncludes, mViewsWithIds));
    }
    private CategoryChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoButton) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        // Starts with every bit set. invalidateAll below narrows it to the full-refresh bit 4.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the listener exists when the first executeBindings
        // attaches it.
        this.mCallback = new OnClickWrapper(this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the bit executeBindings tests before attaching the button listener, so a
            // full invalidation registers it again.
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
        // Returns false for unknown ids so the caller can tell the variable does not belong to
        // this layout. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                this.setPresenter((HomePageActionListener) variable);
                break;
            case 45:
                this.setCategory((CategoryLevel0Adapter) variable);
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
            // Marks bit 1 under the same lock executeBindings uses to read and clear the flags, so
            // an update between that read and the reset is not lost.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCategory(CategoryLevel0Adapter Category) {
        this.mCategory = Category;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step. Changes made after this point set fresh bits
            // and trigger another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Example: after setPresenter alone the flags are 1, and 1 & 4 is 0, so the listener is
        // left as it is. After invalidateAll the flags are 4 and the listener is attached.
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations

    @Override
    public void onClicked() {
        // presenter
        HomePageActionListener presenter = this.mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // The presenter is read at click time, so one set after binding still receives clicks.
        // With none set, the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onAllCategoryClick();
        }
    }
    private final android.view.View.OnClickListener mCallback;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }
}
