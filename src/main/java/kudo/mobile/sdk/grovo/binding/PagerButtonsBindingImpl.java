/*
 * Connects the pager layout's two buttons to a ClickListener: the primary button calls onConfirm
 * and the secondary one calls onDismiss. Setting the variable flags it dirty and requests a
 * rebind; executeBindings then reads the dirty bits, builds or reuses a listener adapter per
 * button and installs it, or removes both handlers when the listener is null. The constructor maps
 * the inflated views into an array by tag and id, passes them to the parent and marks everything
 * dirty so the first pass binds the buttons.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.sdk.grovo.BR;
import kudo.mobile.sdk.grovo.R;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public final class PagerButtonsBindingImpl extends PagerButtonsBinding  {

    /**
     * No included layouts, so mapBindings only resolves plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Only the pager and indicator are found by id; indexes 0 to 2 (root and both buttons) are
        // found by their binding tags.
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private CancelClickListener cancelClickListenerAndroidViewViewOnClickListener;
    /**
     * Each adapter is created on the first bind with a non-null listener and then reused, with
     * setValue swapping in the current listener.
     */
    private ConfirmClickListener confirmClickListenerAndroidViewViewOnClickListener;

    public PagerButtonsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 secondary button, 2 primary button, 3 pager, 4 indicator, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PagerButtonsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (kudo.mobile.app.ui.KudoButton) bindings[2]
            , (kudo.mobile.app.ui.KudoButton) bindings[1]
            , (me.relex.circleindicator.CircleIndicator) bindings[4]
            , (kudo.mobile.app.ui.SwipeControlableViewPager) bindings[3]
            );
        // The tags that located these views are cleared once the binding holds direct references
        // to them.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Bit 0x1 records a new listener; notifyPropertyChanged then tells observers of this
            // binding, and requestRebind schedules the update instead of setting click handlers
            // immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running at the same time
            // either lands before the copy or sets bits for the next pass, and is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = item;
        android.view.View.OnClickListener viewModelConfirmAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelCancelAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the viewModel bit and the invalidateAll bit; after setViewModel the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the handlers are reinstalled.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener both handler variables stay null, so the buttons below get
                // a null click listener and stop responding.
                if (viewModel != null) {
                    // read viewModel::confirm
                    viewModelConfirmAndroidViewViewOnClickListener = (((confirmClickListenerAndroidViewViewOnClickListener == null) ? (confirmClickListenerAndroidViewViewOnClickListener = new ConfirmClickListener()) : confirmClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::dismiss
                    viewModelCancelAndroidViewViewOnClickListener = (((cancelClickListenerAndroidViewViewOnClickListener == null) ? (cancelClickListenerAndroidViewViewOnClickListener = new CancelClickListener()) : cancelClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryButton.setOnClickListener(viewModelConfirmAndroidViewViewOnClickListener);
            this.secondaryButton.setOnClickListener(viewModelCancelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private ClickListener value;
        public ConfirmClickListener setValue(ClickListener value) {
            this.value = value;
            // Returns null for a null listener so the caller installs no handler rather than one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirm();
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private ClickListener value;
        public CancelClickListener setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
