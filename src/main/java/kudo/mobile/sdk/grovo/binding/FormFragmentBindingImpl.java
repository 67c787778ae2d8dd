/*
 * Concrete form binding that resolves the layout's views, records which bound variables changed as
 * dirty bits, and applies those changes in executeBindings. setFormCallbacks and setDetail store
 * their value, set a bit and request a rebind. executeBindings then snapshots and clears the bits.
 * It rebuilds the four click listeners when the callbacks bit or the full-rebind bit is set, and
 * reloads two photo strings into four views when the detail bit or the full-rebind bit is set.
 * Each nested listener class forwards a click to one FormViewModel2 method.
 */
package kudo.mobile.sdk.grovo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.binding2.BindingAdapters;
import kudo.mobile.sdk.grovo.entity.VisualDocs;
import kudo.mobile.sdk.grovo.features.form.FormViewModel;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

public final class FormFragmentBindingImpl extends FormFragmentBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots of the bindings array for views resolved by id (slots 11 to 16).
     * Slots 0 to 10 come from binding tags, which the constructor clears.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(AppResources.ViewIds.subtitle_text, 11);
        viewIdMap.put(AppResources.ViewIds.title_icon, 12);
        viewIdMap.put(AppResources.ViewIds.title_container, 13);
        viewIdMap.put(AppResources.ViewIds.title_label, 14);
        viewIdMap.put(AppResources.ViewIds.first_icon, 15);
        viewIdMap.put(AppResources.ViewIds.fourth_icon, 16);
    }

    /**
     * Slot 0 of the bindings array, kept private because FormFragmentBinding has no field for it.
     */
    private final LinearLayout rootContainer;
    /**
     * Created lazily in executeBindings and reused on later passes; each pass rebinds them to the
     * current callbacks.
     */
    private NextClickListener firstListener;
    private CancelClickListener secondListener;
    private SubmitClickListener thirdListener;
    private DeleteClickListener fourthListener;
    // 0x1: formCallbacks changed, 0x4: detail changed, 0x10: rebind everything
    private long dirtyFlags = -1;

    public FormFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns 17 slots, filled from binding
        // tags and from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }

    private FormFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[1], (LinearLayout) bindings[13], (KudoTextView) bindings[14],
                (ImageView) bindings[12], (KudoTextView) bindings[11], (RelativeLayout) bindings[2], (ImageView) bindings[15],
                (RatioImageView) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[6],
                (ImageView) bindings[16], (RatioImageView) bindings[8], (KudoButton) bindings[5], (KudoButton) bindings[9],
                (KudoButton) bindings[10]);
        // Clears the tags that mapBindings used to locate slots 0 to 10.
        this.rootLayout.setTag(null);
        this.firstRow.setTag(null);
        this.firstPhoto.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.fourthPhoto.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Forces the first pass to write every listener and image, because no variable has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the value, because 0x10 alone already matches both update
            // masks in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not bind, so the caller can tell the value was
        // ignored.
        boolean variableSet = true;
        if (BindingIds.formCallbacks == variableId) {
            setFormCallbacks((FormViewModel2) variable);
        } else if (BindingIds.state == variableId) {
            // Stored with no dirty bit and no rebind request.
            state = (Status) variable;
        } else if (BindingIds.detail == variableId) {
            setDetail((VisualDocs) variable);
        } else if (BindingIds.viewModel == variableId) {
            viewModel = (FormViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormCallbacks(FormViewModel2 formCallbacks) {
        // The field is written before the bit is set, so the pass scheduled below reads the new
        // value.
        this.formCallbacks = formCallbacks;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings instead of
        // running it now.
        notifyPropertyChanged(BindingIds.formCallbacks);
        super.requestRebind();
    }
    @Override
    public void setDetail(VisualDocs detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets a bit
            // for the next pass and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormViewModel2 formCallbacks = this.formCallbacks;
        VisualDocs detail = this.detail;
        // These locals stay null when formCallbacks is null, so the setOnClickListener calls below
        // then remove the click handlers.
        NextClickListener formCallbacksOnNextAndroidViewViewOnClickListener = null;
        CancelClickListener formCallbacksOnCancelAndroidViewViewOnClickListener = null;
        SubmitClickListener formCallbacksOnSubmitAndroidViewViewOnClickListener = null;
        DeleteClickListener formCallbacksOnDeleteAndroidViewViewOnClickListener = null;
        java.lang.String detailStoreFrontPhoto = null;
        java.lang.String detailInStorePhoto = null;

        // 0x11 tests the callbacks bit or the full-rebind bit. For example, after only setDetail
        // the flags are 0x4; 0x4 & 0x11 is 0, so the listeners are left untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            if (formCallbacks != null) {
                if (firstListener == null) {
                    firstListener = new NextClickListener();
                }
                // With non-null callbacks, bind returns the listener itself.
                formCallbacksOnNextAndroidViewViewOnClickListener = firstListener.bind(formCallbacks);
                if (secondListener == null) {
                    secondListener = new CancelClickListener();
                }
                formCallbacksOnCancelAndroidViewViewOnClickListener = secondListener.bind(formCallbacks);
                if (thirdListener == null) {
                    thirdListener = new SubmitClickListener();
                }
                formCallbacksOnSubmitAndroidViewViewOnClickListener = thirdListener.bind(formCallbacks);
                if (fourthListener == null) {
                    fourthListener = new DeleteClickListener();
                }
                formCallbacksOnDeleteAndroidViewViewOnClickListener = fourthListener.bind(formCallbacks);
            }
        }
        // 0x14 tests the detail bit or the full-rebind bit. With flags 0x4, 0x4 & 0x14 is 4, so
        // both photo strings are read. If detail is null they stay null, and null reaches the
        // adapters.
        if ((dirtyFlags & 0x14L) != 0) {
            if (detail != null) {
                detailStoreFrontPhoto = detail.getStoreFrontPhoto();
                detailInStorePhoto = detail.getInStorePhoto();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The root layout triggers onNext; firstRow and firstButton trigger onDelete;
            // fourthRow and secondButton trigger onCancel; thirdButton triggers onSubmit.
            this.rootLayout.setOnClickListener(formCallbacksOnNextAndroidViewViewOnClickListener);
            this.firstRow.setOnClickListener(formCallbacksOnDeleteAndroidViewViewOnClickListener);
            this.fourthRow.setOnClickListener(formCallbacksOnCancelAndroidViewViewOnClickListener);
            this.firstButton.setOnClickListener(formCallbacksOnDeleteAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(formCallbacksOnCancelAndroidViewViewOnClickListener);
            this.thirdButton.setOnClickListener(formCallbacksOnSubmitAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The storefront photo goes to firstPhoto and secondRow; the in-store photo goes to
            // thirdRow and fourthPhoto.
            BindingAdapters.loadImage(this.firstPhoto, detailStoreFrontPhoto);
            BindingAdapters.setContainerImage(this.secondRow, detailStoreFrontPhoto);
            BindingAdapters.setContainerImage(this.thirdRow, detailInStorePhoto);
            BindingAdapters.loadImage(this.fourthPhoto, detailInStorePhoto);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }
    public static final class SubmitClickListener implements android.view.View.OnClickListener {
        private FormViewModel2 formCallbacks;

        public SubmitClickListener bind(FormViewModel2 formCallbacks) {
            this.formCallbacks = formCallbacks;
            // Returning null for null callbacks lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return (formCallbacks == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.formCallbacks.onSubmit();
        }
    }
    public static final class NextClickListener implements android.view.View.OnClickListener {
        private FormViewModel2 formCallbacks;

        public NextClickListener bind(FormViewModel2 formCallbacks) {
            this.formCallbacks = formCallbacks;
            return (formCallbacks == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.formCallbacks.onNext();
        }
    }
    public static final class DeleteClickListener implements android.view.View.OnClickListener {
        private FormViewModel2 formCallbacks;

        public DeleteClickListener bind(FormViewModel2 formCallbacks) {
            this.formCallbacks = formCallbacks;
            return (formCallbacks == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.formCallbacks.onDelete();
        }
    }
    public static final class CancelClickListener implements android.view.View.OnClickListener {
        private FormViewModel2 formCallbacks;

        public CancelClickListener bind(FormViewModel2 formCallbacks) {
            this.formCallbacks = formCallbacks;
            return (formCallbacks == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.formCallbacks.onCancel();
        }
    }
}
