/*
 * Concrete binding for the radio form. It resolves thirteen views, records changes to the
 * callbacks and detail as dirty bits, and applies them in executeBindings. A callbacks change
 * rebinds two reusable listeners: icon and confirmButton call onConfirm, and cancelButton calls
 * onContinue. A detail change loads the menu product photo string into optionsContainer and photo.
 * The full-rebind bit set by invalidateAll triggers both updates.
 */
package kudo.mobile.sdk.grovo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.binding2.BindingAdapters;
import kudo.mobile.sdk.grovo.entity.VisualDocs;
import kudo.mobile.sdk.grovo.features.form.FormViewModel;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

public final class FormRadioBindingImpl extends FormRadioBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 6 to 12 come from these view ids. Slots 0 to 5 come from binding tags, which the
     * constructor clears.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(AppResources.ViewIds.radio_group, 6);
        viewIdMap.put(AppResources.ViewIds.second_radio, 7);
        viewIdMap.put(AppResources.ViewIds.first_radio, 8);
        viewIdMap.put(AppResources.ViewIds.root_layout, 9);
        viewIdMap.put(AppResources.ViewIds.second_input, 10);
        viewIdMap.put(AppResources.ViewIds.first_input, 11);
        viewIdMap.put(AppResources.ViewIds.input_row, 12);
    }

    /**
     * Created the first time callbacks are non-null during a pass, then reused and rebound to the
     * current callbacks each time.
     */
    private ContinueClickListener firstListener;
    private ConfirmClickListener secondListener;
    // 0x1: formCallbacks changed, 0x4: detail changed, 0x10: rebind everything
    private long dirtyFlags = -1;

    public FormRadioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 13 slots from the root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    private FormRadioBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout takes slot 9, resolved by id, while radioContainer takes slot 0.
        super(bindingComponent, root, (LinearLayout) bindings[9], (RelativeLayout) bindings[0], (RadioGroup) bindings[6],
                (LinearLayout) bindings[2], (RatioImageView) bindings[3], (RadioButton) bindings[8], (KudoEditText) bindings[11],
                (KudoEditText) bindings[10], (RelativeLayout) bindings[12], (ImageView) bindings[1], (KudoButton) bindings[4],
                (KudoButton) bindings[5], (RadioButton) bindings[7]);
        // Clears the tags on the six views found by tag.
        this.radioContainer.setTag(null);
        this.optionsContainer.setTag(null);
        this.photo.setTag(null);
        this.icon.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Queues a first pass that writes both listeners and the photo.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches both the 0x11 and 0x14 masks in executeBindings.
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
        boolean variableSet = true;
        if (BindingIds.formCallbacks == variableId) {
            setFormCallbacks((FormViewModel2) variable);
        } else if (BindingIds.state == variableId) {
            // Stored with no dirty bit and no rebind request; executeBindings reads neither state
            // nor viewModel.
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
        this.formCallbacks = formCallbacks;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules executeBindings.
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
            // Snapshot and clear under the lock, so a setter called mid-pass sets a bit for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormViewModel2 formCallbacks = this.formCallbacks;
        VisualDocs detail = this.detail;
        // These locals stay null when formCallbacks is null, which removes the click handlers
        // below.
        ContinueClickListener formCallbacksOnContinueAndroidViewViewOnClickListener = null;
        ConfirmClickListener formCallbacksOnConfirmAndroidViewViewOnClickListener = null;
        java.lang.String detailMenuProductPhoto = null;

        // For example, after setFormCallbacks alone the flags are 0x1. 0x1 & 0x11 is 1, so the
        // listeners are rebound; 0x1 & 0x14 is 0, so the photo is left as it is.
        if ((dirtyFlags & 0x11L) != 0) {
            if (formCallbacks != null) {
                if (firstListener == null) {
                    firstListener = new ContinueClickListener();
                }
                formCallbacksOnContinueAndroidViewViewOnClickListener = firstListener.bind(formCallbacks);
                if (secondListener == null) {
                    secondListener = new ConfirmClickListener();
                }
                formCallbacksOnConfirmAndroidViewViewOnClickListener = secondListener.bind(formCallbacks);
            }
        }
        // With a null detail, the photo string stays null and null is passed to both adapters.
        if ((dirtyFlags & 0x14L) != 0) {
            if (detail != null) {
                detailMenuProductPhoto = detail.getMenuProductPhoto();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setContainerImage(this.optionsContainer, detailMenuProductPhoto);
            BindingAdapters.loadImage(this.photo, detailMenuProductPhoto);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // icon and confirmButton share the confirm listener; cancelButton gets the continue
            // listener, which calls onContinue.
            this.icon.setOnClickListener(formCallbacksOnConfirmAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(formCallbacksOnConfirmAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(formCallbacksOnContinueAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }
    /**
     * Keeps the callbacks between clicks, so one instance serves every pass.
     */
    public static final class ConfirmClickListener implements android.view.View.OnClickListener {
        private FormViewModel2 formCallbacks;

        public ConfirmClickListener bind(FormViewModel2 formCallbacks) {
            this.formCallbacks = formCallbacks;
            // Null callbacks yield null, so setOnClickListener receives null and the handler is
            // removed.
            return (formCallbacks == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.formCallbacks.onConfirm();
        }
    }
    public static final class ContinueClickListener implements android.view.View.OnClickListener {
        private FormViewModel2 formCallbacks;

        public ContinueClickListener bind(FormViewModel2 formCallbacks) {
            this.formCallbacks = formCallbacks;
            return (formCallbacks == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.formCallbacks.onContinue();
        }
    }
}
