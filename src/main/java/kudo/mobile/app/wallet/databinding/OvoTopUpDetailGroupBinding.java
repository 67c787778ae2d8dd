/*
 * Fills one top-up detail group row from two inputs, a BankChannel bound as item and an
 * OvoTopUpDetailGroupEntity, each marking its own dirty bit and requesting a rebind.
 * executeBindings snapshots the bits and recomputes only the text for inputs that changed. Bank
 * channel values go to balanceText and nameText, while the group's nested top-up detail supplies
 * the action button, title and six further texts. Every nested read is guarded, so a null anywhere
 * along the chain leaves the dependent texts null. Seventeen views are mapped: six by id and
 * eleven by tag.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.entity.BankChannel;
import kudo.mobile.app.wallet.entity.OvoTopUpDescription;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailGroupEntity;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailType1;
import kudo.mobile.app.wallet.entity.OvoTopUpHowTo;

public final class OvoTopUpDetailGroupBinding extends OvoTopUpDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids cover only the structural views in slots 11 to 16; slots 0 to 10 are the root and the
     * text views found by tag, which the constructor then untags.
     */
    private static final SparseIntArray sViewsWithIds;
    // views with ids, mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_up_detail_header_layout, 11);
        sViewsWithIds.put(R.id.top_up_detail_arrow_image, 12);
        sViewsWithIds.put(R.id.top_up_detail_expand_layout, 13);
        sViewsWithIds.put(R.id.top_up_detail_content_layout, 14);
        sViewsWithIds.put(R.id.sub_description_list, 15);
        sViewsWithIds.put(R.id.top_up_detail_divider, 16);
    }
    /**
     * Root of the row, taken from slot 0 of the bindings array.
     */
    private final RelativeLayout rootLayout;

    public OvoTopUpDetailGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OvoTopUpDetailGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order; a layout view of a
        // different type fails its cast here.
        super(bindingComponent, root, (LinearLayout) bindings[14], (ImageView) bindings[12], (LinearLayout) bindings[13],
                (RelativeLayout) bindings[11], (KudoTextView) bindings[2], (KudoTextView) bindings[1], (View) bindings[16],
                (RecyclerView) bindings[15], (KudoButton) bindings[10], (KudoTextView) bindings[9], (KudoTextView) bindings[3],
                (KudoTextView) bindings[5], (KudoTextView) bindings[7], (KudoTextView) bindings[4], (KudoTextView) bindings[6],
                (KudoTextView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Every tag-located view has its tag cleared after mapping.
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.nameText.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full rebind; bits 0x1 and 0x2 belong to the bank channel and the
                // group.
                mDirtyFlags = 0x4L;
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
        // The bank channel is registered under BR.item and the group under BR.ovoTopUpDetailGroup;
        // any other id is rejected with false.
        if (BR.item == variableId) {
            setBankChannel((BankChannel) variable);
        }
        else if (BR.ovoTopUpDetailGroup == variableId) {
            setOvoTopUpDetailGroup((OvoTopUpDetailGroupEntity) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBankChannel(BankChannel bankChannel) {
        this.bankChannel = bankChannel;
        synchronized(this) {
            // Bit 0x1 feeds the 0x5 mask in executeBindings, refreshing only the two bank-channel
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setOvoTopUpDetailGroup(OvoTopUpDetailGroupEntity ovoTopUpDetailGroup) {
        this.ovoTopUpDetailGroup = ovoTopUpDetailGroup;
        synchronized(this) {
            // Bit 0x2 feeds the 0x6 mask, refreshing the eight texts drawn from the group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ovoTopUpDetailGroup);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes inside the entities are not seen until a setter or
        // invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits together; a setter racing with this pass sets new bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bankChannelBankDescription = null;
        String bankChannelBankName = null;
        // Both inputs are copied to locals once, so every read in this pass sees the same objects
        // even if a setter replaces a field meanwhile.
        BankChannel bankChannel = this.bankChannel;
        String ovoTopUpDetailGroupBankName = null;
        OvoTopUpDetailType1 topUpDetail = null;
        OvoTopUpDetailType1.VaDetail vaDetail = null;
        OvoTopUpHowTo topUpHowTo = null;
        OvoTopUpDescription topUpDescription = null;
        String vaDetailTitle1 = null;
        String vaDetailTitle2 = null;
        String vaDetailValue2 = null;
        String vaDetailTitle3 = null;
        String vaDetailValue3 = null;
        String topUpHowToTitle = null;
        String topUpDescriptionTitle = null;
        OvoTopUpDetailGroupEntity ovoTopUpDetailGroup = this.ovoTopUpDetailGroup;

        // Mask 0x5 is bank channel (0x1) or full rebind (0x4). For example, setting only the group
        // gives flags 0x2; 0x2 & 0x5 is 0, so these reads and the two text updates below are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (bankChannel != null) {
                    // read bankChannel.bankDescription
                    bankChannelBankDescription = bankChannel.getBankDescription();
                    // read bankChannel.bankName
                    bankChannelBankName = bankChannel.getBankName();
                }
        }
        // Mask 0x6 is group (0x2) or full rebind (0x4); with flags 0x2, 0x2 & 0x6 is 2 and the
        // group texts are rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {
                if (ovoTopUpDetailGroup != null) {
                    // read ovoTopUpDetailGroup.bankName
                    ovoTopUpDetailGroupBankName = ovoTopUpDetailGroup.getBankName();
                    // read ovoTopUpDetailGroup.topUpDetail
                    topUpDetail = ovoTopUpDetailGroup.getTopUpDetail();
                }

                // Each level is read only if the one above is non-null. A missing top-up detail
                // leaves vaDetail, topUpHowTo and topUpDescription null, and with them every
                // string derived from them.
                if (topUpDetail != null) {
                    vaDetail = topUpDetail.getVaDetail();
                    topUpHowTo = topUpDetail.getTopUpHowTo();
                    topUpDescription = topUpDetail.getTopUpDescription();
                }

                // Title1, title2, value2, title3 and value3 are read; no first value is used by
                // this row.
                if (vaDetail != null) {
                    vaDetailTitle2 = vaDetail.getTitle2();
                    vaDetailValue2 = vaDetail.getValue2();
                    vaDetailTitle3 = vaDetail.getTitle3();
                    vaDetailValue3 = vaDetail.getValue3();
                    vaDetailTitle1 = vaDetail.getTitle1();
                }

                if (topUpHowTo != null) {
                    topUpHowToTitle = topUpHowTo.getTitle();
                }

                if (topUpDescription != null) {
                    topUpDescriptionTitle = topUpDescription.getTitle();
                }
        }
        // Null strings reach the views as well, clearing any text from an earlier bind.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, bankChannelBankDescription);
            TextViewBindingAdapter.setText(this.nameText, bankChannelBankName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The action button takes the how-to title and titleText the description title; the
            // virtual-account titles and values fill the remaining texts in the order below.
            TextViewBindingAdapter.setText(this.actionButton, topUpHowToTitle);
            TextViewBindingAdapter.setText(this.titleText, topUpDescriptionTitle);
            TextViewBindingAdapter.setText(this.amountText, vaDetailTitle1);
            TextViewBindingAdapter.setText(this.feeText, vaDetailTitle2);
            // totalText and hintText go through BindingAdapters.setTopUpText instead of the plain
            // text adapter, so their formatting is decided there.
            BindingAdapters.setTopUpText(this.totalText, vaDetailTitle3);
            // noteText shows the group's own bank name, distinct from nameText, which shows the
            // bank channel's.
            TextViewBindingAdapter.setText(this.noteText, ovoTopUpDetailGroupBankName);
            TextViewBindingAdapter.setText(this.statusText, vaDetailValue2);
            BindingAdapters.setTopUpText(this.hintText, vaDetailValue3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
