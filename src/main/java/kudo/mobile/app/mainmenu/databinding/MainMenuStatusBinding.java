/*
 * Binds a layout holding a name text and a multi-state view. A title string is written to the name
 * text, and the view model's user-data LiveData sets the state view's visibility and state.
 * Setters and LiveData updates raise bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits and refreshes only the affected views. The LiveData is observed
 * through updateLiveDataRegistration slot 0, and its updates return through onFieldChange.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.BR;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.feature.MainMenuBindingAdapters;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public final class MainMenuStatusBinding extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(MainMenuResources.Id.container, 2);
        sViewsWithIds.put(MainMenuResources.Id.avatar, 3);
    }

    // 0x1: user data changed, 0x2: title set, 0x4: view model set, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public MainMenuStatusBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots. container and avatar are found by id at indexes 2 and 3,
        // while the casts below take index 0 as the state view and index 1 as the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainMenuStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (MultiStateView) bindings[0], (RelativeLayout) bindings[2], (KudoTextView) bindings[1]);
        this.stateView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass set the name text and register the LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainMenuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProperty( fieldId);
        }
        return false;
    }
    private boolean onChangeProperty(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means updates flagged during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        LiveData<Resource<User>> userData = null;
        MainMenuViewModel viewModel = this.mViewModel;

        // For example, a LiveData update alone sets 0x1: 0x1 & 0xd is nonzero and 0x1 & 0xa is
        // zero, so only the state view is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                userData = viewModel.userData;
            }
            updateLiveDataRegistration(0, userData);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            View stateView = this.stateView;
            // visibility is only touched once a resource has been delivered
            if (userData != null && userData.getValue() != null) {
                // Only Status.SUCCESS shows the state view; any other status hides it with GONE,
                // which also removes it from the layout.
                if (userData.getValue().status == Status.SUCCESS) {
                    stateView.setVisibility(View.VISIBLE);
                } else {
                    stateView.setVisibility(View.GONE);
                }
            }
            // Receives the LiveData itself, possibly null, on every pass through this branch,
            // whether or not the visibility above was changed.
            MainMenuBindingAdapters.setDrawerHeaderState(this.stateView, userData);
        }
        // Runs for a title change (0x2) or a full rebind (0x8), writing the current title, null
        // included.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, title);
        }
    }
}
