/*
 * Binds the merchant registration form. It maps fifteen views and included form sections, hands
 * them to CameraFormBinding, and forwards three inputs to the included section bindings. The form
 * view model, the location item and the merchant data each set their own dirty bit and request a
 * rebind. executeBindings then reads and clears the bits, passes the view model to every section,
 * splits the merchant data into its store, owner, information and visual-doc parts for specific
 * sections, and finally flushes each section's own bindings. The submit button reaches
 * onSubmitClicked on the view model through a reused FormClickListener.
 */
package kudo.mobile.sdk.grovo.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.entity.LocationInfo;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.MerchantInformation;
import kudo.mobile.sdk.grovo.entity.OwnerInfo;
import kudo.mobile.sdk.grovo.entity.StoreInfo;
import kudo.mobile.sdk.grovo.entity.VisualDocs;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Resource;

public final class MerchantFormBinding extends CameraFormBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x800 (2048)
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(15);

    static {
        // Three container views hold includes. Slot 0 holds the success layout at index 11, slot 1
        // holds the toolbar and one section at 4 and 10, and slot 2 holds five form sections at 5
        // through 9.
        sIncludes.setIncludes(0, new String[] {"view_success_form"},
                new int[] {11}, new int[] {AppResources.Layouts.view_success_form});
        sIncludes.setIncludes(1, new String[] {"view_toolbar", "form_merchant_grabfood"},
                new int[] {4, 10}, new int[] {AppResources.Layouts.view_toolbar,
                AppResources.Layouts.form_merchant_grabfood});
        sIncludes.setIncludes(2, new String[] {"form_merchant_profile", "form_merchant_address",
                "form_merchant_owner", "form_merchant_payment", "form_merchant_documents"},
                new int[] {5, 6, 7, 8, 9},
                new int[] {AppResources.Layouts.form_merchant_profile,
                AppResources.Layouts.form_merchant_address, AppResources.Layouts.form_merchant_owner,
                AppResources.Layouts.form_merchant_payment, AppResources.Layouts.form_merchant_documents});
    }
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indexes 12 to 14 are views located by id. Index 3 is the other tagged view, a
        // KudoButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.content_layout, 12);
        sViewsWithIds.put(AppResources.ViewIds.scroll_view, 13);
        sViewsWithIds.put(AppResources.ViewIds.footer_layout, 14);
    }

    /**
     * Created on the first pass that has a view model, then reused on later passes.
     */
    private FormClickListener mFormClickListener;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;

    public MerchantFormBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private MerchantFormBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the slot layout above, so moving an include in sIncludes means changing
        // its index here as well.
        super(component, root, (FormBinding) bindings[6], (FormFragmentBinding) bindings[9],
                (LinearLayout) bindings[14], (LinearLayout) bindings[12], (ScrollView) bindings[13],
                (FormRadioBinding) bindings[10], (KudoButton) bindings[3],
                (FormInputBinding) bindings[7], (FormItemBinding) bindings[8],
                (FormSpinnerBinding) bindings[5], (FormContentBinding) bindings[11],
                (ToolbarBinding) bindings[4]);
        // Clearing the tags removes the markers that were used to locate these views during
        // mapping.
        this.captureButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask in executeBindings (0x880, 0xc00, 0x900), so a full
            // refresh pushes all three inputs again.
            mDirtyFlags = 2048L;
        }
        // Each section binding is invalidated too, so its own views are refreshed when it is
        // flushed at the end of executeBindings.
        toolbarInclude.invalidateAll();
        gridInclude.invalidateAll();
        controlsInclude.invalidateAll();
        focusInclude.invalidateAll();
        zoomInclude.invalidateAll();
        appBarInclude.invalidateAll();
        captureBar.invalidateAll();
        footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (gridInclude.hasPendingBindings()) {
            return true;
        }
        if (controlsInclude.hasPendingBindings()) {
            return true;
        }
        if (focusInclude.hasPendingBindings()) {
            return true;
        }
        if (zoomInclude.hasPendingBindings()) {
            return true;
        }
        if (appBarInclude.hasPendingBindings()) {
            return true;
        }
        if (captureBar.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.item == variableId) {
            setFormModel((kudo.mobile.sdk.grovo.features.form.FormViewModel2) variable);
        } else if (BindingIds.location == variableId) {
            setItem((LocationInfo) variable);
        } else if (BindingIds.resource == variableId) {
            // stored without notifying or requesting a rebind
            this.settingsModel = (Resource) variable;
        } else if (BindingIds.merchantData == variableId) {
            setEntity((MerchantData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFormModel(FormViewModel2 FormModel) {
        this.formModel = FormModel;
        synchronized(this) {
            // Bit 0x80 falls in mask 0x880, which drives the click listener and every section's
            // view model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setItem(LocationInfo item) {
        this.itemModel = item;
        synchronized(this) {
            // Bit 0x100 falls only in mask 0x900, so a new location updates just the controls
            // section's entity.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.location);
        super.requestRebind();
    }

    @Override
    public void setEntity(MerchantData entity) {
        this.entityModel = entity;
        synchronized(this) {
            // Bit 0x400 falls in mask 0xc00, which re-reads the four parts of the merchant data.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.merchantData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        gridInclude.setLifecycleOwner(lifecycleOwner);
        controlsInclude.setLifecycleOwner(lifecycleOwner);
        focusInclude.setLifecycleOwner(lifecycleOwner);
        zoomInclude.setLifecycleOwner(lifecycleOwner);
        appBarInclude.setLifecycleOwner(lifecycleOwner);
        captureBar.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormState(fieldId);
            case 1 :
                return onChangeFormDetails(fieldId);
            case 2 :
                return onChangeFormAddress(fieldId);
            case 3 :
                return onChangeFormOwner(fieldId);
            case 4 :
                return onChangeFormPayment(fieldId);
            case 5 :
                return onChangeFormDocuments(fieldId);
            case 6 :
                return onChangeFormFlags(fieldId);
        }
        return false;
    }
    /**
     * Like the six handlers below, this records a change only when it is a whole-object
     * notification (BindingIds.all); any other field id returns false and triggers no rebind.
     */
    private boolean onChangeFormState(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormDetails(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormAddress(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormOwner(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormPayment(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormDocuments(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormFlags(int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Copying and clearing under the lock lets setters on other threads mark bits for the
            // next pass instead of losing them.
            mDirtyFlags = 0;
        }
        kudo.mobile.sdk.grovo.features.form.FormViewModel2 formModel = this.formModel;
        LocationInfo item = this.itemModel;
        StoreInfo formDetailsMerchantStore = null;
        MerchantData entity = this.entityModel;
        FormClickListener formModelClickListener = null;
        OwnerInfo formOwnerMerchantOwner = null;
        MerchantInformation formDetailsMerchantInformation = null;
        VisualDocs formDocumentsMerchantVisualDocs = null;

        // Example: after setFormModel alone the flags are 0x80, and 0x80 & 0x880 is nonzero, so
        // this block runs while the 0xc00 and 0x900 blocks do not.
        if ((dirtyFlags & 0x880L) != 0) {


            if (formModel != null) {
                // the click listener is created once and reused
                if (mFormClickListener == null) {
                    mFormClickListener = new FormClickListener();
                }
                // The model is non-null here, so setValue returns the listener itself, now
                // pointing at this model.
                formModelClickListener = mFormClickListener.setValue(formModel);
            }
        }
        if ((dirtyFlags & 0xc00L) != 0) {


            // With null merchant data all four parts stay null, and null is what the sections
            // below receive.
            if (entity != null) {
                // read entity.merchantStore
                formDetailsMerchantStore = entity.getMerchantStore();
                // read entity.merchantOwner
                formOwnerMerchantOwner = entity.getMerchantOwner();
                // read entity.merchantInformation
                formDetailsMerchantInformation = entity.getMerchantInformation();
                // read entity.merchantVisualDocs
                formDocumentsMerchantVisualDocs = entity.getMerchantVisualDocs();
            }
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // Only the controls section receives the location item.
            this.controlsInclude.setFormEntity(item);


        }
        if ((dirtyFlags & 0x880L) != 0) {

            // When the model is null, the button gets a null listener and each section gets a null
            // model.
            this.controlsInclude.setViewModel(formModel);
            this.appBarInclude.setFormCallbacks(formModel);
            this.captureBar.setFormCallbacks(formModel);
            this.captureButton.setOnClickListener(formModelClickListener);
            this.focusInclude.setFormCallbacks(formModel);
            this.zoomInclude.setForm(formModel);
            this.gridInclude.setForm(formModel);
            this.footerInclude.setModel(formModel);
            this.toolbarInclude.setModel(formModel);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // One part can feed several sections. The merchant information goes to the controls,
            // focus and grid sections, and the store goes to the controls, focus and zoom
            // sections.
            this.controlsInclude.setFormField(formDetailsMerchantInformation);
            this.controlsInclude.setFormSection(formDetailsMerchantStore);
            this.appBarInclude.setDetail(formDocumentsMerchantVisualDocs);
            this.captureBar.setDetail(formDocumentsMerchantVisualDocs);
            this.focusInclude.setItem(formOwnerMerchantOwner);
            this.focusInclude.setSummary(formDetailsMerchantInformation);
            this.focusInclude.setOption(formDetailsMerchantStore);
            this.zoomInclude.setItem(formDocumentsMerchantVisualDocs);
            this.zoomInclude.setSummary(formDetailsMerchantStore);
            this.gridInclude.setEntry(formDetailsMerchantInformation);
        }
        // Flushing each section here applies the values just set, within this same pass and in a
        // fixed order.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(gridInclude);
        executeBindingsOn(controlsInclude);
        executeBindingsOn(focusInclude);
        executeBindingsOn(zoomInclude);
        executeBindingsOn(appBarInclude);
        executeBindingsOn(captureBar);
        executeBindingsOn(footerInclude);
    }
    // Listener Stub Implementations
    public static final class FormClickListener implements View.OnClickListener{
        private FormViewModel2 value;
        /**
         * Returns null when given null, so the caller installs no listener; otherwise it returns
         * this for reuse.
         */
        public FormClickListener setValue(FormViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The value is non-null whenever this runs, because the listener is installed only
            // when setValue returned it.
            this.value.onSubmitClicked();
        }
    }
}
