/*
 * Binds a FinanceFormState to a summary layout by attaching three click listeners and nothing
 * else. Construction maps the hierarchy into a 10-slot array, passes the views to SummaryBinding,
 * clears the binding tags and calls invalidateAll to schedule the first pass. setForm ORs in a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock; when
 * either low bit is set, it binds three cached listeners to the current form and attaches them, or
 * detaches all three when the form is null.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.form.FinanceFormState;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class SummaryBindingImpl extends SummaryBinding {

    /**
     * No included layouts exist for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 3 are not here: they hold the
        // root, identityCollapsedLayout, secondaryButton and identityNextButton, whose tags are cleared after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summary_badge, 4);
        sViewsWithIds.put(R.id.summary_subtitle, 5);
        sViewsWithIds.put(R.id.summary_second_container, 6);
        sViewsWithIds.put(R.id.summary_icon, 7);
        sViewsWithIds.put(R.id.summary_progress_bar, 8);
        sViewsWithIds.put(R.id.summary_title, 9);
    }

    /**
     * Each listener is created on the first pass with a non-null form and then reused, with only
     * its form replaced on later passes.
     */
    private FirstClickListener firstListener;
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;
    /**
     * setForm sets bit 0x1 and invalidateAll sets bit 0x2. The initial -1 keeps hasPendingBindings
     * true until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    public SummaryBindingImpl(final DataBindingComponent component, View root) {
        // The count 10 covers slots 0 to 9 read by the private constructor.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private SummaryBindingImpl(final DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Argument order differs from slot order. For example, identityImage is slot 7, title 9,
        // identityNextButton 3 and secondaryButton 2.
        super(bindingComponent, root,
                (ImageView) bindings[7],
                (KudoTextView) bindings[9],
                (KudoButton) bindings[3],
                (KudoButton) bindings[2],
                (ProgressBar) bindings[8],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[6],
                (KudoTextView) bindings[5],
                (ImageView) bindings[4]);
        // Clears the tags on the views in slots 1 to 3 now that they are held in fields.
        identityNextButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.identityCollapsedLayout.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Records this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // Comes last so the scheduled pass finds every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, which alone passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.form returns false, and a value of another type throws
        // ClassCastException at the cast.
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
            // ORing keeps a pending 0x2, so a form set right after construction leaves the flags
            // at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change for the @Bindable form field declared in SummaryBinding.
        notifyPropertyChanged(BR.form);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // SummaryBinding registers zero observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked block lets a setForm during the pass set
            // new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FinanceFormState form = this.form;
        FirstClickListener androidViewViewOnClickListener1 = null;
        SecondClickListener androidViewViewOnClickListener = null;
        ThirdClickListener androidViewViewOnClickListener2 = null;

        // Example: with flags at 0x1, 0x1 & 0x3 is 1, so all three listeners are rebound. With
        // flags at 0 nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null form leaves all three locals null, and the attach step then clears the
            // listeners on all three views.
            if (form != null) {
                if (firstListener == null) {
                    firstListener = new FirstClickListener();
                }
                // bind returns the same instance when the form is non-null, so no new listener is
                // allocated per pass.
                androidViewViewOnClickListener1 = firstListener.bind(form);
                if (secondListener == null) {
                    secondListener = new SecondClickListener();
                }
                androidViewViewOnClickListener = secondListener.bind(form);
                if (thirdListener == null) {
                    thirdListener = new ThirdClickListener();
                }
                androidViewViewOnClickListener2 = thirdListener.bind(form);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairing follows the method called: identityNextButton gets ThirdClickListener
            // (onIdentityCompleted), secondaryButton gets SecondClickListener and identityCollapsedLayout
            // gets FirstClickListener.
            this.identityNextButton.setOnClickListener(androidViewViewOnClickListener2);
            this.secondaryButton.setOnClickListener(androidViewViewOnClickListener);
            this.identityCollapsedLayout.setOnClickListener(androidViewViewOnClickListener1);
        }
    }

    // Listener Stub Implementations
    public static final class FirstClickListener implements View.OnClickListener {
        /**
         * Holds the form from the latest bind; the listener is attached only after a bind with a
         * non-null form.
         */
        private FinanceFormState form;

        public FirstClickListener bind(FinanceFormState form) {
            this.form = form;
            return this.form == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // A click on identityCollapsedLayout asks the form to reveal the identity section.
            this.form.revealIdentitySection();
        }
    }

    public static final class SecondClickListener implements View.OnClickListener {
        private FinanceFormState form;

        public SecondClickListener bind(FinanceFormState form) {
            this.form = form;
            return this.form == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // A click on secondaryButton asks the form to show the image source options.
            this.form.showImageSourceOptions();
        }
    }

    public static final class ThirdClickListener implements View.OnClickListener {
        private FinanceFormState form;

        public ThirdClickListener bind(FinanceFormState form) {
            this.form = form;
            // Returns null for a null form, the same as the other two listeners' bind.
            return this.form == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards clicks on identityNextButton. The form is read at click time, so a later
            // bind redirects the call without reattaching the listener.
            this.form.onIdentityCompleted();
        }
    }
}
