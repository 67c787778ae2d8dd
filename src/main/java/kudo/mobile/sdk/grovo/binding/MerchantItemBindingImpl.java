/*
 * Renders one MerchantSummary into a list row. setMerchantItem stores the item, ORs dirty bit 0x1
 * and requests a rebind, while the constructor's invalidateAll sets the full-rebind bit 0x2.
 * executeBindings takes and clears the bits under the lock, copies the item's strings into locals
 * and, when either bit is set, updates visibilities, texts and the status color. Several updates
 * run only for non-empty values, and otherwise the row keeps the result of an earlier bind.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public final class MerchantItemBindingImpl extends MerchantItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the status layout is found by id, in slot 10; slots 0 to 9 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kudo.mobile.sdk.grovo.AppResources.ViewIds.STATUS_LAYOUT, 10);
    }
    // views
    private final ImageView mStatusIcon;

    private long mDirtyFlags = -1L;

    public MerchantItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots; slot 4, the status icon, is kept in this class because the base class has no
        // field for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MerchantItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by index: 9 is the logo, 0 the root layout, 1 the color bar and 2 the
        // footer text.
        super(bindingComponent, root, (android.widget.ImageView) bindings[9]
            , (kudo.mobile.app.ui.KudoTextView) bindings[7]
            , (kudo.mobile.app.ui.KudoTextView) bindings[8]
            , (kudo.mobile.app.ui.KudoTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (kudo.mobile.app.ui.KudoTextView) bindings[3]
            , (kudo.mobile.app.ui.KudoTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (kudo.mobile.app.ui.KudoTextView) bindings[1]
            , (kudo.mobile.app.ui.KudoTextView) bindings[2]
            );
        this.mLogo.setTag(null);
        this.mStatusIcon = (android.widget.ImageView) bindings[4];
        this.mStatusIcon.setTag(null);
        this.mNameText.setTag(null);
        this.mRegisteredText.setTag(null);
        this.mMerchantIdText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mDescriptionText.setTag(null);
        this.mRootLayout.setTag(null);
        this.mColorBar.setTag(null);
        this.mFooterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; together with the item bit 0x1 it forms the 0x3 mask checked in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only ITEM is accepted; any other id returns false.
        if (kudo.mobile.sdk.grovo.BindingIds.ITEM == variableId) {
            setMerchantItem((kudo.mobile.sdk.grovo.entity.MerchantSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMerchantItem(kudo.mobile.sdk.grovo.entity.MerchantSummary MerchantItem) {
        // Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next pass redraws the
        // whole row.
        this.mItem = MerchantItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.ITEM);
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
            // Snapshot and clear under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusId = null;
        kudo.mobile.sdk.grovo.entity.MerchantSummary item = mItem;
        java.lang.String merchantOwner = null;
        java.lang.String merchantAddress = null;
        java.lang.String statusNameIdn = null;
        java.lang.String statusColor = null;
        java.lang.String rejectReason = null;
        java.lang.String registeredDate = null;
        java.lang.String merchantName = null;
        java.lang.String merchantCode = null;

        if ((dirtyFlags & 0x3L) != 0) {
			// With a null item all strings stay null. The guarded updates below then skip, leaving
			// the logo visibility, registered text and color from the previous bind.
			if (item != null) {
                // read item.statusId
                statusId = item.getStatusId();
                // read item.merchantOwner
                merchantOwner = item.getStoreOwner();
                // read item.merchantAddress
                merchantAddress = item.getStoreAddress();
                // read item.statusNameIdn
                statusNameIdn = item.getStatusNameIdn();
                // read item.statusColor
                statusColor = item.getStoreStatusColor();
                // read item.rejectReason
                rejectReason = item.getRejectReason();
                // read item.registeredDate
                registeredDate = item.getRegisteredDate();
                // read item.merchantName
                merchantName = item.getStoreName();
                // read item.merchantCode
                merchantCode = item.getMerchantCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the logo is only shown for incomplete or re-upload statuses
            if (statusId != null && !TextUtils.isEmpty(statusId)) {
                // A statusId that is not a decimal integer makes Integer.parseInt throw
                // NumberFormatException out of the pass. Example: a status matching neither code
                // leaves the logo invisible but still taking up space.
                if (Integer.parseInt(statusId) != kudo.mobile.sdk.grovo.features.form.FormConstants.MerchantStatus.INCOMPLETE.getCode()
                        && Integer.parseInt(statusId) != kudo.mobile.sdk.grovo.features.form.FormConstants.MerchantStatus.REUPLOAD.getCode()) {
                    this.mLogo.setVisibility(View.INVISIBLE);
                } else {
                    this.mLogo.setVisibility(View.VISIBLE);
                }
            }
            // A null owner leaves the icon's visibility unchanged; an empty owner hides the icon
            // so that it takes no space.
            if (merchantOwner != null) {
                if (merchantOwner.equalsIgnoreCase("")) {
                    this.mStatusIcon.setVisibility(View.GONE);
                } else {
                    this.mStatusIcon.setVisibility(View.VISIBLE);
                }
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, merchantAddress);
            // A missing date keeps the previous text; otherwise the date passes through
            // DateUtils.reformatDate and is appended to a fixed prefix.
            if (registeredDate != null && !TextUtils.isEmpty(registeredDate)) {
                this.mRegisteredText.setText("Didaftarkan pada " + kudo.mobile.sdk.grovo.util.DateUtils.reformatDate(registeredDate));
            }
            // An empty code clears the text, unlike the date, so a reused row never shows another
            // merchant's id.
            if (merchantCode != null && !TextUtils.isEmpty(merchantCode)) {
                this.mMerchantIdText.setText("Merchant ID : ".concat(merchantCode));
            } else {
                this.mMerchantIdText.setText("");
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, merchantName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionText, merchantOwner);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mColorBar, statusNameIdn);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; an
            // empty color keeps the previous background.
            if (statusColor != null && !TextUtils.isEmpty(statusColor)) {
                this.mColorBar.setBackgroundColor(Color.parseColor(statusColor));
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFooterText, rejectReason);
            // The return skips only the VISIBLE call, so the footer is either gone with no reason
            // or shown with one.
            if (rejectReason == null || TextUtils.isEmpty(rejectReason)) {
                this.mFooterText.setVisibility(View.GONE);
                return;
            }
            this.mFooterText.setVisibility(View.VISIBLE);
        }
    }
}
