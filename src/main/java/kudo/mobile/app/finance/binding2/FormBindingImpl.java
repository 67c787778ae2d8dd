/*
 * Binds a FinanceFormState to a form layout of spinners, input layouts and edit texts, and wires
 * only two click handlers. The public constructor maps the view hierarchy into a 25-slot array,
 * passes the views to the superclass, and then calls invalidateAll to schedule the first pass.
 * setForm and setVariable store the state and set a dirty bit. Later, executeBindings reads and
 * clears the bits under the lock, binds two cached listener objects to the current form and
 * attaches them. A null form detaches both listeners.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

public final class FormBindingImpl extends FormExtraFieldsBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Built once in the static block and handed to mapBindings by the public constructor, so only
     * the ids listed there get slots 3 to 24.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are not here: they
        // hold the root, customerCollapsedLayout and customerNextButton, whose tags are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_image, 3);
        sViewsWithIds.put(R.id.form_first_text, 4);
        sViewsWithIds.put(R.id.form_fields_container, 5);
        sViewsWithIds.put(R.id.form_fifth_input_layout, 6);
        sViewsWithIds.put(R.id.form_fifth_edit_text, 7);
        sViewsWithIds.put(R.id.form_fourth_input_layout, 8);
        sViewsWithIds.put(R.id.form_fourth_edit_text, 9);
        sViewsWithIds.put(R.id.form_sixth_input_layout, 10);
        sViewsWithIds.put(R.id.form_sixth_edit_text, 11);
        sViewsWithIds.put(R.id.form_second_input_layout, 12);
        sViewsWithIds.put(R.id.form_second_edit_text, 13);
        sViewsWithIds.put(R.id.form_third_input_layout, 14);
        sViewsWithIds.put(R.id.form_third_edit_text, 15);
        sViewsWithIds.put(R.id.form_first_input_layout, 16);
        sViewsWithIds.put(R.id.form_first_edit_text, 17);
        sViewsWithIds.put(R.id.form_progress_bar, 18);
        sViewsWithIds.put(R.id.form_fourth_spinner, 19);
        sViewsWithIds.put(R.id.form_first_spinner, 20);
        sViewsWithIds.put(R.id.form_second_spinner, 21);
        sViewsWithIds.put(R.id.form_third_spinner, 22);
        sViewsWithIds.put(R.id.form_second_text, 23);
        sViewsWithIds.put(R.id.form_third_text, 24);
    }

    /**
     * Created on the first pass with a non-null form and reused afterwards; each later pass only
     * replaces its form instead of allocating a new listener.
     */
    private SecondaryClickListener secondaryListener;
    private PrimaryClickListener primaryListener;
    /**
     * setForm sets bit 0x1 and invalidateAll sets bit 0x2. The starting value of -1 sets every
     * bit, so hasPendingBindings reports true until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, used here only to clear its tag.
     */
    private final LinearLayout mRoot;

    public FormBindingImpl(final DataBindingComponent component, View root) {
        // The count 25 matches indices 0 to 24 read by the private constructor.
        this(component, root, mapBindings(component, root, 25, sIncludes, sViewsWithIds));
    }

    private FormBindingImpl(final DataBindingComponent component, View root,
                            Object[] bindings) {
        // Views go to the superclass in its parameter order, not slot order: slot 17
        // (form_first_edit_text) comes first and slot 3 (form_image) last. A wrong index throws
        // ClassCastException when the types differ, or silently wires the wrong view when they
        // match.
        super(component, root,
                (KudoEditText) bindings[17],
                (KudoInputLayout) bindings[16],
                (AppCompatSpinner) bindings[20],
                (LinearLayout) bindings[1],
                (AppCompatSpinner) bindings[21],
                (LinearLayout) bindings[5],
                (KudoEditText) bindings[13],
                (KudoInputLayout) bindings[12],
                (KudoEditText) bindings[15],
                (KudoInputLayout) bindings[14],
                (KudoEditText) bindings[9],
                (KudoInputLayout) bindings[8],
                (AppCompatSpinner) bindings[22],
                (KudoTextView) bindings[4],
                (KudoEditText) bindings[7],
                (KudoInputLayout) bindings[6],
                (KudoButton) bindings[2],
                (KudoEditText) bindings[11],
                (KudoInputLayout) bindings[10],
                (KudoTextView) bindings[23],
                (KudoTextView) bindings[24],
                (ProgressBar) bindings[18],
                (AppCompatSpinner) bindings[19],
                (ImageView) bindings[3]);
        // Clears the tags on the views in slots 1 and 2 now that the binding holds them in fields.
        this.customerCollapsedLayout.setTag(null);
        this.customerNextButton.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so the first scheduled pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x2 alone satisfies the 0x3 mask in
            // executeBindings and forces a full rebind.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the form variable is recognised. Any other id returns false so the caller knows it
        // was not applied, and a value that is not a FinanceFormState throws ClassCastException at
        // the cast.
        if (BR.form == variableId) {
            setForm((FinanceFormState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(FinanceFormState form) {
        this.form = form;
        synchronized (this) {
            // ORing keeps a pending 0x2 from invalidateAll, so a form set right after construction
            // leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the form property before the rebind is scheduled.
        notifyPropertyChanged(BR.form);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked block means a setForm arriving during the pass
            // sets fresh bits and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so both listeners and the attach step use the same form, even if setForm
        // runs meanwhile.
        FinanceFormState form = this.form;
        SecondaryClickListener androidViewViewOnClickListener1 = null;
        PrimaryClickListener androidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // listeners are rebound. With flags at 0 the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null form both locals stay null, and the attach step below removes any
            // earlier listeners.
            if (form != null) {
                if (secondaryListener == null) {
                    secondaryListener = new SecondaryClickListener();
                }
                // bind stores the form and returns the same instance, so repeated passes reuse one
                // object per view.
                androidViewViewOnClickListener1 = secondaryListener.bind(form);
                if (primaryListener == null) {
                    primaryListener = new PrimaryClickListener();
                }
                androidViewViewOnClickListener = primaryListener.bind(form);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairing follows the method each listener calls: customerCollapsedLayout gets
            // PrimaryClickListener (revealCustomerSection), and customerNextButton gets SecondaryClickListener
            // (onApplicantDetailsCompleted).
            this.customerCollapsedLayout.setOnClickListener(androidViewViewOnClickListener);
            this.customerNextButton.setOnClickListener(androidViewViewOnClickListener1);
        }
    }

    // Listener Stub Implementations
    public static final class SecondaryClickListener implements View.OnClickListener {
        /**
         * Holds the form from the latest bind; executeBindings attaches this listener only after
         * binding a non-null form.
         */
        private FinanceFormState form;

        public SecondaryClickListener bind(FinanceFormState form) {
            this.form = form;
            // Returns null for a null form, so the result can go straight to setOnClickListener to
            // detach.
            return this.form == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The form is read at click time, so a later bind changes which state receives the
            // call without reattaching the listener.
            this.form.onApplicantDetailsCompleted();
        }
    }

    public static final class PrimaryClickListener implements View.OnClickListener {
        private FinanceFormState form;

        public PrimaryClickListener bind(FinanceFormState form) {
            this.form = form;
            // Same null rule as SecondaryClickListener.bind.
            return this.form == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards each click on customerCollapsedLayout to the bound form.
            this.form.revealCustomerSection();
        }
    }
}
