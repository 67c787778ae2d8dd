/*
 * Binds a settlement-style form layout to a callback object, a StoreInfo and a VisualDocs. Setters
 * store the value, set a dirty bit under the instance lock and request a rebind. executeBindings
 * snapshots and clears the bits, calls only the getters whose bits are set, then pushes the
 * spinner selection, text, image and click listeners into views mapped once in the constructor.
 * The three nested listener classes are created on first use and re-pointed at the current
 * callback object afterwards. invalidateAll at the end of construction schedules a pass that fills
 * every bound view.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class FormItemBindingImpl extends FormItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * These seven views are found by id and land at indices 10 to 16; mapBindings fills slots 0 to
     * 9 from views the layout tagged for binding.
     */
    private static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
    static {
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.settlementHeaderText, 10);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.settlementHeaderIcon, 11);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.settlementHeaderLayout, 12);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.bankLayout, 13);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.bankAccountInputLayout, 14);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.bankNameInputLayout, 15);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.settlementInfoIcon, 16);
    }
    private final android.widget.LinearLayout rootLayout;
    /**
     * The listener fields start null and are created on the first rebind that has a callback
     * object, then reused with a fresh setValue on each later rebind.
     */
    private SettlementSubmitClickHandler settlementSubmitClickHandler;
    private SettlementHeaderClickHandler settlementHeaderClickHandler;
    private StatementLetterClickHandler statementLetterClickHandler;

    public FormItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots must exceed 16, the highest index used by the id table and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_ID_TO_INDEX));
    }
    /**
     * The superclass receives slots 1 to 16 in the order of its constructor parameters; a wrong
     * index or order makes a cast throw ClassCastException at runtime.
     */
    private FormItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[5]
            , (kudo.mobile.app.ui.RatioImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.v7.widget.AppCompatSpinner) bindings[2]
            , (kudo.mobile.app.ui.KudoEditText) bindings[3]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[14]
            , (kudo.mobile.app.ui.KudoEditText) bindings[4]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (kudo.mobile.app.ui.KudoTextView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (kudo.mobile.app.ui.KudoButton) bindings[8]
            , (kudo.mobile.app.ui.KudoButton) bindings[9]
            );
        // Clears the tags mapBindings used to locate these views, now that they are held in
        // fields.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.spinner.setTag(null);
        this.titleEdit.setTag(null);
        this.noteEdit.setTag(null);
        this.extraLayout.setTag(null);
        // Slot 0, the layout root, is the one slot not passed to the superclass, so it is kept
        // here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Runs last because the pass it schedules writes to every view field assigned above.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 matches each mask in executeBindings (0x21, 0x24,
                // 0x28), so one pass refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value that invalidateAll
            // replaces with 0x20 during construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not use; a value of the wrong type for a known
        // id throws ClassCastException.
        boolean variableSet = true;
        if (kudo.mobile.sdk.grovo.BindingIds.formHandler == variableId) {
            setForm((kudo.mobile.sdk.grovo.features.form.FormHandler) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.state == variableId) {
            // mState and mViewModel are stored without a dirty bit and executeBindings does not
            // read them, so setting them refreshes no view.
            mState = (kudo.mobile.sdk.grovo.repository.Status) variable;
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.storeInfo == variableId) {
            setSummary((kudo.mobile.sdk.grovo.entity.StoreInfo) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.visualDocs == variableId) {
            setItem((kudo.mobile.sdk.grovo.entity.VisualDocs) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.viewModel == variableId) {
            mViewModel = (kudo.mobile.sdk.grovo.features.form.FormViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setForm(kudo.mobile.sdk.grovo.features.form.FormHandler Form) {
        // Bits OR together, so several setters called before the scheduled pass runs are handled
        // by one executeBindings.
        this.mForm = Form;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.formHandler);
        super.requestRebind();
    }
    @Override
    public final void setSummary(kudo.mobile.sdk.grovo.entity.StoreInfo Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.storeInfo);
        super.requestRebind();
    }
    @Override
    public final void setItem(kudo.mobile.sdk.grovo.entity.VisualDocs Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.visualDocs);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter that runs during the pass sets a new
        // bit and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kudo.mobile.sdk.grovo.features.form.FormHandler form = mForm;
        // The bank id defaults to 0, so a null summary still calls setSelectedValue, with 0.
        int summaryStoreSettlementBankId = 0;
        java.lang.String summarySettlementBankName = null;
        SettlementHeaderClickHandler settlementHeaderListener = null;
        SettlementSubmitClickHandler settlementSubmitListener = null;
        java.lang.String summarySettlementBankAccount = null;
        java.lang.String itemStatementLetterSettlement = null;
        kudo.mobile.sdk.grovo.entity.StoreInfo summary = mSummary;
        kudo.mobile.sdk.grovo.entity.VisualDocs item = mItem;
        StatementLetterClickHandler statementLetterListener = null;

        // Example: setForm(null) gives dirtyFlags 0x1; 0x1 & 0x21 is nonzero, the null check skips
        // creation, and all three listeners stay null, clearing the listeners on the four views
        // below.
        if ((dirtyFlags & 0x21L) != 0) {
                if (form != null) {
                    settlementHeaderListener = (((settlementHeaderClickHandler == null) ? (settlementHeaderClickHandler = new SettlementHeaderClickHandler()) : settlementHeaderClickHandler).setValue(form));
                    settlementSubmitListener = (((settlementSubmitClickHandler == null) ? (settlementSubmitClickHandler = new SettlementSubmitClickHandler()) : settlementSubmitClickHandler).setValue(form));
                    statementLetterListener = (((statementLetterClickHandler == null) ? (statementLetterClickHandler = new StatementLetterClickHandler()) : statementLetterClickHandler).setValue(form));
                }
        }
        // Example: after only setSummary, dirtyFlags is 0x4; 0x4 & 0x24 is nonzero so the three
        // getters run, while 0x21 and 0x28 each AND with 0x4 to zero.
        if ((dirtyFlags & 0x24L) != 0) {
                if (summary != null) {
                    summaryStoreSettlementBankId = summary.getStoreSettlementBankId();
                    summarySettlementBankName = summary.getSettlementBankName();
                    summarySettlementBankAccount = summary.getSettlementBankAccount();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                if (item != null) {
                    itemStatementLetterSettlement = item.getStatementLetterSettlement();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The statement letter value feeds both the image loader and the extraLayout helper,
            // and both receive null when item is null.
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.loadImage(this.imageView, itemStatementLetterSettlement);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setContainerImage(this.extraLayout, itemStatementLetterSettlement);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The statement letter listener serves both container and primaryButton, while
            // buttonContainer gets the header listener and secondaryButton the submit listener.
            this.container.setOnClickListener(statementLetterListener);
            this.buttonContainer.setOnClickListener(settlementHeaderListener);
            this.primaryButton.setOnClickListener(statementLetterListener);
            this.secondaryButton.setOnClickListener(settlementSubmitListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setSelectedValue(this.spinner, summaryStoreSettlementBankId);
            // titleEdit shows the bank account and noteEdit the bank name; a null summary sends
            // null text to both.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, summarySettlementBankAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, summarySettlementBankName);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; with no observable fields registered, only the setters and invalidateAll
        // cause a refresh.
        return false;
    }

    // Click listeners forwarding to the form handler; setValue returns null without a handler,
    // so the view is left without a listener.
    public static final class SettlementSubmitClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final SettlementSubmitClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // value is the handler from the last setValue; executeBindings installs this listener
            // only after setValue has received a non-null handler.
            this.value.onSettlementSubmitClick();
        }
    }
    public static final class StatementLetterClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final StatementLetterClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // Reached from both container and primaryButton.
            this.value.onStatementLetterClick();
        }
    }
    public static final class SettlementHeaderClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final SettlementHeaderClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // buttonContainer is the only view given this listener.
            this.value.onSettlementHeaderClick();
        }
    }
    // dirty bits: 0x1 form, 0x4 summary, 0x8 item, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
