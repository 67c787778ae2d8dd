/*
 * Binds a form layout built on FormSpinnerBinding: a MerchantInformation entry fills four spinners
 * and two text inputs, and a FormViewModel2 handles clicks on two views. Each setter stores its
 * value, ORs its own dirty bit (form 0x1, entry 0x2) and requests a rebind, while invalidateAll
 * uses 0x10. executeBindings snapshots the bits and updates only the groups whose mask matches:
 * 0x11 for the listeners and 0x12 for the entry values. The STATUS and VIEW_MODEL variables are
 * only stored.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.sdk.grovo.features.form.FormViewModel2;

public final class FormBindingImpl2 extends FormSpinnerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views mapped here, in slots 9 to 18, are found by resource id; slots 0 to 8 are found
        // through binding tags and are the nine views whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.LABEL_TEXT, 9);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ICON_VIEW, 10);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.DETAIL_LAYOUT, 11);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.HINT_TEXT, 12);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.AMOUNT_INPUT, 13);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.NAME_INPUT, 14);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.PERIOD_LAYOUT, 15);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.OPTION_LAYOUT, 16);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.EXTRA_SPINNER, 17);
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.TYPE_LAYOUT, 18);
    }
    // Listeners
    private FormActionClickListener mActionListener;
    private FormResetClickListener mResetListener;

    private long mDirtyFlags = -1L;

    public FormBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 19 slots: 0 to 8 from tags and 9 to 18 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot index rather than field order, and the argument order must match the
        // FormSpinnerBinding constructor's parameter list.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[18]
            , (android.support.v7.widget.AppCompatSpinner) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.support.v7.widget.AppCompatSpinner) bindings[4]
            , (kudo.mobile.app.ui.KudoEditText) bindings[3]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[14]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (kudo.mobile.app.ui.KudoEditText) bindings[2]
            , (kudo.mobile.app.ui.KudoTextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (kudo.mobile.app.ui.KudoTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.support.v7.widget.AppCompatSpinner) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.v7.widget.AppCompatSpinner) bindings[6]
            , (kudo.mobile.app.ui.KudoButton) bindings[8]
            );
        // The tags that identified the bound views are cleared once they have been mapped.
        this.typeSpinner.setTag(null);
        this.periodSpinner.setTag(null);
        this.nameEdit.setTag(null);
        this.dateContainer.setTag(null);
        this.categoryLayout.setTag(null);
        this.noteEdit.setTag(null);
        this.optionSpinner.setTag(null);
        this.extraSpinner.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies outside the variable bits 0x1 and 0x2 but inside both masks 0x11 and
                // 0x12, so one full rebind refreshes the listeners and the entry values.
                mDirtyFlags = 0x10L;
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
        // MODEL and ENTRY go through their setters and schedule a rebind. STATUS and VIEW_MODEL
        // are assigned directly, set no dirty bit and are not read by executeBindings, so changing
        // only them updates no view. Unknown ids return false.
        boolean variableSet = true;
        if (kudo.mobile.sdk.grovo.BindingIds.MODEL == variableId) {
            setForm((kudo.mobile.sdk.grovo.features.form.FormViewModel2) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.ENTRY == variableId) {
            setEntry((kudo.mobile.sdk.grovo.entity.MerchantInformation) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.STATUS == variableId) {
            this.mState = (kudo.mobile.sdk.grovo.repository.Status) variable;
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.VIEW_MODEL == variableId) {
            this.mViewModel = (kudo.mobile.sdk.grovo.features.form.FormViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(kudo.mobile.sdk.grovo.features.form.FormViewModel2 Form) {
        // Example: flags 0 become 0x1; 0x1 & 0x11 is nonzero, so the listeners are rebound, while
        // 0x1 & 0x12 is zero, so the spinners and texts are left alone.
        this.mForm = Form;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.MODEL);
        super.requestRebind();
    }
    @Override
    public void setEntry(kudo.mobile.sdk.grovo.entity.MerchantInformation Entry) {
        // Bit 0x2 passes only the 0x12 mask, so a new entry refreshes the spinner selections and
        // texts without touching the listeners.
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.ENTRY);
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
            // Clearing under the lock keeps any bits that a concurrent setter sets for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormViewModel2 form = this.mForm;
        // These defaults are used when entry is null: ids become 0 and texts null, and the 0x12
        // block still pushes them to the views.
        int merchantScaleId = 0;
        kudo.mobile.sdk.grovo.entity.MerchantInformation entry = this.mEntry;
        int businessSubCategoryId = 0;
        int businessCategoryId = 0;
        int businessTypeId = 0;
        String oldMerchantName = null;
        String oldCompanyName = null;
        FormResetClickListener formResetOnResetClick = null;
        FormActionClickListener formActionOnActionPerformAndClick = null;

        if ((dirtyFlags & 0x11L) != 0) {
			// A null form leaves both listener locals null, and the last block installs those
			// nulls, which clears the click handlers.
			if (form != null) {
                // read Form.reset()
                if (mResetListener == null) {
                    mResetListener = new FormResetClickListener();
                }
                formResetOnResetClick = mResetListener.bind(form);
                // read Form.performAction()
                if (mActionListener == null) {
                    mActionListener = new FormActionClickListener();
                }
                formActionOnActionPerformAndClick = mActionListener.bind(form);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
			if (entry != null) {
                // read Entry.merchantName
                oldMerchantName = entry.getMerchantName();
                oldCompanyName = entry.getCompanyName();
                merchantScaleId = entry.getMerchantScaleId();
                businessTypeId = entry.getBusinessCategoryId();
                businessCategoryId = entry.getBusinessCategoryId();
                businessSubCategoryId = entry.getBusinessSubCategoryId();
            }
        }
        // Runs whenever the entry bit or a full rebind is pending, even with a null entry, so the
        // views are reset to the defaults above.
        if ((dirtyFlags & 0x12L) != 0) {
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setSelectedValue(this.typeSpinner, businessTypeId);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setSelectedValue(this.periodSpinner, businessCategoryId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, oldMerchantName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, oldCompanyName);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setSelectedValue(this.optionSpinner, merchantScaleId);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setSelectedValue(this.extraSpinner, businessSubCategoryId);
        }
        // On click, dateContainer calls performAction and submitButton calls reset.
        if ((dirtyFlags & 0x11L) != 0) {
			this.dateContainer.setOnClickListener(formActionOnActionPerformAndClick);
			this.submitButton.setOnClickListener(formResetOnResetClick);
        }
    }
    // Listener Stub Implementations
    public static final class FormResetClickListener implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormViewModel2 mActions;
        /**
         * Null actions yield a null listener, so the view's click handler is removed; onClick
         * reads mActions unchecked, and the stub is installed only after a non-null bind.
         */
        public FormResetClickListener bind(kudo.mobile.sdk.grovo.features.form.FormViewModel2 actions) {
            this.mActions = actions;
            if (actions == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActions.reset();
        }
    }
    public static final class FormActionClickListener implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormViewModel2 mActions;
        /**
         * Same null contract as FormResetClickListener.bind, with clicks forwarded to
         * performAction.
         */
        public FormActionClickListener bind(kudo.mobile.sdk.grovo.features.form.FormViewModel2 actions) {
            this.mActions = actions;
            if (actions == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActions.performAction();
        }
    }
}
