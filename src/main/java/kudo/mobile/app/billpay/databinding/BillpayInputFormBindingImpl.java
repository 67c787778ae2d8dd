/*
 * Binds the bill-payment input form layout to a callback handler, the selected utility child, a
 * request status and a view model, and keeps the views in step with them. Each setter stores its
 * value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the view groups whose inputs changed. The handler is wrapped
 * in five reusable listener objects that forward view clicks and checkbox toggles to
 * BillpayInputFormCallback methods. The view model's denomination-visibility LiveData is observed
 * as local field 0, so a change to its value sets bit 0x1 through onFieldChange and triggers
 * another pass.
 */
package kudo.mobile.app.billpay.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.entity.ItemUtilityChild;
import kudo.mobile.app.billpay.entity.ItemUtilityTypeDetail;
import kudo.mobile.app.billpay.form.BillpayInputFormCallback;
import kudo.mobile.app.billpay.form.BillpayInputFormViewModel;
import kudo.mobile.app.billpay.ui.KudoClearablePhoneNumberEditText;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoClearableEditText;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

/**
 * The superclass holds the public view fields and the handler, itemUtilityChild, item, viewModel
 * and countNotification variables. This class adds three private views, the dirty-bit bookkeeping
 * and the listener wrappers.
 */
public final class BillpayInputFormBindingImpl extends BillpayInputFormActivityBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps seven view ids to fixed slots 16–22 of the array that mapBindings builds. The private
     * constructor casts those slots to the expected view types, so each id and its slot must stay
     * paired.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(BillpayResources.BillpayViewIds.formContainer, 16);
        sViewsWithIds.put(BillpayResources.BillpayViewIds.formIcon, 17);
        sViewsWithIds.put(BillpayResources.BillpayViewIds.formTitle, 18);
        sViewsWithIds.put(BillpayResources.BillpayViewIds.inputContainer, 19);
        sViewsWithIds.put(BillpayResources.BillpayViewIds.inputTitle, 20);
        sViewsWithIds.put(BillpayResources.BillpayViewIds.headerContainer, 21);
        sViewsWithIds.put(BillpayResources.BillpayViewIds.frameContainer, 22);
    }

    /**
     * Slot 11. It is shown and hidden together with firstLayout according to the request status.
     */
    private final LinearLayout mLayoutContainer;

    /**
     * Slot 12. It receives the type detail's form notification message.
     */
    private final KudoTextView mNotificationText;

    /**
     * Slot 15. It is visible only while the status is LOADING.
     */
    private final ProgressBar mProgressBar;

    /**
     * Pending-change bits: 0x1 LiveData value, 0x2 handler, 0x8 itemUtilityChild, 0x10 item, 0x20
     * viewModel, 0x40 full invalidation. The field starts at -1 so that every bit is set, and it
     * is only read or written under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Each listener wrapper is created on the first pass that has a non-null handler and is then
     * reused. Later passes only swap the handler reference inside it.
     */
    private ConfirmClickListener mConfirmListener;

    private ToggleCheckedListener mToggleListener;

    private ClearClickListener mInquiryListener;

    private NextClickListener mNextListener;

    private HelpClickListener mHelpListener;

    public BillpayInputFormBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root) {
        // 23 is the size of the slot array, which covers indexes 0–22 used by the private
        // constructor.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent,
                        root,
                        23,
                        sIncludes,
                        sViewsWithIds));
    }

    private BillpayInputFormBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // Each cast must match the view type found at that slot in the layout. A mismatch throws
        // ClassCastException while the binding is being constructed.
        super(bindingComponent,
                root,
                (KudoButton) bindings[14],
                (CheckBox) bindings[7],
                (KudoClearableEditText) bindings[6],
                (KudoClearablePhoneNumberEditText) bindings[9],
                (KudoEditText) bindings[4],
                (KudoTextView) bindings[3],
                (FrameLayout) bindings[22],
                (ImageView) bindings[13],
                (ImageView) bindings[10],
                (ImageView) bindings[17],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[16],
                (NestedScrollView) bindings[0],
                (RelativeLayout) bindings[21],
                (RelativeLayout) bindings[2],
                (KudoTextView) bindings[18],
                (KudoTextView) bindings[20],
                (KudoTextView) bindings[5],
                (KudoTextView) bindings[8]
        );
        // Resets the tag of each bound view to null once the views have been collected into the
        // array.
        this.submitButton.setTag(null);
        this.checkBox.setTag(null);
        this.amountEditText.setTag(null);
        this.phoneNumberEditText.setTag(null);
        this.editText.setTag(null);
        this.titleText.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.firstLayout.setTag(null);
        this.scrollView.setTag(null);
        this.secondRelativeLayout.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.mLayoutContainer = (LinearLayout) bindings[11];
        this.mLayoutContainer.setTag(null);
        this.mNotificationText = (KudoTextView) bindings[12];
        this.mNotificationText.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[15];
        this.mProgressBar.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 is part of every mask tested in executeBindings
            // (0x42, 0x48, 0x50, 0x61), so this bit alone refreshes all groups.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable) {
        // The method returns false for an id this layout does not use, so the caller can tell that
        // the variable was ignored.
        boolean variableSet = true;
        if (BillpayBindingIds.handler == variableId) {
            setHandler((BillpayInputFormCallback) variable);
        } else if (BillpayBindingIds.countNotification == variableId) {
            this.countNotification = (Integer) variable;
        } else if (BillpayBindingIds.itemUtilityChild == variableId) {
            setItemUtilityChild(
                    (ItemUtilityChild) variable);
        } else if (BillpayBindingIds.item == variableId) {
            setItem((Status) variable);
        } else if (BillpayBindingIds.viewModel == variableId) {
            // Bit 0x20 feeds only the 0x61 group, which re-reads the LiveData from the new view
            // model and re-registers it.
            this.viewModel = (BillpayInputFormViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(BillpayBindingIds.viewModel);
            // requestRebind schedules executeBindings instead of running it now, so several
            // setters called in a row share one pass.
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable BillpayInputFormCallback Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x2 selects the listener group in executeBindings (mask 0x42).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BillpayBindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setItemUtilityChild(@Nullable ItemUtilityChild ItemUtilityChild) {
        this.itemUtilityChild = ItemUtilityChild;
        synchronized (this) {
            // Bit 0x8 selects the text, hint, max-length and input-type group (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BillpayBindingIds.itemUtilityChild);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable Status Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x10 selects the status visibility group (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BillpayBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            @Nullable final Object object,
            final int fieldId) {
        boolean localFieldChanged = false;
        // Local field 0 is the view model's LiveData registered in executeBindings.
        if (localFieldId == 0) {
            // Any other local field id is ignored and reported as unchanged, so no rebind follows.
            localFieldChanged = onFormFieldChanged(fieldId);
        }
        return localFieldChanged;
    }

    private boolean onFormFieldChanged(final int localFieldId) {
        // Only a change reported with the whole-object id counts. Any other id leaves the flags
        // untouched and returns false.
        if (localFieldId == BillpayBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A setter that runs during this pass then
        // sets fresh bits and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works from one consistent set of inputs.
        final BillpayInputFormCallback Handler = handler;
        final ItemUtilityChild itemUtilityChild = this.itemUtilityChild;
        final Status itemX = item;
        final BillpayInputFormViewModel viewModel = this.viewModel;
        ConfirmClickListener confirmXHandlerOnClickAndroidViewViewOnClickListener = null;
        boolean doubleValueBoolean = false;
        boolean booleanValueInt = false;
        ToggleCheckedListener
                confirmXHandlerOnClickAndroidViewViewOnClickListenerHandle = null;
        HelpClickListener confirmXHandlerOnClickAndroidViewViewOnClickListena = null;
        ClearClickListener confirmXHandlerOnClickAndroidViewViewOnClickListenerHandleOnClickAndroidViewViewOnClickListener = null;
        NextClickListener confirmXHandlerOnClickAndroidViewViewOnClickListenerHandleOnClickAndroidViewViewOnClickListenera = null;
        // Runs when the handler changes or on full invalidation. With a null handler the five
        // locals stay null, and the listener block further down then removes every listener from
        // the views.
        if ((dirtyFlags & 0x42L) != 0 && Handler != null) {
            {
                // The same instance is reused. setValue swaps its handler and returns the instance
                // itself because the handler here is non-null.
                if (this.mConfirmListener == null) {
                    this.mConfirmListener =
                            new ConfirmClickListener();
                }
                confirmXHandlerOnClickAndroidViewViewOnClickListener =
                        this.mConfirmListener
                                .setValue(Handler);
            }
            {
                if (this.mToggleListener == null) {
                    this.mToggleListener =
                            new ToggleCheckedListener();
                }
                confirmXHandlerOnClickAndroidViewViewOnClickListenerHandle =
                        this.mToggleListener
                                .setValue(Handler);
            }
            {
                if (this.mInquiryListener == null) {
                    this.mInquiryListener =
                            new ClearClickListener();
                }
                confirmXHandlerOnClickAndroidViewViewOnClickListenerHandleOnClickAndroidViewViewOnClickListener =
                        this.mInquiryListener
                                .setValue(Handler);
            }
            {
                if (this.mNextListener == null) {
                    this.mNextListener
                            = new NextClickListener();
                }
                confirmXHandlerOnClickAndroidViewViewOnClickListenerHandleOnClickAndroidViewViewOnClickListenera
                        = this.mNextListener
                        .setValue(Handler);
            }
            {
                if (this.mHelpListener == null) {
                    this.mHelpListener
                            = new HelpClickListener();
                }
                confirmXHandlerOnClickAndroidViewViewOnClickListena
                        = this.mHelpListener
                        .setValue(Handler);
            }
        }
        String titleDropdownItemUtilityTypeDetail = null;
        String defaultHintItemUtilityTypeDetail = null;
        String hintCustomerIdItemUtilityTypeDetail = null;
        String titleCustomerIdItemUtilityTypeDetail = null;
        int maxLengthItemUtilityTypeDetail = 0;
        String buttonOkTextItemUtilityTypeDetail = null;
        String notificationMessageFormItemUtilityTypeDetail = null;
        String hintPhoneNumberItemUtilityTypeDetail = null;
        String titlePhoneNumberItemUtilityTypeDetail = null;
        int typeInputNumberCustomerId = 0;
        ItemUtilityTypeDetail itemUtilityChildTypeDetail = null;
        // Every value keeps its default (null, 0, false) when itemUtilityChild or its type detail
        // is null. The views are then cleared rather than left showing the previous child.
        if ((dirtyFlags & 0x48L) != 0) {
            if (itemUtilityChild != null) {
                itemUtilityChildTypeDetail = itemUtilityChild.getTypeDetail();
            }
            if (itemUtilityChildTypeDetail != null) {
                titleDropdownItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getTitleDropdown();
                defaultHintItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getPlaceholderDropdown();
                hintCustomerIdItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getPlaceholderCustomerId();
                titleCustomerIdItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getTitleCustomerId();
                maxLengthItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getMaxLengthCustomerId();
                buttonOkTextItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getOkButton();
                notificationMessageFormItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getNotificationMessageForm();
                hintPhoneNumberItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getPlaceholderPhoneNumber();
                titlePhoneNumberItemUtilityTypeDetail
                        = itemUtilityChildTypeDetail.getTitlePhoneNumber();
                doubleValueBoolean = itemUtilityChildTypeDetail.isAlphanumericCustomerId();
            }
            if ((dirtyFlags & 0x48L) != 0) {
                if (doubleValueBoolean) {
                    dirtyFlags |= (long) 1024;
                } else {
                    dirtyFlags |= (long) 512;
                }
            }
            // 1 and 2 are the text and number InputType classes. For example,
            // isAlphanumericCustomerId() returning false gives 2, so amountEditText gets a numeric
            // keyboard.
            typeInputNumberCustomerId = doubleValueBoolean ? 1 : 2;
        }
        boolean booleanValueItemStatusSUCCESSItemStatusLOADINGe = false;
        int labelVisibility
                = 0;
        int loadingVisibility
                = 0;
        // The status drives two visibilities: SUCCESS shows the form layouts and LOADING shows the
        // progress bar. Any other status, or null, hides both. For example, LOADING gives
        // labelVisibility GONE and loadingVisibility VISIBLE.
        if ((dirtyFlags & 0x50L) != 0) {
            booleanValueItemStatusSUCCESSItemStatusLOADINGe = (itemX == Status.SUCCESS);
            booleanValueInt = (itemX == Status.LOADING);
            if ((dirtyFlags & 0x50L) != 0) {
                if (booleanValueItemStatusSUCCESSItemStatusLOADINGe) {
                    dirtyFlags |= (long) 4096;
                } else {
                    dirtyFlags |= (long) 2048;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                if (booleanValueInt) {
                    dirtyFlags |= (long) 256;
                } else {
                    dirtyFlags |= (long) 128;
                }
            }
            labelVisibility
                    = booleanValueItemStatusSUCCESSItemStatusLOADINGe ? View.VISIBLE : View.GONE;
            loadingVisibility
                    = booleanValueInt ? View.VISIBLE : View.GONE;
        }
        boolean nominalVisibleNominalVisibleItem = false;
        int layoutNominalVisibility = 0;
        LiveData<Boolean> nominalVisible
                = null;
        // Runs when the LiveData value, the view model or everything has changed.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                nominalVisible = viewModel.getDenomVisibility();
            }
            // Registering the LiveData as local field 0 routes its later value changes to
            // onFieldChange. Passing null, when there is no view model, drops any earlier
            // registration.
            updateLiveDataRegistration(0, nominalVisible);
            if (nominalVisible != null) {
                // safeUnbox turns a null Boolean into false, so a LiveData that has no value yet
                // hides secondRelativeLayout.
                nominalVisibleNominalVisibleItem = ViewDataBinding.safeUnbox(nominalVisible.getValue());
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (nominalVisibleNominalVisibleItem) {
                    dirtyFlags |= (long) 16384;
                } else {
                    dirtyFlags |= (long) 8192;
                }
            }
            layoutNominalVisibility
                    = nominalVisibleNominalVisibleItem ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Each view is wired to one callback: submitButton calls onFormShown, checkBox calls
            // setLoading, editText calls hideNominals, firstImage calls showNominals and
            // secondImage calls onInputChanged.
            this.submitButton.setOnClickListener(confirmXHandlerOnClickAndroidViewViewOnClickListenerHandleOnClickAndroidViewViewOnClickListenera);
            // The null third argument means no inverse-binding listener is attached to the
            // checkbox.
            CompoundButtonBindingAdapter.setListeners(
                    this.checkBox,
                    confirmXHandlerOnClickAndroidViewViewOnClickListenerHandle,
                    null);
            this.editText.setOnClickListener(confirmXHandlerOnClickAndroidViewViewOnClickListenerHandleOnClickAndroidViewViewOnClickListener);
            this.firstImage.setOnClickListener(confirmXHandlerOnClickAndroidViewViewOnClickListena);
            this.secondImage.setOnClickListener(confirmXHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // All of these setters take the values read from the type detail in one group. A null
            // child therefore blanks the button text, the hints and the titles together.
            TextViewBindingAdapter.setText(this.submitButton, buttonOkTextItemUtilityTypeDetail);
            this.amountEditText.setHint(hintCustomerIdItemUtilityTypeDetail);
            TextViewBindingAdapter.setMaxLength(this.amountEditText, maxLengthItemUtilityTypeDetail);
            this.phoneNumberEditText.setHint(hintPhoneNumberItemUtilityTypeDetail);
            this.editText.setHint(defaultHintItemUtilityTypeDetail);
            TextViewBindingAdapter.setText(this.titleText, titleDropdownItemUtilityTypeDetail);
            TextViewBindingAdapter
                    .setText(this.thirdTextView, titleCustomerIdItemUtilityTypeDetail);
            TextViewBindingAdapter.setText(this.fourthTextView, titlePhoneNumberItemUtilityTypeDetail);
            TextViewBindingAdapter.setText(this.mNotificationText, notificationMessageFormItemUtilityTypeDetail);
            // The input type is applied only when the build SDK level is at least 3.
            if (getBuildSdkInt() >= 3) {
                amountEditText.setInputType(typeInputNumberCustomerId);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // firstLayout and mLayoutContainer share one visibility, so both appear only when the
            // status is SUCCESS.
            this.firstLayout.setVisibility(labelVisibility);
            this.mLayoutContainer.setVisibility(labelVisibility);
            this.mProgressBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // VISIBLE only when the view model's LiveData currently holds true.
            this.secondRelativeLayout.setVisibility(layoutNominalVisibility);
        }
    }

    /**
     * Forwards clicks to onInputChanged. setValue returns null for a null handler, so assigning
     * its result installs no listener; onClick relies on a non-null handler.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener {

        private BillpayInputFormCallback Handler;

        public ConfirmClickListener setValue(
                final BillpayInputFormCallback value) {
            this.Handler = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View arg0) {
            this.Handler.onInputChanged();
        }
    }

    /**
     * Passes the new checked state straight to setLoading. For example, checking the box calls
     * setLoading(true).
     */
    public static class ToggleCheckedListener
            implements CompoundButton.OnCheckedChangeListener {

        private BillpayInputFormCallback Handler;

        public ToggleCheckedListener setValue(
                final BillpayInputFormCallback value) {
            this.Handler = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onCheckedChanged(
                final CompoundButton arg0,
                final boolean arg1) {
            this.Handler.setLoading(arg1);
        }
    }

    /**
     * Forwards clicks to hideNominals. setValue returns null for a null handler, as in the other
     * wrappers.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener {

        private BillpayInputFormCallback Handler;

        public ClearClickListener setValue(
                final BillpayInputFormCallback value) {
            this.Handler = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View arg0) {
            this.Handler.hideNominals();
        }
    }

    /**
     * Forwards clicks to onFormShown. This wrapper is attached to submitButton.
     */
    public static class NextClickListener implements android.view.View.OnClickListener {

        private BillpayInputFormCallback Handler;

        public NextClickListener setValue(
                final BillpayInputFormCallback value) {
            this.Handler = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View arg0) {
            this.Handler.onFormShown();
        }
    }

    /**
     * Forwards clicks to showNominals. This wrapper is attached to firstImage.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener {

        private BillpayInputFormCallback Handler;

        public HelpClickListener setValue(
                final BillpayInputFormCallback value) {
            this.Handler = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View arg0) {
            this.Handler.showNominals();
        }
    }
}
