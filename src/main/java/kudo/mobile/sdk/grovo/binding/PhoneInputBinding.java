/*
 * Binds the phone input screen to a ClickListener. The submit button gets a listener that calls
 * onConfirm, and the same view model is passed to the included toolbar binding as its model. Dirty
 * bits record a new view model (2), a full invalidation (4) and a whole-object change reported
 * through field slot 0 (1). executeBindings snapshots and clears these bits under the lock,
 * rewires only when bit 2 or 4 is set, and always runs the toolbar's own pending bindings.
 * Invalidation, pending checks and the lifecycle owner are forwarded to the toolbar so both stay
 * in step.
 */
package kudo.mobile.sdk.grovo.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoPhoneNumberEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public final class PhoneInputBinding extends PhoneInputBaseBinding {
    /**
     * Seven view slots; the include table describes the toolbar layout inside slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long dirtyFlags = -1L;
    private SubmitClickListener submitListener;

    public PhoneInputBinding(DataBindingComponent component, View v) {
        // Slot order: 0 is the root layout (layoutSecond), 1 the submit button, 2 the toolbar
        // binding, and 3 to 6 views found by id in VIEW_IDS.
        this(component, v, mapBindings(component, v, 7, INCLUDES, VIEW_IDS));
    }

    private PhoneInputBinding(DataBindingComponent component, View v, Object[] aobj) {
        super(component, v, (KudoPhoneNumberEditText) aobj[6], (KudoTextView) aobj[4],
                (KudoButton) aobj[1], (KudoInputLayout) aobj[5],
                (LinearLayout) aobj[3], (LinearLayout) aobj[0],
                (ToolbarBinding) aobj[2]);
        // Only the two views mapped by slot have their tags cleared; the others were found by id.
        submitButton.setTag(null);
        layoutSecond.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    static {
        // Declares one include, view_toolbar, inside the view at index 0. Its binding lands in
        // slot 2 and is cast to ToolbarBinding in the constructor.
        INCLUDES.setIncludes(0, new String[]{
                "view_toolbar"
        }, new int[]{
                2
        }, new int[]{
                AppResources.AppLayouts.view_toolbar
        });
        VIEW_IDS.put(AppResources.ViewIds.phone_input_first_layout, 3);
        VIEW_IDS.put(AppResources.ViewIds.phone_input_title, 4);
        VIEW_IDS.put(AppResources.ViewIds.phone_input_layout, 5);
        VIEW_IDS.put(AppResources.ViewIds.phone_input_edit_text, 6);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and also invalidates the toolbar, so both bind from
            // scratch on the next pass.
            dirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, because this binding's executeBindings is what
        // runs it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean flag = false;
        if (BindingIds.viewModel == i) {
            setViewModel((ClickListener) obj);
            flag = true;
        }
        return flag;
    }

    @Override
    public final void setViewModel(ClickListener viewModel1) {
        viewModel = viewModel1;
        synchronized (this) {
            dirtyFlags = 2L | dirtyFlags;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            case 0:
                // Slot 0 is the only reserved field; any other index returns false.
                return onDirtyField(j);
        }
        return false;
    }

    // Marks the included toolbar binding as changed.
    private boolean onDirtyField(int i) {
        // Only a whole-object change (_all) sets bit 1. Any other property id returns false and
        // leaves the flags unchanged.
        if (i == BindingIds._all) {
            synchronized (this) {
                dirtyFlags = 1L | dirtyFlags;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsSaver;
        synchronized (this) {
            dirtyFlagsSaver = dirtyFlags;
            dirtyFlags = 0L;
        }
        SubmitClickListener submitclicklistener;
        ClickListener viewmodel = viewModel;
        submitclicklistener = null;
        // Mask 6 covers the view-model and invalidate bits but not bit 1. Example: a toolbar
        // change alone gives 1 & 6 = 0, so the submit listener is left as it is and only the
        // toolbar rebinds below.
        if ((dirtyFlagsSaver & 6L) != 0L && viewmodel != null) {
            if (submitListener == null) {
                submitclicklistener = new SubmitClickListener();
                submitListener = submitclicklistener;
            } else {
                submitclicklistener = submitListener;
            }
            submitclicklistener = submitclicklistener.setViewModel(viewmodel);
        }
        if ((dirtyFlagsSaver & 6L) != 0L) {
            submitButton.setOnClickListener(submitclicklistener);
            // The toolbar receives the view model even when it is null, keeping it in step with
            // the submit button.
            toolbarBinding.setModel(viewmodel);
        }
        // Runs the toolbar's pending bindings on every pass, after its model has been set above.
        executeBindingsOn(toolbarBinding);
    }

    public static final class SubmitClickListener implements android.view.View.OnClickListener {
        private ClickListener viewModel;

        @Override
        public final void onClick(View v) {
            // Ignores the tapped view and calls onConfirm on the stored view model.
            viewModel.onConfirm();
        }

        public final SubmitClickListener setViewModel(ClickListener viewModel1) {
            viewModel = viewModel1;
            SubmitClickListener submitclicklistener = null;
            // A null view model yields a null listener, which clears the submit button's click
            // listener.
            if (viewModel1 != null) {
                submitclicklistener = this;
            }
            return submitclicklistener;
        }
    }
}
