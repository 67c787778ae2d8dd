/*
 * Concrete binding for a submission detail screen built on LongFormBinding, fed by three inputs.
 * The submission supplies the partner's names and phone and a service type code, which fill four
 * text views. A resource's status decides whether the progress bar or the scroll view is shown.
 * The view model is reached only through the submit button's click. Each input has a dirty bit
 * (0x1 submission, 0x2 resource, 0x4 view model; invalidateAll uses 0x8), and executeBindings
 * recomputes only the groups whose bits, or the full-invalidation bit, are set.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.click.IndexClickListener;
import kudo.mobile.sdk.dss.entity.ongoing.Partner;
import kudo.mobile.sdk.dss.entity.ongoing.SubmissionDetail;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuViewModel;

public final class SubmissionDetailBindingImpl extends LongFormBinding implements IndexClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 come from view ids. Slots 0 to 7 hold the root, progress bar, scroll view,
        // four text views and submit button, which gives the 11 slots passed to mapBindings.
        sViewsWithIds.put(DssResources.ViewIds.headerImage, 8);
        sViewsWithIds.put(DssResources.ViewIds.avatarImage, 9);
        sViewsWithIds.put(DssResources.ViewIds.menuList, 10);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final KudoTextView mboundView3;
    @NonNull
    private final KudoTextView mboundView4;
    @NonNull
    private final KudoTextView mboundView5;
    @NonNull
    private final KudoTextView mboundView6;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Starting at -1 keeps hasPendingBindings true until invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public SubmissionDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                       @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SubmissionDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
                , (KudoButton) bindings[7]
                , (ResizableImageView) bindings[8]
                , (CircleImageView) bindings[9]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[10]
                , (NestedScrollView) bindings[2]
        );
        this.submitButton.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (KudoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (KudoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (KudoTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (KudoTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and every group mask includes it: 0x9 for the submission texts, 0xa
            // for the visibilities, and 0x8 alone for the click listener.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The item id routes to setSubmission and the itemData id to setItemData; any unknown
            // id returns false.
            setSubmission((SubmissionDetail) variable);
        } else if (BR.itemData == variableId) {
            setItemData((Resource) variable);
        } else if (BR.viewModel == variableId) {
            // The view model only serves the click callback, which reads viewModel when clicked,
            // so executeBindings never tests bit 0x4.
            this.viewModel = (LongFormMenuViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubmission(@Nullable final SubmissionDetail Submission) {
        this.submission = Submission;
        synchronized (this) {
            // Bit 0x1 lies within mask 0x9, so the partner texts and service label are refreshed
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setItemData(@Nullable final Resource ItemData) {
        this.itemData = ItemData;
        synchronized (this) {
            // Bit 0x2 lies within mask 0xa, so only the progress bar and scroll view visibility
            // are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String submissionGetPartnerGetPhoneNumber = null;
        String submissionGetPartnerGetLastName = null;
        String submissionGetPartnerGetFirstName = null;
        Status itemDataStatus = null;
        String serviceTypeLabel = null;
        int mboundView3AndroidViewVisibilityProgressBar = 0;
        boolean mboundView3AndroidViewVisibilityScrollView = false;
        boolean itemDataStatusSUCCESS = false;

        synchronized (this) {
            // Copying and clearing under the lock lets a setter that runs mid-pass schedule its
            // own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SubmissionDetail submission = this.submission;
        Resource itemData = this.itemData;

        if ((dirtyFlags & 0x9L) != 0) {
            String submissionGetServiceTypeCode = null;
            Partner submissionGetPartner = null;
            if (submission != null) {
                submissionGetServiceTypeCode = submission.getServiceTypeCode();
                submissionGetPartner = submission.getPartner();
            }
            // Calling equals on the literal means a null code, including one from a null
            // submission, yields false and selects the default label.
            final boolean submissionGetServiceTypeCodeGB = "GB".equals(submissionGetServiceTypeCode);
            if ((dirtyFlags & 0x9L) != 0) {
                if (submissionGetServiceTypeCodeGB) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Without a partner, all three partner strings stay null, and the text views receive
            // null.
            if (submissionGetPartner != null) {
                submissionGetPartnerGetPhoneNumber = submissionGetPartner.getPhoneNumber();
                submissionGetPartnerGetLastName = submissionGetPartner.getLastName();
                submissionGetPartnerGetFirstName = submissionGetPartner.getFirstName();
            }

            // the label text depends on whether the service type code is GB
            if (submissionGetServiceTypeCodeGB) {
                // Resolved through the text view's own resources, so no separate Context is
                // needed.
                serviceTypeLabel = this.mboundView6.getResources().getString(DssResources.Strings.labelGb);
            } else {
                serviceTypeLabel = this.mboundView6.getResources().getString(DssResources.Strings.labelDefault);
            }
        }

        // Mask 0xa is the resource bit or full invalidation. LOADING gives a visible progress bar
        // and a hidden scroll view. SUCCESS gives the reverse. Any other status, or a null
        // resource, hides both.
        if ((dirtyFlags & 0xaL) != 0) {

            if (itemData != null) {
                // A null resource leaves the status null, which matches neither LOADING nor
                // SUCCESS.
                itemDataStatus = itemData.status;
            }
            final boolean itemDataStatusLOADING = itemDataStatus == Status.LOADING;
            itemDataStatusSUCCESS = itemDataStatus == Status.SUCCESS;

            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDataStatusLOADING) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemDataStatusSUCCESS) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // set progress visibility
            mboundView3AndroidViewVisibilityProgressBar = itemDataStatusLOADING ? View.VISIBLE : View.GONE;
            // set scrollview visibility
            mboundView3AndroidViewVisibilityScrollView = itemDataStatusSUCCESS ? true : false;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation, since the listener never changes afterwards.
            this.submitButton.setOnClickListener(mCallback2);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(mboundView3AndroidViewVisibilityProgressBar);

            this.scrollView.setVisibility((mboundView3AndroidViewVisibilityScrollView) ? View.VISIBLE : View.GONE);


        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The four text views receive the first name, phone number, last name and service
            // label in that order, matching their slots 3 to 6.
            TextViewBindingAdapter.setText(this.mboundView3, submissionGetPartnerGetFirstName);
            TextViewBindingAdapter.setText(this.mboundView4, submissionGetPartnerGetPhoneNumber);
            TextViewBindingAdapter.setText(this.mboundView5, submissionGetPartnerGetLastName);
            TextViewBindingAdapter.setText(this.mboundView6, serviceTypeLabel);
        }
    }

    /**
     * The index is ignored, and with no view model set a click does nothing.
     */
    @Override
    public void onItemSelected(final int index) {
        // viewmodel
        final LongFormMenuViewModel viewModel = this.viewModel;
        final boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            // viewmodel method
            viewModel.loadPartner();
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no local fields are observed.
        return false;
    }

}
