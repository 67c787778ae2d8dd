/*
 * Binds a form layout to one callback object and three entity objects. Each setter stores its
 * value, sets one dirty bit under the instance lock and asks the library for a rebind.
 * executeBindings later takes and clears those bits, calls only the getters whose bits are set,
 * and pushes text, images and click listeners into the views mapped in the constructor. The four
 * nested listener classes are created once and re-pointed at the current callback object on later
 * rebinds. invalidateAll runs at the end of construction and marks everything, so the first pass
 * fills every bound view.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class FormBindingImpl extends FormInputBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids to slots in the bindings array: these nine views are found by id and
     * land at indices 15 to 23, while mapBindings fills slots 0 to 14 from the views the layout
     * tagged for binding.
     */
    private static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
    static {
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ownerHeaderText, 15);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ownerHeaderIcon, 16);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ownerHeaderLayout, 17);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ownerInfoIcon, 18);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ownerHelpIcon, 19);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.ktpIdInputLayout, 20);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.storeOwnerInputLayout, 21);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.emailInputLayout, 22);
        VIEW_ID_TO_INDEX.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.npwpInputLayout, 23);
    }
    private final android.widget.LinearLayout rootLayout;
    /**
     * The four listener fields start null and are created on the first rebind that has a callback
     * object; after that each rebind reuses them and only calls setValue again.
     */
    private SelfiePhotoClickHandler selfiePhotoClickHandler;
    private KtpPhotoClickHandler ktpPhotoClickHandler;
    private OwnerHeaderClickHandler ownerHeaderClickHandler;
    private OwnerSubmitClickHandler ownerSubmitClickHandler;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the slot count handed to mapBindings, so it must be larger than 23, the highest
        // index used by the id table and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_ID_TO_INDEX));
    }
    /**
     * Each slot is cast to the view type the superclass constructor expects at that position, so
     * argument order and index must both match the layout, or the cast throws ClassCastException
     * at runtime; slots 1 to 23 all go to the superclass.
     */
    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (kudo.mobile.app.ui.KudoEditText) bindings[12]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (kudo.mobile.app.ui.RatioImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (kudo.mobile.app.ui.KudoEditText) bindings[11]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[21]
            , (kudo.mobile.app.ui.KudoEditText) bindings[10]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[20]
            , (kudo.mobile.app.ui.KudoEditText) bindings[13]
            , (kudo.mobile.app.ui.KudoInputLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (kudo.mobile.app.ui.KudoTextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (kudo.mobile.app.ui.KudoButton) bindings[5]
            , (kudo.mobile.app.ui.KudoButton) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (kudo.mobile.app.ui.RatioImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (kudo.mobile.app.ui.KudoButton) bindings[14]
            );
        // Clears the tags that mapBindings used to locate these views, now that the views are held
        // in fields.
        this.firstInput.setTag(null);
        this.container.setTag(null);
        this.headerRow.setTag(null);
        this.photo.setTag(null);
        this.footerRow.setTag(null);
        // Slot 0 is the layout root; it is the one slot the superclass does not receive, so it is
        // kept in this class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthRow.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.bottomBar.setTag(null);
        this.bottomPhoto.setTag(null);
        this.bottomButton.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll comes last because the
        // pass it schedules writes to every view field set above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone matches every section mask in
                // executeBindings (0x41, 0x42, 0x44, 0x50), so one pass refreshes all views and
                // any single bits already pending add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value that the constructor's
            // invalidateAll replaces with 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (kudo.mobile.sdk.grovo.BindingIds.formHandler == variableId) {
            setFormCallbacks((kudo.mobile.sdk.grovo.features.form.FormViewModel2) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.merchantInformation == variableId) {
            setSummary((kudo.mobile.sdk.grovo.entity.MerchantInformation) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.ownerInfo == variableId) {
            setItem((kudo.mobile.sdk.grovo.entity.OwnerInfo) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.state == variableId) {
            // state and viewModel are only stored: no dirty bit is set and executeBindings never
            // reads them, so assigning either one changes no view.
            this.state = (kudo.mobile.sdk.grovo.repository.Status) variable;
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.storeInfo == variableId) {
            setOption((kudo.mobile.sdk.grovo.entity.StoreInfo) variable);
        }
        else if (kudo.mobile.sdk.grovo.BindingIds.viewModel == variableId) {
            this.viewModel = (kudo.mobile.sdk.grovo.features.form.FormViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFormCallbacks(kudo.mobile.sdk.grovo.features.form.FormViewModel2 FormCallbacks) {
        // The field is written outside the lock and the bit inside it; setters called before the
        // scheduled pass runs merge into one pass because their bits OR together.
        this.formCallbacks = FormCallbacks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.formHandler);
        super.requestRebind();
    }
    @Override
    public final void setSummary(kudo.mobile.sdk.grovo.entity.MerchantInformation Summary) {
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.merchantInformation);
        super.requestRebind();
    }
    @Override
    public final void setItem(kudo.mobile.sdk.grovo.entity.OwnerInfo Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.ownerInfo);
        super.requestRebind();
    }
    @Override
    public final void setOption(kudo.mobile.sdk.grovo.entity.StoreInfo Option) {
        this.option = Option;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.storeInfo);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter running during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals; any value not fetched below stays null and is pushed
        // to its view as null.
        kudo.mobile.sdk.grovo.features.form.FormHandler formCallbacks = this.formCallbacks;
        kudo.mobile.sdk.grovo.entity.MerchantInformation summary = this.summary;
        kudo.mobile.sdk.grovo.entity.OwnerInfo item = this.item;
        java.lang.String optionStoreOwner = null;
        SelfiePhotoClickHandler selfiePhotoListener = null;
        OwnerHeaderClickHandler ownerHeaderListener = null;
        KtpPhotoClickHandler ktpPhotoListener = null;
        java.lang.String summaryNpwp = null;
        java.lang.String itemSelfieOwnerKtp = null;
        java.lang.String itemKtpId = null;
        OwnerSubmitClickHandler ownerSubmitListener = null;
        java.lang.String itemKtp = null;
        java.lang.String itemEmail = null;
        kudo.mobile.sdk.grovo.entity.StoreInfo option = this.option;

        // Listeners are rebuilt only when the callback bit or a full rebind is pending. Example:
        // setFormCallbacks(null) leaves dirtyFlags at 0x1, and 0x1 & 0x41 is nonzero, but the null
        // check skips creation, so the listener block below sets a null listener on all six views.
        if ((dirtyFlags & 0x41L) != 0) {
                if (formCallbacks != null) {
                    // formCallbacks is non-null here, so setValue returns the handler itself and
                    // never null.
                    selfiePhotoListener = (((selfiePhotoClickHandler == null) ? (selfiePhotoClickHandler = new SelfiePhotoClickHandler()) : selfiePhotoClickHandler).setValue(formCallbacks));
                    ownerHeaderListener = (((ownerHeaderClickHandler == null) ? (ownerHeaderClickHandler = new OwnerHeaderClickHandler()) : ownerHeaderClickHandler).setValue(formCallbacks));
                    ktpPhotoListener = (((ktpPhotoClickHandler == null) ? (ktpPhotoClickHandler = new KtpPhotoClickHandler()) : ktpPhotoClickHandler).setValue(formCallbacks));
                    ownerSubmitListener = (((ownerSubmitClickHandler == null) ? (ownerSubmitClickHandler = new OwnerSubmitClickHandler()) : ownerSubmitClickHandler).setValue(formCallbacks));
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                if (summary != null) {
                    summaryNpwp = summary.getNpwp();
                }
        }
        // Example: after only setItem, dirtyFlags is 0x4; 0x4 & 0x44 is nonzero so the four item
        // getters run, while 0x41, 0x42 and 0x50 each AND with 0x4 to zero and their blocks are
        // skipped.
        if ((dirtyFlags & 0x44L) != 0) {
                if (item != null) {
                    itemEmail = item.getEmail();
                    itemKtp = item.getKtp();
                    itemSelfieOwnerKtp = item.getSelfieOwnerKtp();
                    itemKtpId = item.getKtpId();
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {
                if (option != null) {
                    optionStoreOwner = option.getStoreOwner();
                }
        }
        // ktp feeds both the container helper and the photo loader, and selfieOwnerKtp feeds
        // bottomBar and bottomPhoto; with a null item, all six calls here receive null.
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, itemEmail);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setContainerImage(this.container, itemKtp);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.loadImage(this.photo, itemKtp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, itemKtpId);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.setContainerImage(this.bottomBar, itemSelfieOwnerKtp);
            kudo.mobile.sdk.grovo.binding2.BindingAdapters.loadImage(this.bottomPhoto, itemSelfieOwnerKtp);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The KTP listener serves both headerRow and firstButton and the selfie listener both
            // footerRow and secondButton, so either view of a pair reaches the same callback.
            this.headerRow.setOnClickListener(ktpPhotoListener);
            this.footerRow.setOnClickListener(selfiePhotoListener);
            this.fifthRow.setOnClickListener(ownerHeaderListener);
            this.firstButton.setOnClickListener(ktpPhotoListener);
            this.secondButton.setOnClickListener(selfiePhotoListener);
            this.bottomButton.setOnClickListener(ownerSubmitListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // optionStoreOwner is the only value taken from option; a null option sends null text
            // to secondInput.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, optionStoreOwner);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Bit 0x2 alone reaches this line, so setSummary refreshes only fourthInput.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthInput, summaryNpwp);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field change marks this binding dirty; refreshes come only
        // from the setters and invalidateAll.
        return false;
    }

    // Click listeners forwarding to the form handler; setValue returns null without a handler,
    // so the view is left without a listener.
    public static final class SelfiePhotoClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final SelfiePhotoClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // Uses the handler stored by the last setValue; executeBindings installs this listener
            // only after setValue has received a non-null handler.
            this.value.onSelfiePhotoClick();
        }
    }
    public static final class KtpPhotoClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final KtpPhotoClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // Reached from both headerRow and firstButton.
            this.value.onKtpPhotoClick();
        }
    }
    public static final class OwnerHeaderClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final OwnerHeaderClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // fifthRow is the only view given this listener.
            this.value.onOwnerHeaderClick();
        }
    }
    public static final class OwnerSubmitClickHandler implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.FormHandler value;
        public final OwnerSubmitClickHandler setValue(kudo.mobile.sdk.grovo.features.form.FormHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public final void onClick(android.view.View arg0) {
            // bottomButton is the only view given this listener.
            this.value.onOwnerSubmitClick();
        }
    }
    // dirty bits: 0x1 formCallbacks, 0x2 summary, 0x4 item, 0x10 option, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
