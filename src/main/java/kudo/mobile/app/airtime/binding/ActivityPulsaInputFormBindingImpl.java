/*
 * Binds the pulsa input form layout to a PulsaInputFormViewModel and a PulsaInputSuggestion.
 * Setting either variable, or a change in one of three observable fields of the view model, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. User actions flow the other way: clicks and the
 * checkbox reach the view model through onPositionClick and onCheckedValue, typed phone text
 * reaches its filterSuggestions, and edits to the name and phone inputs are copied back into the
 * suggestion.
 */
package kudo.mobile.app.airtime.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.airtime.BR;
import kudo.mobile.app.airtime.BindingIds;
import kudo.mobile.app.airtime.listener.CheckedChangeListener;
import kudo.mobile.app.airtime.listener.ClickListener;
import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormViewModel;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

public final class ActivityPulsaInputFormBindingImpl extends ActivityPulsaInputFormBinding implements CheckedChangeListener.CheckedCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Passed to mapBindings so that views with these ids land in slots 8 to 14 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BindingIds.ViewIds.customerNameInput, 8);
        sViewsWithIds.put(BindingIds.ViewIds.sameAsCheckBox, 9);
        sViewsWithIds.put(BindingIds.ViewIds.operatorNameText, 10);
        sViewsWithIds.put(BindingIds.ViewIds.operatorLayout, 11);
        sViewsWithIds.put(BindingIds.ViewIds.topCard, 12);
        sViewsWithIds.put(BindingIds.ViewIds.bottomCard, 13);
        sViewsWithIds.put(BindingIds.ViewIds.contactPickerButton, 14);
    }

    /**
     * Root layout, taken from slot 0 of the bindings array.
     */
    private final RelativeLayout mboundView0;
    /**
     * Click listener for the submit button, built with id 3; onPositionClick treats 3 as submit.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Click listener for the contact picker button, built with id 2; onPositionClick treats 2 as
     * clearInput.
     */
    private final View.OnClickListener mCallback2;
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    /**
     * Created on the first bind that has a view model and reused afterwards; only its target view
     * model is swapped.
     */
    private PulsaInputPhoneTextWatcher mViewModelTextWatcher;
    /**
     * Copies the name input's text into the current suggestion when the text changes; with no
     * suggestion set, the edit stays only in the view.
     */
    private InverseBindingListener customerNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of suggestion.customerName
            //         is suggestion.setCustomerName(text)
            String text = TextViewBindingAdapter.getTextString(customerNameInput);
            // suggestion != null
            boolean suggestionJavaLangObjectNull = false;
            // suggestion
            PulsaInputSuggestion suggestion = ActivityPulsaInputFormBindingImpl.this.suggestion;
            // suggestion != null
            suggestionJavaLangObjectNull = (suggestion) != (null);
            if (suggestionJavaLangObjectNull) {


                suggestion.setCustomerName(text);
            }
        }
    };
    /**
     * Same write-back for the phone input, into setCustomerPhoneNumber; it is attached together
     * with the view model's phone watcher.
     */
    private InverseBindingListener customerPhoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of suggestion.customerPhoneNumber
            //         is suggestion.setCustomerPhoneNumber(text)
            String text = TextViewBindingAdapter.getTextString(customerPhoneInput);
            // suggestion != null
            boolean suggestionJavaLangObjectNull = false;
            // suggestion
            PulsaInputSuggestion suggestion = ActivityPulsaInputFormBindingImpl.this.suggestion;
            // suggestion != null
            suggestionJavaLangObjectNull = (suggestion) != (null);
            if (suggestionJavaLangObjectNull) {


                suggestion.setCustomerPhoneNumber(text);
            }
        }
    };

    /**
     * Bits: 0x1 aliasChecked, 0x2 showNewNumberHint, 0x4 errorMessage, 0x8 suggestion, 0x10
     * viewModel, 0x20 full rebind. After construction it is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityPulsaInputFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array and covers slots 0 to 14, which are used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityPulsaInputFormBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (KudoButton) bindings[7]
                , (CheckBox) bindings[3]
                , (CardView) bindings[9]
                , (CardView) bindings[12]
                , (KudoEditText) bindings[5]
                , (KudoEditText) bindings[1]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[4]
                , (KudoTextView) bindings[2]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[8]
                , (RecyclerView) bindings[14]
                , (TextInputLayout) bindings[11]
                , (KudoTextView) bindings[10]
                );
        // Clears the tag that each mapped view carried for mapBindings; the root is instead linked
        // to this binding through setRootTag.
        this.submitButton.setTag(null);
        this.sameAsCheckBox.setTag(null);
        this.customerNameInput.setTag(null);
        this.customerPhoneInput.setTag(null);
        this.contactPickerButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.operatorLayout.setTag(null);
        this.operatorNameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new CheckedChangeListener(this);
        // Marks everything dirty so that the first executeBindings wires the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask tested in executeBindings includes it,
                // so all branches run.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false; a variable of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.suggestion == variableId) {
            this.suggestion = (PulsaInputSuggestion) variable;
            synchronized(this) {
                // 0x8 makes the next pass re-read the suggestion's name and phone number.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.suggestion);
            super.requestRebind();
        }
        else if (BR.viewModel == variableId) {
            this.viewModel = (PulsaInputFormViewModel) variable;
            synchronized(this) {
                // 0x10 makes the next pass re-read every observable of the new view model and
                // re-attach its text watcher.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the slots given to updateRegistration for aliasChecked,
        // showNewNumberHint and errorMessage.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading(fieldId);
            case 1 :
                return onChangeViewModelEnabled(fieldId);
            case 2 :
                return onChangeViewModelPhone(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(int fieldId) {
        // Only BR._all, the id 0 sent when an ObservableBoolean or ObservableField changes, sets
        // the bit; any other id is reported as not handled. The two methods below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelPhone = null;
        PulsaInputPhoneTextWatcher viewModelPhoneViewModelTextWatcher = null;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelEnabledGet = false;
        ObservableBoolean viewModelEnabled = null;
        PulsaInputSuggestion suggestion = this.suggestion;
        String suggestionCustomerPhoneNumber = null;
        String suggestionCustomerName = null;
        PulsaInputFormViewModel viewModel = this.viewModel;
        String viewModelPhoneGet = null;

        // 0x28 runs when the suggestion changed or on a full rebind; a null suggestion leaves both
        // strings null.
        if ((dirtyFlags & 0x28L) != 0) {



                if (suggestion != null) {
                    // read suggestion.customerPhoneNumber
                    suggestionCustomerPhoneNumber = suggestion.getCustomerPhoneNumber();
                    // read suggestion.customerName
                    suggestionCustomerName = suggestion.getCustomerName();
                }
        }
        // 0x37 covers the view model, its three observables and a full rebind; each inner mask
        // narrows this to one of them.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    if (mViewModelTextWatcher == null) {
                        mViewModelTextWatcher = new PulsaInputPhoneTextWatcher();
                    }
                    // setValue returns null for a null view model, but here it is called only with
                    // one, so the watcher itself is passed on.
                    viewModelPhoneViewModelTextWatcher = mViewModelTextWatcher.setValue(viewModel);
                }
            }
            // The value that sets operatorLayout's visibility comes from the view model's
            // aliasChecked field.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.aliasChecked;
                }
                // Called even when the field is null so that slot 0 follows the current view
                // model; a change in the field comes back through onFieldChange with local id 0.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            // showNewNumberHint decides whether the checkbox is shown, through slot 1.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.showNewNumberHint;
                }
                updateRegistration(1, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            // errorMessage supplies the text shown in operatorNameText, through slot 2.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.errorMessage;
                }
                updateRegistration(2, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
        }
        // These listeners stay the same for the binding's whole life, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.submitButton.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.sameAsCheckBox, mCallback3, (InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.customerNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, customerNameInputandroidTextAttrChanged);
            this.contactPickerButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: showNewNumberHint true gives VISIBLE; false or a null view model gives
            // GONE, because viewModelEnabledGet then stays false.
            this.sameAsCheckBox.setVisibility(viewModelEnabledGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.customerNameInput, suggestionCustomerName);
            TextViewBindingAdapter.setText(this.customerPhoneInput, suggestionCustomerPhoneNumber);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With no view model the onTextChanged slot gets null, so typed text no longer reaches
            // filterSuggestions, while the write-back listener stays attached.
            TextViewBindingAdapter.setTextWatcher(this.customerPhoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelPhoneViewModelTextWatcher, (TextViewBindingAdapter.AfterTextChanged)null, customerPhoneInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // aliasChecked true shows operatorLayout; false or no view model hides it with GONE.
            this.operatorLayout.setVisibility(viewModelLoadingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null errorMessage or a null view model passes null text.
            TextViewBindingAdapter.setText(this.operatorNameText, viewModelPhoneGet);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int id) {
            // The ids match those given to the ClickListeners in the constructor; with no view
            // model set, a click does nothing.
            switch(id) {
                case 3: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    PulsaInputFormViewModel viewModel = this.viewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.submit();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    PulsaInputFormViewModel viewModel = this.viewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.clearInput();
                    }
                    break;
                }
                default:
                    break;
            }
    }
    @Override
    public final void onCheckedValue(boolean checked) {

        // viewModel
        PulsaInputFormViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Forwards the new checked state, and drops it when no view model is set.
            viewModel.onAliasToggled(checked);
        }
    }

    /**
     * Passes the text-changed callback on to the view model's filterSuggestions; one instance is
     * reused across rebinds by swapping its target.
     */
    public static final class PulsaInputPhoneTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private PulsaInputFormViewModel value;
        public PulsaInputPhoneTextWatcher setValue(PulsaInputFormViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller pass null to setTextWatcher, so no
            // watcher is attached.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Receives the whole current text of the phone input, not just the changed part.
            this.value.filterSuggestions(text);
        }
    }
}
