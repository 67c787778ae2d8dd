/*
 * Fills one milestone row from a MilestonesItem: its texts and visibilities, a mark icon chosen by
 * mark type, and, by content view type, whether the action button and the progress layout appear.
 * setMilestone stores the item, ORs bit 0x1 into mDirtyFlags and requests a rebind; invalidateAll
 * sets 0x2. executeBindings copies and clears the flags, computes every value only when 0x1 or 0x2
 * is set (mask 0x3), then writes all views in one block behind the same mask. Higher bits in the
 * local flag copy record the outcome of each test, and bit 0x40 is read again later.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.entity.completed.detail.Content;
import kudo.mobile.app.driveronboarding.entity.completed.detail.MilestonesItem;
import kudo.mobile.app.driveronboarding.ui.ProgressStatusBarView;
import kudo.mobile.app.driveronboarding.util.CurrencyFormatUtil;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class MilestoneItemBindingImpl extends MilestoneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_layout, 9);
        sViewsWithIds.put(R.id.bottom_divider, 10);
        sViewsWithIds.put(R.id.top_divider, 11);
        sViewsWithIds.put(R.id.detail_layout, 12);
        sViewsWithIds.put(R.id.root_layout, 13);
        sViewsWithIds.put(R.id.container_layout, 14);
        sViewsWithIds.put(R.id.value_layout, 15);
        sViewsWithIds.put(R.id.type_text, 16);
        sViewsWithIds.put(R.id.status_bar, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
        sViewsWithIds.put(R.id.secondary_button, 19);
        sViewsWithIds.put(R.id.label_text, 20);
    }

    // views
    private final LinearLayout progressLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;

    public MilestoneItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects the 21 views, using sViewsWithIds for the id-only ones, and the
        // private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MilestoneItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                     final Object[] bindings) {
        // Slot order is not field order: for example, slot 4 becomes titleText and slot 2 becomes
        // commissionText.
        super(bindingComponent, root, (KudoButton) bindings[8], (ImageView) bindings[1], (ImageView) bindings[5],
                (View) bindings[11], (View) bindings[10], (LinearLayout) bindings[14],
                (LinearLayout) bindings[12], (LinearLayout) bindings[15],
                (LinearLayout) bindings[9], (RelativeLayout) bindings[13], (KudoTextView) bindings[4],
                (KudoTextView) bindings[7], (KudoTextView) bindings[3], (KudoTextView) bindings[2],
                (LinearLayout) bindings[0], (KudoButton) bindings[19], (TextView) bindings[16],
                (KudoTextView) bindings[20], (ProgressBar) bindings[18],
                (ProgressStatusBarView) bindings[17]);
        this.actionButton.setTag(null);
        this.markIcon.setTag(null);
        this.valueIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.commissionText.setTag(null);
        this.footerLayout.setTag(null);
        this.progressLayout = (LinearLayout) bindings[6];
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x2 alone passes the 0x3 mask, so the next pass recomputes and
            // rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The milestone is registered as BR.item; any other id returns false and leaves the
        // binding unchanged.
        if (BR.item == variableId) {
            setMilestone((MilestonesItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMilestone(@Nullable final MilestonesItem milestone) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // sees the new item; the lock matches the one executeBindings uses to take and clear the
        // flags.
        this.milestone = milestone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together means a setMilestone call during this pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final MilestonesItem milestone = this.milestone;
        int milestoneContentViewType = 0;
        String milestoneSubtitle = null;
        String milestoneTitle = null;
        String milestoneContentValue = null;

        boolean milestoneContentViewType2 = false;
        int milestoneMarkType = 0;
        int milestoneContentViewType1VISIBLEGONE = 0;
        int milestoneContentValueEmptyGONEVISIBLE = 0;
        int milestoneSubtitleEmptyGONEVISIBLE = 0;
        int milestoneCommissionInt0VISIBLEGONE = 0;
        String stringMilestoneCommission = null;

        // With a null milestone every getter is skipped: title, subtitle and content stay null,
        // while commission, mark type and view type stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            int milestoneCommission = 0;
            Content milestoneContent = null;
            boolean milestoneSubtitleEmpty = false;
            if (milestone != null) {
                milestoneSubtitle = milestone.getSubtitle();
                milestoneTitle = milestone.getTitle();
                milestoneMarkType = milestone.getMarkType();
                milestoneCommission = milestone.getCommission();
                milestoneContent = milestone.getContent();
            }
            // TextUtils.isEmpty counts null and "" alike, so either one hides valueText.
            milestoneSubtitleEmpty = TextUtils.isEmpty(milestoneSubtitle);
            // The test is strictly above 0: a commission of 0 or below hides titleText, although
            // its formatted text is still set.
            final boolean milestoneCommissionInt0 = milestoneCommission > 0;
            stringMilestoneCommission = CurrencyFormatUtil.formatCurrency(milestoneCommission);
            if ((dirtyFlags & 0x3L) != 0) {
                if (milestoneSubtitleEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (milestoneCommissionInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A null content leaves view type 0 and value null, which hides the action button, the
            // progress layout, the value icon and subtitleText.
            if (milestoneContent != null) {
                milestoneContentViewType = milestoneContent.getViewType();
                milestoneContentValue = milestoneContent.getValue();
            }
            milestoneSubtitleEmptyGONEVISIBLE = milestoneSubtitleEmpty ? View.GONE : View.VISIBLE;
            milestoneCommissionInt0VISIBLEGONE = milestoneCommissionInt0 ? View.VISIBLE : View.GONE;
            milestoneContentViewType2 = milestoneContentViewType == 2;
            final boolean milestoneContentViewType1 = milestoneContentViewType == 1;
            final boolean milestoneContentValueEmpty = TextUtils.isEmpty(milestoneContentValue);
            if ((dirtyFlags & 0x3L) != 0) {
                if (milestoneContentViewType2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (milestoneContentViewType1) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (milestoneContentValueEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            milestoneContentViewType1VISIBLEGONE = milestoneContentViewType1 ? View.VISIBLE : View.GONE;
            milestoneContentValueEmptyGONEVISIBLE = milestoneContentValueEmpty ? View.GONE : View.VISIBLE;
        }

        boolean milestoneContentViewType3 = false;
        // Bit 0x40 exists in the local flags only if the block above ran and the view type was not
        // 2, so the type-3 comparison runs only then; a type of 2 skips it and is handled below by
        // setting the flag directly.
        if ((dirtyFlags & 0x40L) != 0) {
            milestoneContentViewType3 = milestoneContentViewType == 3;
        }

        // the progress layout is shown for view types 2 and 3
        int milestoneContentViewTypeInt3VISIBLEGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (milestoneContentViewType2) {
                milestoneContentViewType3 = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (milestoneContentViewType3) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Worked cases: type 1 gives GONE here and a visible action button; type 2 or 3 gives
            // VISIBLE here and hides the button; type 0 or 4 hides both.
            milestoneContentViewTypeInt3VISIBLEGONE = milestoneContentViewType3 ? View.VISIBLE : View.GONE;
        }

        int milestoneMarkTypeMarkIconImageResource;
        // This switch runs on every pass, but its result is applied only inside the 0x3 block.
        // Mark types -2, -1 and 1 each have their own drawable; 0, which a null milestone also
        // yields, and every other number get ic_mark_default.
        switch (milestoneMarkType) {
            case -2:
                milestoneMarkTypeMarkIconImageResource = R.drawable.ic_mark_type_minus_two;
                break;
            case -1:
                milestoneMarkTypeMarkIconImageResource = R.drawable.ic_mark_type_minus_one;
                break;
            case 1:
                milestoneMarkTypeMarkIconImageResource = R.drawable.ic_mark_type_one;
                break;
            default:
                milestoneMarkTypeMarkIconImageResource = R.drawable.ic_mark_default;
                break;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setVisibility(milestoneContentViewType1VISIBLEGONE);
            this.markIcon.setImageResource(milestoneMarkTypeMarkIconImageResource);
            // valueIcon follows the same empty test as subtitleText, so the two appear together.
            this.valueIcon.setVisibility(milestoneContentValueEmptyGONEVISIBLE);
            // Texts go to views whose names differ from their content: titleText gets the
            // formatted commission, subtitleText the content value, valueText the subtitle and
            // commissionText the title, and each view's visibility is set alongside its text.
            TextViewBindingAdapter.setText(this.titleText, stringMilestoneCommission);
            this.titleText.setVisibility(milestoneCommissionInt0VISIBLEGONE);
            TextViewBindingAdapter.setText(this.subtitleText, milestoneContentValue);
            this.subtitleText.setVisibility(milestoneContentValueEmptyGONEVISIBLE);
            TextViewBindingAdapter.setText(this.valueText, milestoneSubtitle);
            this.valueText.setVisibility(milestoneSubtitleEmptyGONEVISIBLE);
            TextViewBindingAdapter.setText(this.commissionText, milestoneTitle);
            this.progressLayout.setVisibility(milestoneContentViewTypeInt3VISIBLEGONE);
        }
    }
}
