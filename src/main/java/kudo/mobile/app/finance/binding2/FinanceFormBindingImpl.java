/*
 * Binds the finance form screen by mapping a seven-slot view tree and driving four included
 * section bindings from it. The seven slots are a scroll view root, a progress bar, a container
 * and the four sections. A form-state setter pushes the state into each section, and a resource
 * setter sets the container and loading bar from the request status. Each setter records a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock and does only the work the set bits call for. Full invalidation, lifecycle owners
 * and pending-binding checks are forwarded to all four sections, so parent and children act as one
 * binding.
 */
package kudo.mobile.app.finance.binding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding.VisibilityAdapters;
import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.finance.form.FinanceFormViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

public final class FinanceFormBindingImpl extends FinanceFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    static {
        // Seven binding slots in all. The four layouts included under slot 2 take slots 3 to 6 in
        // the order listed, so the name, slot and layout arrays must stay aligned with each other
        // and with the casts in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(
                2, new String[]{"module_view_finance_customer_data",
                        "module_view_finance_collateral_data",
                        "module_view_finance_id_verification",
                        "module_view_finance_agreement"},
                new int[]{3, 4, 5, 6},
                new int[]{R.layout.module_view_finance_customer_data,
                        R.layout.module_view_finance_collateral_data,
                        R.layout.module_view_finance_id_verification,
                        R.layout.module_view_finance_agreement});
        // No view is looked up by id; every slot is filled from the include table or from the
        // layout's binding tags.
        viewIds = null;
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with the
     * single full-refresh bit 0x80.
     */
    private long dirtyFlags = -1;

    public FinanceFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns the seven-element array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private FinanceFormBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, (FormActionsBinding) bindings[6],
                (FormFieldsBinding) bindings[4], (FormExtraFieldsBinding) bindings[3],
                (LinearLayout) bindings[2],
                (ProgressBar) bindings[1],
                (ScrollView) bindings[0],
                (SummaryBinding) bindings[5]);
        // Clears the tags used to locate these views, then records this binding on the root view.
        this.formContainer.setTag(null);
        this.loadingBar.setTag(null);
        this.scrollView.setTag(null);
        this.setRootTag(root);

        // Marks everything dirty, so the first pass sets the sections' form and both visibilities.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 falls inside both masks tested in executeBindings (0x90 and 0xa0), so the next
            // pass redoes every step. Assigning rather than OR-ing drops any partial bits, which
            // this full refresh covers anyway.
            dirtyFlags = 0x80L;
        }
        agreementSection.invalidateAll();
        collateralSection.invalidateAll();
        identitySection.invalidateAll();
        customerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the four sections still has work; the lock covers only
        // the read of this object's own flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (agreementSection.hasPendingBindings()) {
            return true;
        }
        if (collateralSection.hasPendingBindings()) {
            return true;
        }
        if (identitySection.hasPendingBindings()) {
            return true;
        }
        if (customerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare. Storing the view model sets no
        // dirty bit and requests no rebind, so on its own it changes no view.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setHandler((FinanceFormState) variable);
        }
        else if (BR.request == variableId) {
            setResource((Resource) variable);
        }
        else if (BR.viewModel == variableId) {
            this.viewModel = (FinanceFormViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(FinanceFormState handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x10 matches mask 0x90 but not 0xa0, so a new handler reaches the four sections
            // without touching visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setResource(Resource resource) {
        this.resource = resource;
        synchronized(this) {
            // Bit 0x20 matches mask 0xa0 but not 0x90. For example, flags 0x20 give 0x20 & 0xa0 =
            // 0x20 and 0x20 & 0x90 = 0, so only the two visibility updates run.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreementSection.setLifecycleOwner(lifecycleOwner);
        collateralSection.setLifecycleOwner(lifecycleOwner);
        identitySection.setLifecycleOwner(lifecycleOwner);
        customerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed local field id from 0 to 3 owns one low bit (0x1 to 0x8). Returning true
        // tells the base class a rebind is needed; an id outside 0 to 3 returns false and the
        // change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstField(object, fieldId);
            case 1 :
                return onChangeSecondField(object, fieldId);
            case 2 :
                return onChangeThirdField(object, fieldId);
            case 3 :
                return onChangeFourthField(object, fieldId);
        }
        return false;
    }
    /**
     * This and the three methods below mark their bit only when fieldId equals BR._all; any other
     * property id returns false and leaves the flags untouched.
     */
    private boolean onChangeFirstField(Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondField(Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdField(Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthField(Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags under the lock, then work outside it. A setter that runs
        // during this pass then sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FinanceFormState formData = this.handler;
        Resource request = this.resource;
        Status requestStatus = null;
        boolean requestStatusSuccess = false;
        boolean requestStatusLoading = false;

        // With no request, or a status other than LOADING or SUCCESS, both flags stay false. For
        // example, status LOADING gives loading true and success false, so only the loading bar is
        // marked visible.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (request != null) {
                // read request.status
                requestStatus = request.status;
            }
            requestStatusLoading = requestStatus == Status.LOADING;
            if (requestStatus == Status.SUCCESS) {
                requestStatusSuccess = true;
            }
        }
        // Sections receive the form before executeBindingsOn below, so they bind the new value in
        // this same pass; a null handler is passed through as is.
        if ((dirtyFlags & 0x90L) != 0) {
            customerSection.setForm(formData);
            collateralSection.setForm(formData);
            agreementSection.setForm(formData);
            identitySection.setForm(formData);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            VisibilityAdapters.setVisibleOrGone(this.formContainer, requestStatusSuccess);
            VisibilityAdapters.setVisibleOrGone(this.loadingBar, requestStatusLoading);
        }
        // Runs each section's pending bindings now, whether or not this pass changed anything of
        // its own.
        executeBindingsOn(agreementSection);
        executeBindingsOn(collateralSection);
        executeBindingsOn(identitySection);
        executeBindingsOn(customerSection);
    }
}
