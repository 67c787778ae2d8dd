/*
 * Binds the bill-payment inquiry screen by copying data from five bound variables into its views:
 * a utility item, a presenter, customer input data, an inquiry result and a view model. Each
 * setter stores its variable, sets one bit in mDirtyFlags and asks for a rebind. The view model's
 * two LiveData flags and its phone-number field are observed, and their changes come back through
 * onFieldChange, which sets their own bits. executeBindings then takes a snapshot of the bits and
 * clears them. It recomputes only the values whose bits are set and writes only the views that
 * depend on them.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources.BillpayViewIds;
import kudo.mobile.app.billpay.entity.CustomerInputData;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.entity.inquiry.InquiryResult;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryView;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryViewModel;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class BillpayInquiryBindingImpl extends BillpayInquiryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 14 through 24 of the bindings array. mapBindings fills
        // those slots by id, while slots 0 to 13 are the views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BillpayViewIds.nextLayout, 14);
        sViewsWithIds.put(BillpayViewIds.okButtonLayout, 15);
        sViewsWithIds.put(BillpayViewIds.dropdownLayout, 16);
        sViewsWithIds.put(BillpayViewIds.phoneNumberLayout, 17);
        sViewsWithIds.put(BillpayViewIds.titleCustomerIdText, 18);
        sViewsWithIds.put(BillpayViewIds.progressLayout, 19);
        sViewsWithIds.put(BillpayViewIds.helpLayout, 20);
        sViewsWithIds.put(BillpayViewIds.resultText, 21);
        sViewsWithIds.put(BillpayViewIds.infoIcon, 22);
        sViewsWithIds.put(BillpayViewIds.summaryText, 23);
        sViewsWithIds.put(BillpayViewIds.amountText, 24);
    }
    // views
    @NonNull
    private final ScrollView mScrollView;
    @NonNull
    private final RelativeLayout mPanelLayout;
    @NonNull
    private final KudoTextView mFieldText;
    @NonNull
    private final RelativeLayout mDetailLayout;
    // OnClickListeners for methods
    private InquirySubmitClickListener mSubmitListener;
    private InquiryCancelClickListener mCancelListener;

    /**
     * Bit layout: 0x1 showSectionOne, 0x2 showSectionTwo, 0x4 phoneNumber, 0x8 item, 0x10
     * presenter, 0x20 customerInputData, 0x40 inquiryResult, 0x80 viewModel and 0x100
     * rebind-everything. Higher bits are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    public BillpayInquiryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 25 slots, one for each indexed view from 0 to 24, so every index read by the
        // private constructor exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BillpayInquiryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must name the view of the cast type in the layout. A swapped index would
        // throw ClassCastException or bind data to the wrong view.
        super(bindingComponent, root
            , (LinearLayout) bindings[15]
            , (KudoButton) bindings[13]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[19]
            , (RelativeLayout) bindings[18]
            , (KudoTextView) bindings[2]
            , (KudoTextView) bindings[5]
            , (KudoTextView) bindings[8]
            , (KudoTextView) bindings[21]
            , (KudoTextView) bindings[4]
            , (KudoTextView) bindings[6]
            , (KudoTextView) bindings[9]
            , (KudoTextView) bindings[12]
            , (ImageView) bindings[22]
            , (KudoTextView) bindings[24]
            , (KudoTextView) bindings[23]
            );
        // Clears the tags that the binding lookup used to find these views, so the tags can't be
        // taken for binding markers again.
        this.actionButton.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.seventhLabel.setTag(null);
        this.eighthLabel.setTag(null);
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mPanelLayout = (RelativeLayout) bindings[1];
        this.mPanelLayout.setTag(null);
        this.mFieldText = (KudoTextView) bindings[10];
        this.mFieldText.setTag(null);
        this.mDetailLayout = (RelativeLayout) bindings[7];
        this.mDetailLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass sees the 0x100 bit and fills every view,
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x100 is part of every mask in
                // executeBindings. Any earlier bits add nothing once it is set.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views, including the initial
            // 0x100 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BillpayBindingIds.itemUtilityGrandChild == variableId) {
            setItemUtilityGrandChild((ItemUtilityGrandChild) variable);
        }
        else if (BillpayBindingIds.presenter == variableId) {
            setInquiryPresenter((BillpayInquiryView) variable);
        }
        else if (BillpayBindingIds.customerInputData == variableId) {
            setCustomerInputData((CustomerInputData) variable);
        }
        else if (BillpayBindingIds.inquiryResult == variableId) {
            setInquiryResult((InquiryResult) variable);
        }
        else if (BillpayBindingIds.viewModel == variableId) {
            // Sets 0x80, which is part of masks 0x181, 0x182 and 0x184. Replacing the view model
            // therefore rereads both section flags and the phone number, and re-registers their
            // observers.
            mInquiryViewModel = (BillpayInquiryViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(BillpayBindingIds.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItemUtilityGrandChild(@Nullable ItemUtilityGrandChild ItemUtilityGrandChild) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // listeners, then request a rebind. The bit must be set before the rebind runs, or
        // executeBindings would skip this variable.
        this.mItemUtilityGrandChild = ItemUtilityGrandChild;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BillpayBindingIds.itemUtilityGrandChild);
        super.requestRebind();
    }
    @Override
    public final void setInquiryPresenter(@Nullable BillpayInquiryView Presenter) {
        this.mInquiryPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BillpayBindingIds.presenter);
        super.requestRebind();
    }
    @Override
    public final void setCustomerInputData(@Nullable CustomerInputData CustomerInputData) {
        this.mCustomerInputData = CustomerInputData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BillpayBindingIds.customerInputData);
        super.requestRebind();
    }
    @Override
    public final void setInquiryResult(@Nullable InquiryResult InquiryResult) {
        this.mInquiryResult = InquiryResult;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BillpayBindingIds.inquiryResult);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSectionOne(fieldId);
            case 1 :
                return onChangeViewModelShowSectionTwo(fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowSectionOne(int fieldId) {
        // Only a notification for the whole observed object sets the bit and returns true. Any
        // other field id returns false, so nothing is marked dirty.
        if (fieldId == BillpayBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSectionTwo(int fieldId) {
        if (fieldId == BillpayBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(int fieldId) {
        if (fieldId == BillpayBindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Copies and zeroes the flags under the lock. A change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleCustomerId = null;
        java.lang.String titleAdditional = null;
        java.lang.String valuePhoneNumber = null;
        java.lang.String totalPriceString = null;
        int viewModelShowSectionTwoViewVISIBLEViewGONE = 0;
        int viewModelShowSectionOneViewVISIBLEViewGONE = 0;
        java.lang.String titlePhoneNumber = null;
        java.lang.String itemUtilityGrandChildImage = null;
        int valuePhoneNumberIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String mFieldTextPhoneNumberGet = null;
        java.lang.String valueCustomerId = null;
        java.lang.String itemUtilityGrandChildName = null;
        InquiryCancelClickListener presenterOnPayClick = null;
        InquirySubmitClickListener presenterOnRefreshClick = null;

        ItemUtilityGrandChild itemUtilityGrandChild = mItemUtilityGrandChild;
        BillpayInquiryViewModel inquiryViewModel = mInquiryViewModel;
        CustomerInputData customerInputData = mCustomerInputData;
        BillpayInquiryView inquiryPresenter = mInquiryPresenter;
        InquiryResult inquiryResult = mInquiryResult;

        // 0x108 is the item bit plus the rebind-all bit. A null item leaves name and image null,
        // which clears the label and hands a null image path to the loader.
        if ((dirtyFlags & 0x108L) != 0) {
            if(itemUtilityGrandChild != null) {
                // read itemUtilityGrandChild.name
                itemUtilityGrandChildName = itemUtilityGrandChild.getName();
                // read itemUtilityGrandChild.image
                itemUtilityGrandChildImage = itemUtilityGrandChild.getImage();
            }
        }
        // The two listener objects are created once and reused, and each rebind only points them
        // at the current presenter. With a null presenter both locals stay null, so the button and
        // icon lose their click listeners.
        if ((dirtyFlags & 0x110L) != 0) {
            if(inquiryPresenter != null) {
                // read presenter::onPayClick
                if (mCancelListener == null) {
                    mCancelListener = new InquiryCancelClickListener();
                }
                presenterOnPayClick = mCancelListener.setPresenter(inquiryPresenter);
                // read presenter::onRefreshClick
                if (mSubmitListener == null) {
                    mSubmitListener = new InquirySubmitClickListener();
                }
                presenterOnRefreshClick = mSubmitListener.setPresenter(inquiryPresenter);
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {
            if(customerInputData != null) {
                // read customerInputData.titleCustomerId
                titleCustomerId = customerInputData.getTitleCustomerId();
                // read customerInputData.titleAdditional
                titleAdditional = customerInputData.getTitleAdditional();
                // read customerInputData.valuePhoneNumber
                valuePhoneNumber = customerInputData.getValuePhoneNumber();
                // read customerInputData.valueCustomerId
                valueCustomerId = customerInputData.getValueCustomerId();
                // read customerInputData.titlePhoneNumber
                titlePhoneNumber = customerInputData.getTitlePhoneNumber();
            }
            // read TextUtils.isEmpty(customerInputData.valuePhoneNumber)
            boolean isEmpty = TextUtils.isEmpty(valuePhoneNumber);
            // When customerInputData is null, valuePhoneNumber stays null, isEmpty is true and the
            // detail layout becomes GONE. A phone value of "0812" would make it VISIBLE.
            if((dirtyFlags & 0x120L) != 0) {
                if(isEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read TextUtils.isEmpty(customerInputData.valuePhoneNumber) ? View.GONE : View.VISIBLE
                valuePhoneNumberIsEmptyViewGONEViewVISIBLE = ((isEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // read inquiryResult.totalPrice
            totalPriceString = NumberFormatUtils.formatCurrency((double) (inquiryResult != null ? inquiryResult.getTotalPrice() : 0));
        }
        // 0x187 covers the three observed view-model fields, the viewModel bit and rebind-all. The
        // inner masks split it so that, for example, a phoneNumber change (0x4) rereads only the
        // phone field.
        if ((dirtyFlags & 0x187L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSectionOne = null;
                if(inquiryViewModel != null) {
                    // read viewModel.showSectionOne
                    viewModelShowSectionOne = inquiryViewModel.getShowSectionOne();
                }
                // Registers the current LiveData under local id 0. Its later changes then arrive
                // as onFieldChange(0, ...) and set bit 0x1.
                updateLiveDataRegistration(0, viewModelShowSectionOne);
                // safeUnbox turns a missing view model, missing LiveData or null value into false.
                // The panel is then GONE until the flag is true.
                boolean viewModelShowSectionOneGetValue = ViewDataBinding.safeUnbox(viewModelShowSectionOne != null ? viewModelShowSectionOne.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelShowSectionOneGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.showSectionOne ? View.VISIBLE : View.GONE
                viewModelShowSectionOneViewVISIBLEViewGONE = ((viewModelShowSectionOneGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x182L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSectionTwo = null;
                if(inquiryViewModel != null) {
                    // read viewModel.showSectionTwo
                    viewModelShowSectionTwo = inquiryViewModel.getShowSectionTwo();
                }
                updateLiveDataRegistration(1, viewModelShowSectionTwo);
                boolean viewModelShowSectionTwoGetValue = ViewDataBinding.safeUnbox(viewModelShowSectionTwo != null ? viewModelShowSectionTwo.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelShowSectionTwoGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.showSectionTwo ? View.VISIBLE : View.GONE
                viewModelShowSectionTwoViewVISIBLEViewGONE = ((viewModelShowSectionTwoGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<java.lang.String> viewModelPhoneNumber = null;
                if(inquiryViewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = inquiryViewModel.getPhoneNumber();
                }
                // Registers the ObservableField under local id 2, so a set on the phone field
                // marks bit 0x4 through onChangeViewModelPhoneNumber.
                updateRegistration(2, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    mFieldTextPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
        }
        // From here on, each view is written only when its group bit is set. This is why the
        // values above may stay at their defaults for groups that were not recomputed.
        if ((dirtyFlags & 0x110L) != 0) {
            this.actionButton.setOnClickListener(presenterOnPayClick);
            this.firstIcon.setOnClickListener(presenterOnRefreshClick);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.secondIcon.setVisibility(viewModelShowSectionTwoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // The same secondIcon also takes its visibility from showSectionTwo, so an item change
            // and a section change each update a different property of one view.
            ImageLoader.loadImageDefault(itemUtilityGrandChildImage, this.secondIcon);
            TextViewBindingAdapter.setText(this.firstLabel, itemUtilityGrandChildName);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, titleAdditional);
            TextViewBindingAdapter.setText(this.fifthLabel, titleCustomerId);
            TextViewBindingAdapter.setText(this.sixthLabel, titlePhoneNumber);
            TextViewBindingAdapter.setText(this.secondLabel, valueCustomerId);
            TextViewBindingAdapter.setText(this.seventhLabel, valuePhoneNumber);
            // The customer-detail block is shown only when the phone value is non-empty, using the
            // visibility computed in the 0x120 branch.
            this.mDetailLayout.setVisibility(valuePhoneNumberIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.eighthLabel, totalPriceString);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mPanelLayout.setVisibility(viewModelShowSectionOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.mFieldText, mFieldTextPhoneNumberGet);
        }
    }

    /**
     * Holds the presenter for a click. setPresenter returns this, or null when given a null
     * presenter, so executeBindings can pass the result straight to setOnClickListener.
     */
    public static final class InquirySubmitClickListener implements View.OnClickListener{
        private BillpayInquiryView value;
        public final InquirySubmitClickListener setPresenter(BillpayInquiryView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(View arg0) {
            value.onRefreshClick();
        }
    }
    public static final class InquiryCancelClickListener implements View.OnClickListener{
        private BillpayInquiryView value;
        public final InquiryCancelClickListener setPresenter(BillpayInquiryView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(View arg0) {
            value.onPayClick();
        }
    }
}
