/*
 * Binds the status list screen. It maps the inflated layout into a seven-slot array, hands the
 * views to ListPageBinding, and then keeps a bit set of dirty inputs. Setters and setVariable
 * record which input changed and request a rebind. executeBindings later reads and clears that bit
 * set, shows the content container or the progress bar according to the loading status and filter
 * index, and attaches the retry listener. A retry click reaches perform, which asks the view model
 * for the next page. mDirtyFlags is shared across threads and is touched only inside synchronized
 * blocks.
 */
package kudo.mobile.sdk.grovo.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.binding2.BindingAdapters;
import kudo.mobile.sdk.grovo.features.status.ListStatusViewModel;
import kudo.mobile.sdk.grovo.repository.Resource;
import kudo.mobile.sdk.grovo.repository.Status;
import kudo.mobile.sdk.grovo.view.click.ActionClickListener;

public final class ListPageFilterBinding extends ListPageBinding implements ActionClickListener.Action  {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 0, the root, contains the filter layout, which is stored at index 4 of the seven mapped
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);

    static {
        sIncludes.setIncludes(0, new String[] {"view_merchant_status_filter"},
                new int[] {4}, new int[] {AppResources.Layouts.view_merchant_status_filter});
    }
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by tag go into slots 5 and 6: the multi-state view and the
        // recycler view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.multi_state_view, 5);
        sViewsWithIds.put(AppResources.ViewIds.recycler_view, 6);
    }

    private final LinearLayout mboundView0;
    private final View.OnClickListener retryClickListener;

    public ListPageFilterBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ListPageFilterBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageRowBinding) bindings[4], (KudoButton) bindings[2],
                (RelativeLayout) bindings[3], (ProgressBar) bindings[1], (RecyclerView) bindings[6],
                (MultiStateView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that were used to locate these views during
        // mapping.
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        this.contentContainer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new ActionClickListener(this);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is the full-refresh bit and is part of the 0x16 mask,
            // so the next pass recomputes visibility and reattaches the retry listener.
            mDirtyFlags = 0x10L;
        }
        filterInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.filterIndex == variableId) {
            setFilterIndex((int) variable);
        } else if (BindingIds.resource == variableId) {
            this.viewState = (Resource) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BindingIds.resource);
            super.requestRebind();
        } else if (BindingIds.viewModel == variableId) {
            this.viewModel = (ListStatusViewModel) variable;
            synchronized(this) {
                // The view model is read only when retry is clicked, in perform, so no visibility
                // step depends on bit 0x8.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BindingIds.viewModel);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
        synchronized(this) {
            // Bit 0x2 is part of the 0x16 mask, so a new filter index alone is enough to recompute
            // both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.filterIndex);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateLoadingState(fieldId);
        }
        return false;
    }
    /**
     * Records bit 0x1 only for a whole-object change (BindingIds.all). It returns true so the base
     * class knows a rebind is needed; any other field id returns false.
     */
    private boolean onChangeViewStateLoadingState(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int filterIndex = this.filterIndex;
        Resource viewState = this.viewState;
        Status viewStateStatus = null;
        boolean viewStateStatusLOADING = false;
        boolean filterIndexGt0ViewStateStatusLOADING = false;
        boolean filterIndex0ViewStateStatusLOADING = false;
        boolean contentContainerVisible = false;
        boolean progressBarVisible = false;

        // 0x16 covers the filter index (0x2), the resource (0x4) and a full refresh (0x10).
        if ((dirtyFlags & 0x16L) != 0) {

            if (viewState != null) {
                // read viewState.status
                viewStateStatus = viewState.status;
            }
            // read viewState.status == LOADING
            viewStateStatusLOADING = (viewStateStatus) == (Status.LOADING);
            // The loading branch sets 0x40 and 0x100, and the other branch sets 0x20 and 0x80.
            // Only the loading bits feed the next step, so both results stay false unless the
            // status is LOADING.
            if(viewStateStatusLOADING) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }

        // Example: LOADING with filterIndex 2 gives content true and progress false. LOADING with
        // filterIndex 0 gives progress true and content false. A negative index while loading
        // leaves both false.
        if ((dirtyFlags & 0x140L) != 0) {

                    // read (filterIndex > 0) while loading
                    filterIndexGt0ViewStateStatusLOADING = ((dirtyFlags & 0x40L) != 0) && (filterIndex > 0);
                    // read (filterIndex == 0) while loading
                    filterIndex0ViewStateStatusLOADING = ((dirtyFlags & 0x100L) != 0) && (filterIndex == 0);
        }
        if ((dirtyFlags & 0x16L) != 0) {
                // A null resource leaves the status null, which is not LOADING, so both visibility
                // flags end up false.
                contentContainerVisible = viewStateStatusLOADING ? filterIndexGt0ViewStateStatusLOADING : false;
                progressBarVisible = viewStateStatusLOADING ? filterIndex0ViewStateStatusLOADING : false;
        }
            if((dirtyFlags & 0x10L) != 0) {
                // Attached only on a full refresh, because the listener instance never changes
                // after construction.
                this.retryButton.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            BindingAdapters.setVisibleOrGone(this.contentContainer, contentContainerVisible);
            BindingAdapters.setVisibleOrGone(this.progressBar, progressBarVisible);
        }
        // Runs the filter row's pending bindings in the same pass, so it updates together with
        // this layout.
        executeBindingsOn(filterInclude);
    }
    // Listener Stub Implementations
    @Override
    public void perform() {
        // localize variables for thread safety
        // viewModel
        ListStatusViewModel viewModel = this.viewModel;


        boolean viewModelJavaLangObjectNull = false;


        // When no view model has been set, a retry click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.loadNextPage(false);
        }
    }
}
