/*
 * Binds a page with an action button and an included toolbar to one ClickListener: the button
 * calls onConfirm, and the same listener is passed to the toolbar binding through setModel. The
 * toolbar is nested as a child binding, so invalidation, pending checks and the lifecycle owner
 * are forwarded to it, and every binding pass also runs the toolbar's own pass after this one's.
 * Three dirty bits track a toolbar-wide change, a new listener and a full invalidation.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.sdk.grovo.BR;
import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public final class ToolbarPageBindingImpl extends ToolbarPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots; the view at index 0 contains one include whose layout is view_toolbar, and
        // its binding is stored at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {2},
            new int[] {R.layout.view_toolbar});
        // No ids are needed: the root and the action button are found by binding tags, and the
        // toolbar comes from the include.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private ConfirmClickListener clickListenerAndroidViewViewOnClickListener;

    public ToolbarPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (kudo.mobile.app.ui.KudoButton) bindings[1]
            , (kudo.mobile.sdk.grovo.binding.ToolbarBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full refresh also reaches the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass counts as pending here because this binding runs it from
        // executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ClickListener ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes with the same lifecycle as the page.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar; any other id is ignored.
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(int fieldId) {
        // Only a change to all of the toolbar's properties sets bit 0x1 and asks for a rebind; a
        // single-property change returns false and triggers nothing here.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = item;
        android.view.View.OnClickListener viewModelConfirmAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the listener and full-invalidation bits but not the toolbar bit; flags
        // of 0x1 give 0x1 & 0x6 = 0, so a toolbar-only change skips the button and setModel but
        // still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::confirm
                    viewModelConfirmAndroidViewViewOnClickListener = (((clickListenerAndroidViewViewOnClickListener == null) ? (clickListenerAndroidViewViewOnClickListener = new ConfirmClickListener()) : clickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionButton.setOnClickListener(viewModelConfirmAndroidViewViewOnClickListener);
            this.toolbar.setModel(viewModel);
        }
        // Runs on every pass so the toolbar's own pending bindings execute right after this
        // parent's.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private ClickListener value;
        public ConfirmClickListener setValue(ClickListener value) {
            this.value = value;
            // A null listener yields null, so the action button ends up with no click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirm();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
