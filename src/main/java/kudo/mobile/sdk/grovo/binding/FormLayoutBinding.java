/*
 * Binds the form layout's views to a FormViewModel2 and three data objects (merchant fields, a
 * location entity and a store section) using a dirty-bit scheme. Each setter stores its object,
 * ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later takes a snapshot
 * of the flags, clears them under the lock, and updates only the view groups whose inputs changed.
 * Bit 32 marks a full refresh and is part of every mask, so invalidateAll re-applies every group.
 * Clicks go through three reusable nested listener classes that forward to the view model's
 * submit, back and next methods.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.binding2.BindingAdapters;
import kudo.mobile.sdk.grovo.entity.LocationInfo;
import kudo.mobile.sdk.grovo.entity.MerchantInformation;
import kudo.mobile.sdk.grovo.entity.StoreInfo;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;
import kudo.mobile.sdk.grovo.repository.Status;

public final class FormLayoutBinding extends FormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to their slot in the bindings array.
        // Slots 0 to 12 hold the views the layout tags for binding, and mapBindings is told there
        // are 29 slots, so these entries fill 13 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.thirdLabel, 13);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.secondIcon, 14);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.secondSection, 15);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.secondLabel, 16);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.firstInputLayout, 17);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.seventhSection, 18);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.thirdSection, 19);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.fourthSection, 20);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.eighthSection, 21);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.sixthInputLayout, 22);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.sixthSection, 23);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.fifthInputLayout, 24);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.fifthSection, 25);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.fourthLabel, 26);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.seventhIcon, 27);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.seventhIconBadge, 28);
    }

    /**
     * Created lazily in executeBindings and kept across rebinds, so a new view model only
     * re-points the existing listener instead of allocating another.
     */
    private FormSubmitClickListener mFormSubmitListener;
    private FormBackClickListener mFormBackListener;
    private FormNextClickListener mFormNextListener;
    /**
     * Bit set of pending changes: 1 viewModel, 2 formField, 4 formEntity, 16 formSection, 32 full
     * refresh. The setters and executeBindings read and write it only inside synchronized(this).
     */
    private long mDirtyFlags;

    public FormLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and fills a 29-slot array with both the tagged
        // views and the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FormLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes the slots in the order the FormBinding constructor expects; a slot holding a view
        // of another type fails here with ClassCastException.
        super(bindingComponent, root, (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[15]
                , (KudoTextView) bindings[11]
                , (KudoEditText) bindings[2]
                , (KudoInputLayout) bindings[17]
                , (KudoTextView) bindings[16]
                , (ImageView) bindings[14]
                , (KudoTextView) bindings[13]
                , (LinearLayout) bindings[19]
                , (AppCompatSpinner) bindings[4]
                , (LinearLayout) bindings[20]
                , (AppCompatSpinner) bindings[5]
                , (LinearLayout) bindings[25]
                , (KudoEditText) bindings[9]
                , (KudoInputLayout) bindings[24]
                , (LinearLayout) bindings[23]
                , (AppCompatSpinner) bindings[8]
                , (KudoEditText) bindings[7]
                , (KudoInputLayout) bindings[22]
                , (LinearLayout) bindings[18]
                , (AppCompatSpinner) bindings[3]
                , (ImageView) bindings[27]
                , (ImageView) bindings[28]
                , (KudoTextView) bindings[26]
                , (RelativeLayout) bindings[10]
                , (LinearLayout) bindings[21]
                , (AppCompatSpinner) bindings[6]
                , (KudoButton) bindings[12]
        );
        // All bits set, so the binding counts as pending from the start; invalidateAll below then
        // overwrites this with 32.
        this.mDirtyFlags = -1L;
        // Clears the tags the layout used to mark these views for binding, so code reading View
        // tags later does not see them.
        this.submitButton.setTag(null);
        this.firstSection.setTag(null);
        this.firstLabel.setTag(null);
        this.firstInput.setTag(null);
        this.thirdSpinner.setTag(null);
        this.fourthSpinner.setTag(null);
        this.fifthInput.setTag(null);
        this.sixthSpinner.setTag(null);
        this.sixthInput.setTag(null);
        this.seventhSpinner.setTag(null);
        this.subRoot.setTag(null);
        this.eighthSpinner.setTag(null);
        this.submitButton.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings (33, 34, 36, 48), so this one bit
            // re-applies all view groups; the assignment also discards any single bits already
            // set.
            this.mDirtyFlags = 32L;
        }

        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // collapse into one pass.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including right after construction, until
            // executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for ids this layout does not declare, so the caller knows the value was
        // not applied.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            this.setViewModel((FormViewModel2) value);
        }
        else if (BindingIds.formField == variableId) {
            this.setFormField((MerchantInformation) value);
        }
        else if (BindingIds.formEntity == variableId) {
            this.setFormEntity((LocationInfo) value);
        }
        else if (BindingIds.formState == variableId) {
            this.formState = (Status) value;
        }
        else if (BindingIds.formSection == variableId) {
            this.setFormSection((StoreInfo) value);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(FormViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 selects the listener group (mask 33) in executeBindings.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFormField(MerchantInformation formField) {
        this.formField = formField;
        synchronized (this) {
            // Bit 2 selects the address and postal code texts and four spinner selections (mask
            // 34).
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingIds.formField);
        super.requestRebind();
    }

    @Override
    public void setFormEntity(LocationInfo formEntity) {
        this.formEntity = formEntity;
        synchronized (this) {
            // Bit 4 selects the first label's text (mask 36).
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BindingIds.formEntity);
        super.requestRebind();
    }

    @Override
    public void setFormSection(StoreInfo formSection) {
        this.formSection = formSection;
        synchronized (this) {
            // Bit 16 selects the fifth input and the sixth spinner (mask 48).
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BindingIds.formSection);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // field variables
        long flags;
        FormViewModel2 viewModel;
        MerchantInformation formField;
        LocationInfo formEntity;
        StoreInfo formSection;
        FormSubmitClickListener subInViewModelSubmitAndroidComponentsViewViewOnClickListener = null;
        FormBackClickListener subInViewModelBackAndroidComponentsViewViewOnClickListener = null;
        FormNextClickListener subInViewModelNextAndroidComponentsViewViewOnClickListener = null;

        int formFieldProvince = 0;
        String formFieldPostalcode = null;
        int formFieldDistrict = 0;
        int formFieldCity = 0;
        String formFieldAddress = null;
        int formFieldSubdistrict = 0;
        int formSectionLocationid = 0;
        String formSectionLocationname = null;
        String formEntityAddress = null;
        boolean formEntityAddressJavaLangObjectNull = false;

        synchronized (this) {
            // Copy-and-clear under the lock: a setter that runs after this point sets a fresh bit
            // and triggers another pass, so its change is not lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        viewModel = this.viewModel;
        formField = this.formField;
        formEntity = this.formEntity;
        formSection = this.formSection;

        // Example: after setViewModel alone, flags is 1 and 1 & 33 is non-zero, so the listeners
        // are rebound, while 1 & 34, 1 & 36 and 1 & 48 are zero and those views keep their current
        // content.
        if ((flags & 33L) != 0L && viewModel != null) {
            if (mFormSubmitListener == null) {
                mFormSubmitListener = new FormSubmitClickListener();
            }

            // Rebinding re-points the shared listener instance to the current model rather than
            // creating a new one each pass.
            subInViewModelSubmitAndroidComponentsViewViewOnClickListener = mFormSubmitListener
                    .bindSubmit(viewModel);
            if (mFormBackListener == null) {
                mFormBackListener = new FormBackClickListener();
            }

            subInViewModelBackAndroidComponentsViewViewOnClickListener = mFormBackListener
                    .bindBack(viewModel);
            if (mFormNextListener == null) {
                mFormNextListener = new FormNextClickListener();
            }

            subInViewModelNextAndroidComponentsViewViewOnClickListener = mFormNextListener
                    .bindNext(viewModel);
        }

        // With a null formField the defaults (0 for ids, null for texts) are still pushed to the
        // views below whenever bit 2 or 32 is set, which clears them.
        if ((flags & 34L) != 0L && formField != null) {
            formFieldProvince = formField.getMerchantProvinceId();

            formFieldPostalcode = formField.getMerchantPostalCode();

            formFieldDistrict = formField.getMerchantDistrictId();
            formFieldAddress = formField.getMerchantAddress();
            formFieldCity = formField.getMerchantCityId();
            formFieldSubdistrict = formField.getMerchantSubdistrictId();
        }

        if ((flags & 36L) != 0L) {
            if (formEntity != null) {
                formEntityAddress = formEntity.getAddress();
            }
            // Despite its name, this is true when an address exists. Example: a null formEntity
            // leaves formEntityAddress null, making this false, so the label gets the NOT_SET
            // string.
            formEntityAddressJavaLangObjectNull = (formEntityAddress != null);

            if ((flags & 36L) != 0L) {
                flags |= formEntityAddressJavaLangObjectNull ? 128L : 64L;
            }
        }

        // As with formField, a null formSection sends 0 and null to its views when bit 16 or 32 is
        // set.
        if ((flags & 48L) != 0L && formSection != null) {
            formSectionLocationid = formSection.getLocationTypeId();
            formSectionLocationname = formSection.getLocationDesc();
        }

        if ((flags & 36L) != 0L) {
            // Fall back to the placeholder text when the entity has no address
            if (!formEntityAddressJavaLangObjectNull) {
                formEntityAddress = this.firstLabel.getResources()
                        .getString(kudo.mobile.sdk.grovo.AppResources.AppStrings.NOT_SET);
            }
        }

        // When viewModel is null the listener locals are still null here, so a full refresh
        // removes any listener set by an earlier pass.
        if ((flags & 33L) != 0L) {
            this.submitButton.setOnClickListener(subInViewModelSubmitAndroidComponentsViewViewOnClickListener);
            this.subRoot.setOnClickListener(subInViewModelNextAndroidComponentsViewViewOnClickListener);
            this.submitButton
                    .setOnClickListener(subInViewModelBackAndroidComponentsViewViewOnClickListener);
        }
        if ((flags & 36L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // an unchanged rebind does not reset the cursor.
            TextViewBindingAdapter.setText(this.firstLabel, formEntityAddress);
        }
        if ((flags & 34L) != 0L) {
            TextViewBindingAdapter.setText(this.firstInput, formFieldAddress);
            // The spinners receive the raw ids from formField; 0 is what they get when formField
            // is null.
            BindingAdapters.setSelectedValue(thirdSpinner, formFieldCity);
            BindingAdapters.setSelectedValue(fourthSpinner, formFieldDistrict);
            TextViewBindingAdapter.setText(this.sixthInput, formFieldPostalcode);
            BindingAdapters.setSelectedValue(seventhSpinner, formFieldProvince);
            BindingAdapters.setSelectedValue(eighthSpinner, formFieldSubdistrict);
        }
        if ((flags & 48L) != 0L) {
            // Example: setFormSection alone gives flags 16, and 16 & 48 is non-zero, so only this
            // group and no other view is updated.
            TextViewBindingAdapter.setText(this.fifthInput, formSectionLocationname);
            BindingAdapters.setSelectedValue(sixthSpinner, formSectionLocationid);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bound objects never trigger a
        // rebind; only the setters and invalidateAll do.
        return false;
    }

    /**
     * Forwards clicks to submit on whichever model the most recent bindSubmit call stored.
     */
    public static class FormSubmitClickListener implements View.OnClickListener {
        private FormViewModel2 mViewModel;

        public FormSubmitClickListener bindSubmit(FormViewModel2 viewModel) {
            this.mViewModel = viewModel;
            // Returning null for a null model means no listener is attached, rather than one whose
            // onClick would dereference null.
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg) {
            mViewModel.submit();
        }

    }

    /**
     * Forwards clicks to back on the model stored by the most recent bindBack call; it returns
     * null for a null model, as bindSubmit does.
     */
    public static class FormBackClickListener implements View.OnClickListener {
        private FormViewModel2 mViewModel;

        public FormBackClickListener bindBack(FormViewModel2 viewModel) {
            this.mViewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg) {
            mViewModel.back();
        }

    }

    /**
     * Forwards clicks to next on the model stored by the most recent bindNext call; it returns
     * null for a null model, as bindSubmit does.
     */
    public static class FormNextClickListener implements View.OnClickListener {
        private FormViewModel2 mViewModel;

        public FormNextClickListener bindNext(FormViewModel2 viewModel) {
            this.mViewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg) {
            mViewModel.next();
        }

    }

}
