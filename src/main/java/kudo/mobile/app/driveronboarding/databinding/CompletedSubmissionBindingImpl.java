/*
 * Fills the completed-submission screen from its four variables and turns two icon clicks into
 * milestone handler calls. Each setter stores its value, ORs one bit into mDirtyFlags (0x1 detail
 * item, 0x2 handler, 0x4 submission item, 0x8 service result) and requests a rebind. invalidateAll
 * sets 0x10, which every group in executeBindings treats as a full refresh. executeBindings takes
 * and clears the flags, derives display values for each dirty group, then writes them to the
 * views. Clicks reach onItemClick with a position number that selects onContinueClicked or
 * onSkipClicked.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.adapters.TextViewAdapters;
import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.CompletedSubmissionDetailItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.State;
import kudo.mobile.app.driveronboarding.form.completed.detail.MilestoneActionListener;
import kudo.mobile.app.driveronboarding.ui.listener.ItemClickListener;
import kudo.mobile.app.driveronboarding.util.CurrencyFormatUtil;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoTextView;

/**
 * It passes itself to the two ItemClickListener instances it creates, and onItemClick turns their
 * position number into a handler call.
 */
public final class CompletedSubmissionBindingImpl extends CompletedSubmissionBinding
        implements ItemClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views mapped to slots 13 to 21 of the 22-slot bindings array; slots 0 to 12 hold the
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.icon_secondary, 14);
        sViewsWithIds.put(R.id.content_scroll, 15);
        sViewsWithIds.put(R.id.card_detail, 16);
        sViewsWithIds.put(R.id.reason_label_text, 17);
        sViewsWithIds.put(R.id.footer_layout, 18);
        sViewsWithIds.put(R.id.card_header, 19);
        sViewsWithIds.put(R.id.milestone_list, 20);
        sViewsWithIds.put(R.id.content_layout, 21);
    }

    // views
    private final LinearLayout mboundView0;

    /**
     * Slot 11; shows the detail item's reason and is not exposed through the base class.
     */
    private final KudoTextView reasonView;

    /**
     * Built with position 1, which onItemClick maps to onContinueClicked; attached to iconPrimary.
     */
    private final View.OnClickListener mCallback50;

    /**
     * Built with position 2, which onItemClick maps to onSkipClicked; attached to iconAction.
     */
    private final View.OnClickListener mCallback49;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1;

    public CompletedSubmissionBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects the 22 views, using sViewsWithIds for the id-only ones, and the
        // private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CompletedSubmissionBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                           final Object[] bindings) {
        // Slot order is not field order: for example, slot 19 becomes cardHeader and slot 10
        // becomes cardReason, matching sViewsWithIds and the cleared tags below.
        super(bindingComponent, root, (CardView) bindings[19], (CardView) bindings[16],
                (CardView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[14],
                (ImageView) bindings[8], (LinearLayout) bindings[21], (LinearLayout) bindings[18],
                (RelativeLayout) bindings[5], (RelativeLayout) bindings[4],
                (RecyclerView) bindings[20], (Toolbar) bindings[13], (KudoTextView) bindings[12],
                (KudoTextView) bindings[3], (KudoTextView) bindings[6], (KudoTextView) bindings[9],
                (KudoTextView) bindings[2], (KudoTextView) bindings[1], (KudoTextView) bindings[17],
                (NestedScrollView) bindings[15]);
        // Clears the tag of each view that has a binding expression, once mapBindings has located
        // it.
        this.cardReason.setTag(null);
        this.iconPrimary.setTag(null);
        this.iconAction.setTag(null);
        this.headerLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.commissionText.setTag(null);
        this.dateText.setTag(null);
        this.stateLabelText.setTag(null);
        this.phoneText.setTag(null);
        this.serviceTypeText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reasonView = (KudoTextView) bindings[11];
        this.reasonView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from that view.
        setRootTag(root);
        // Both callbacks must exist before invalidateAll, because the pass it schedules attaches
        // them under flag 0x10.
        this.mCallback49 = new ItemClickListener(this, 2);
        this.mCallback50 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x10 alone passes the 0x11, 0x14 and 0x18 masks and the listener
            // check, so every view is rewritten on the next pass.
            mDirtyFlags = 0x10L;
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
        // The detail item is registered as BR.item; an id that matches none of the four branches
        // returns false and sets nothing.
        if (BR.item == variableId) {
            setDetailItem((CompletedSubmissionDetailItem) variable);
        } else if (BR.detailHandler == variableId) {
            setDetailHandler((MilestoneActionListener) variable);
        } else if (BR.submissionItem == variableId) {
            setSubmissionItem((CompletedSubmissionItem) variable);
        } else if (BR.serviceResult == variableId) {
            setServiceResult((Resource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailItem(@Nullable final CompletedSubmissionDetailItem detailItem) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // sees the new item; the lock matches the one executeBindings uses to take and clear the
        // flags.
        this.detailItem = detailItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setDetailHandler(@Nullable final MilestoneActionListener detailHandler) {
        this.detailHandler = detailHandler;
        // Bit 0x2 is in none of the masks that executeBindings checks, so a new handler changes no
        // view; onItemClick reads the field when a click happens.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.detailHandler);
        super.requestRebind();
    }

    @Override
    public void setSubmissionItem(@Nullable final CompletedSubmissionItem submissionItem) {
        this.submissionItem = submissionItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.submissionItem);
        super.requestRebind();
    }

    @Override
    public void setServiceResult(@Nullable final Resource serviceResult) {
        this.serviceResult = serviceResult;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.serviceResult);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, because the base constructor passes 0, so there is
        // never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together means a setter called during this pass sets a
        // fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final CompletedSubmissionDetailItem detailItem = this.detailItem;
        final CompletedSubmissionItem submissionItem = this.submissionItem;
        final Resource serviceResult = this.serviceResult;

        int detailItemPhoneStateBackgroundColor = 0;
        String stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName = null;
        String detailItemState = null;
        String submissionItemServiceType = null;
        String stringDetailItemTotalCommission = null;
        boolean serviceResultStatusSUCCESS = false;
        boolean isDetailItemReasonEmpty = false;
        int isServiceResultStatusSUCCESSViewVISIBLEViewGONE = 0;
        String submissionItemAt = null;
        String detailItemReason = null;
        boolean isDetailItemStateColorNull = false;
        String detailItemPhoneStateBackgroundColorAndroidColorParseFfffff = null;
        String detailItemStateColor = null;
        int isDetailItemReasonEmptyViewGONEViewVISIBLE = 0;
        String detailItemPhoneNumber = null;

        // Detail group, run for bit 0x1 or 0x10. A null detail item leaves reason, phone and state
        // null and commission 0.
        if ((dirtyFlags & 0x11L) != 0) {
            int detailItemTotalCommission = 0;
            State detailItemState1 = null;
            if (detailItem != null) {
                detailItemReason = detailItem.getReason();
                detailItemTotalCommission = detailItem.getTotalCommission();
                detailItemPhoneNumber = detailItem.getPhoneNumber();
                detailItemState1 = detailItem.getState();
            }
            // TextUtils.isEmpty counts null and "" alike, so either one hides cardReason.
            isDetailItemReasonEmpty = TextUtils.isEmpty(detailItemReason);
            stringDetailItemTotalCommission = CurrencyFormatUtil.formatCurrency
                    (detailItemTotalCommission);
            if ((dirtyFlags & 0x11L) != 0) {
                if (isDetailItemReasonEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // A null state leaves both label and color null; the null label is written to
            // stateLabelText, and the null color is replaced before parsing.
            if (detailItemState1 != null) {
                detailItemState = detailItemState1.getLabel();
                detailItemStateColor = detailItemState1.getColor();
            }
            isDetailItemReasonEmptyViewGONEViewVISIBLE = isDetailItemReasonEmpty ? View.GONE ://8
                    View.VISIBLE;//0
            isDetailItemStateColorNull = detailItemStateColor == null;
            if ((dirtyFlags & 0x11L) != 0) {
                if (isDetailItemStateColorNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // a state without a color falls back to white
            detailItemPhoneStateBackgroundColorAndroidColorParseFfffff = isDetailItemStateColorNull ? "#ffffff" : detailItemStateColor;
            // Color.parseColor reads "#RRGGBB" as opaque: "#ffffff" gives 0xFFFFFFFF and "#00ff00"
            // gives 0xFF00FF00. A non-null color string it cannot parse throws
            // IllegalArgumentException out of this pass.
            detailItemPhoneStateBackgroundColor = Color.parseColor(detailItemPhoneStateBackgroundColorAndroidColorParseFfffff);
        }

        Status serviceResultStatusSUCCESS1 = null;
        // Submission group, run for bit 0x4 or 0x10. Null name parts become empty strings around
        // one space: a first name "Ana" with a null last name gives "Ana ", and a null item gives
        // " ".
        if ((dirtyFlags & 0x14L) != 0) {
            String submissionItemLastName = null;
            String stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName1 = null;
            if (submissionItem != null) {
                stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName1 = submissionItem.getFirstName();
                submissionItemLastName = submissionItem.getLastName();
                submissionItemServiceType = submissionItem.getServiceType();
                submissionItemAt = submissionItem.getAt();
            }
            stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName = (stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName1 != null ? stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName1 : "")
                    + " " + (submissionItemLastName != null ? submissionItemLastName : "");
        }

        // Service group, run for bit 0x8 or 0x10. A null result leaves the status null.
        if ((dirtyFlags & 0x18L) != 0) {
            if (serviceResult != null) {
                serviceResultStatusSUCCESS1 = serviceResult.status;
            }
            // The enum comparison needs no null check: a null status, like any status other than
            // SUCCESS, compares false and hides detailLayout.
            serviceResultStatusSUCCESS = serviceResultStatusSUCCESS1 == Status.SUCCESS;
            if ((dirtyFlags & 0x18L) != 0) {
                if (serviceResultStatusSUCCESS) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            isServiceResultStatusSUCCESSViewVISIBLEViewGONE = serviceResultStatusSUCCESS ? View
                    .VISIBLE : View.GONE;//8
        }
        // Views are written only after every group is computed, and each write sits behind the
        // mask of the values it uses, so values left at their defaults never reach a view.
        if ((dirtyFlags & 0x11L) != 0) {
            this.cardReason.setVisibility(isDetailItemReasonEmptyViewGONEViewVISIBLE);
            // convertColorToDrawable wraps the parsed color int in a ColorDrawable for the header
            // background.
            ViewBindingAdapter.setBackground(this.headerLayout, Converters
                    .convertColorToDrawable(detailItemPhoneStateBackgroundColor));
            TextViewBindingAdapter.setText(this.commissionText, stringDetailItemTotalCommission);
            TextViewBindingAdapter.setText(this.stateLabelText, detailItemState);
            TextViewBindingAdapter.setText(this.phoneText, detailItemPhoneNumber);
            TextViewBindingAdapter.setText(this.reasonView, detailItemReason);
        }
        // Listeners are attached only on a full invalidation, because they never change; passes
        // driven by setters skip this.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconPrimary.setOnClickListener(mCallback50);
            this.iconAction.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.detailLayout.setVisibility(isServiceResultStatusSUCCESSViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The date_prefix string is looked up on every pass and is never null, so the adapter
            // always writes the prefix, a space, then the reformatted date.
            TextViewAdapters.bindDateWithPrefix(this.dateText, submissionItemAt, this.dateText.getResources().getString(R.string.date_prefix));
            // bindServiceType gives the type "GC" its own label; every other value, null included,
            // gets the other one.
            TextViewAdapters.bindServiceType(this.serviceTypeText, submissionItemServiceType);
            TextViewBindingAdapter.setText(this.nameText, stringOfNameSubmissionItemLastNameNameSubmissionItemFirstName);
        }
    }

    @Override
    public void onItemClick(final int position) {
        boolean detailHandler;
        switch (position) {
            case 1: {
                // A null handler turns the click into a no-op.
                detailHandler = this.detailHandler != null;
                if (detailHandler) {
                    this.detailHandler.onContinueClicked();
                }
                break;
            }
            case 2: {
                detailHandler = this.detailHandler != null;
                if (detailHandler) {
                    this.detailHandler.onSkipClicked();
                }
                break;
            }
            // Positions other than 1 and 2 do nothing.
            default:
                break;
        }
    }
}
