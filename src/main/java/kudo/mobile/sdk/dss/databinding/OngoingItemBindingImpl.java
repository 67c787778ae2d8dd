/*
 * Fills one ongoing-submission row from an OngoingSubmissionItem and routes its two icon clicks to
 * an OngoingSubmissionListener. Setting either variable sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the flags, reads the item's fields, reformats
 * its date, joins first and last name and picks one of two fixed service labels before writing the
 * text views. Clicks go through onItemSelected, which reads the current submission and listener at
 * click time, so a listener set later takes effect without new view listeners.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.click.IndexClickListener;
import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListener;
import kudo.mobile.sdk.dss.util.DateUtils;

public final class OngoingItemBindingImpl extends OngoingItemBinding implements IndexClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Final click listeners created once in the constructor, each from this object and an index;
     * the indexes are the ids onItemSelected switches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // The content layout and avatar carry plain view ids rather than binding tags, so
        // mapBindings places them by id into slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DssResources.ViewIds.content_layout, 7);
        sViewsWithIds.put(DssResources.ViewIds.avatar_image, 8);
    }

    /**
     * Bit 0x1 marks a new submission, 0x2 a new callback and 0x4 a full invalidation; -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public OngoingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 6 the views with binding expressions, 7 and
        // 8 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OngoingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position to match the superclass constructor: 8 avatar, 7 content
        // layout, 4 call button, 5 chat button, then 2, 3, 6 and 1 for the labels. Reordering
        // either side puts a view into the wrong field.
        super(bindingComponent, root, (ImageView) bindings[8], (LinearLayout) bindings[7], // layout
                (ImageView) bindings[4], (ImageView) bindings[5], (KudoTextView) bindings[2], (KudoTextView) bindings[3], // labels
                (KudoTextView) bindings[6], // extra label
                (KudoTextView) bindings[1]);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.callButton.setTag(null);
        this.chatButton.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.serviceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 2);

        // executeBindings gives the call button the index-1 listener and the chat button the
        // index-2 one, pairing them with cases 1 and 2 of onItemSelected.
        mCallback2 = new IndexClickListener(this, 1);
        // Invalidating only after both listeners exist lets the first pass attach them rather than
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x5 text check and the 0x4 listener check in executeBindings, so
            // a full invalidation refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.submission == variableId) {
            setSubmission((OngoingSubmissionItem) variable);
        } else if (BR.callback == variableId) {
            setCallback((OngoingSubmissionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubmission(@Nullable OngoingSubmissionItem submission) {
        this.submission = submission;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submission);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable OngoingSubmissionListener callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 0x2 requests a rebind, but executeBindings writes nothing for it alone; clicks
            // read this.callback when they happen, so a new listener takes effect at once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter called during the pass
            // sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringsubmissionsubmissionIdchatClickCallbacksubmissionchatClickCallbacksubmissionfirstNamegetPhoneNumbergetClassNamehashCode = null;
        OngoingSubmissionItem submission = this.submission;
        java.lang.String submissionlastNamegetAtjavaLangStringchatClickCallbacksubmissionsubmissionIdcallbacksubmissioncallbacksubmissionphoneNumbersubmission = null;
        java.lang.String submissionfirstNamegetServiceTypegetLastName = null;
        java.lang.String submissionfirstNamegetLastName = null;
        java.lang.String submissionPhoneNumber = null;
        java.lang.String submissionphoneNumbersubmission = null;
        java.lang.String submissionisSubmissionGrabCarInt1303315263 = null;

        // Runs for a new submission or a full invalidation. With a null submission every read is
        // skipped, the locals stay null and the date helper receives null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (submission != null) {
                // read submission.at
                submissionlastNamegetAtjavaLangStringchatClickCallbacksubmissionsubmissionIdcallbacksubmissioncallbacksubmissionphoneNumbersubmission = submission.getAt();
                // read submission.firstName
                submissionfirstNamegetServiceTypegetLastName = submission.getFirstName();
                // read submission.phoneNumber
                submissionPhoneNumber = submission.getPhoneNumber();
                // read submission.lastName
                submissionfirstNamegetLastName = submission.getLastName();
                // read submission.serviceType
                submissionphoneNumbersubmission = submission.getServiceType();
            }


            // The raw date string is read with SERVER_DATE_PATTERN and written back in
            // SHORT_MONTH_DATE_PATTERN, reusing the same local.
            submissionlastNamegetAtjavaLangStringchatClickCallbacksubmissionsubmissionIdcallbacksubmissioncallbacksubmissionphoneNumbersubmission = DateUtils.reformatDate(submissionlastNamegetAtjavaLangStringchatClickCallbacksubmissionsubmissionIdcallbacksubmissioncallbacksubmissionphoneNumbersubmission, DateUtils.SERVER_DATE_PATTERN, DateUtils.SHORT_MONTH_DATE_PATTERN);
            // read (submission.firstName) + (" ")
            java.lang.StringBuilder submissionfirstNamegetLastNameStringBuilder = new java.lang.StringBuilder();
            // StringBuilder.append writes a null String as the letters "null", so names "A" and
            // null give "A null", while "A" and "B" give "A B".
            submissionfirstNamegetLastNameStringBuilder.append(submissionfirstNamegetServiceTypegetLastName).append(" ");
            java.lang.String submissionfirstNamegetLastNameString = submissionfirstNamegetLastNameStringBuilder.toString();
            // read ((submission.firstName) + (" ")) + (submission.lastName)
            java.lang.StringBuilder submissionfirstNamegetLastNameStringBuilder1 = new java.lang.StringBuilder();
            submissionfirstNamegetLastNameStringBuilder1.append(submissionfirstNamegetLastNameString).append(submissionfirstNamegetLastName);
            javaLangStringsubmissionsubmissionIdchatClickCallbacksubmissionchatClickCallbacksubmissionfirstNamegetPhoneNumbergetClassNamehashCode = submissionfirstNamegetLastNameStringBuilder1.toString();
            // read "GC".equals(submission.serviceType)
            boolean submissionphoneNumbersubmissionisSubmissionGrabCar = false;
            // read "GC".equals(submission.serviceType) ? ("GrabCar") : ("GrabBike")

            submissionphoneNumbersubmissionisSubmissionGrabCar = ("GC").equals(submissionphoneNumbersubmission);
            // Exact, case-sensitive comparison with the literal "GC"; any other value, including
            // null or "gc", takes the second label.
            if (submissionphoneNumbersubmissionisSubmissionGrabCar) {
                submissionisSubmissionGrabCarInt1303315263 = "GrabCar";
            } else {
                submissionisSubmissionGrabCarInt1303315263 = "GrabBike";
            }
        }
        // Listeners are attached only on full invalidation, which the constructor's first pass
        // always is; because they are final, attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.callButton.setOnClickListener(mCallback2);
            this.chatButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.nameText.setText(submissionlastNamegetAtjavaLangStringchatClickCallbacksubmissionsubmissionIdcallbacksubmissioncallbacksubmissionphoneNumbersubmission);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.phoneText, javaLangStringsubmissionsubmissionIdchatClickCallbacksubmissionchatClickCallbacksubmissionfirstNamegetPhoneNumbergetClassNamehashCode);
            TextViewBindingAdapter.setText(this.serviceText, submissionPhoneNumber);
            this.statusText.setText(submissionisSubmissionGrabCarInt1303315263);
        }
    }

    /**
     * Both cases read the submission and listener at click time and do nothing unless both are
     * non-null; an id other than 1 or 2 is ignored.
     */
    @Override
    public void onItemSelected(int id) {

        switch (id) {
            case 1: {
                OngoingSubmissionItem submission = this.submission;
                OngoingSubmissionListener callback = this.callback;
                boolean submissionIdchatClickCallbacksubmissionchatClickCallbackJavaLangObjectNull = (callback) != null;
                boolean submissionglideRequest = (submission) != null;
                if (submissionIdchatClickCallbacksubmissionchatClickCallbackJavaLangObjectNull && submissionglideRequest) {

                    callback.onSubmissionIdClick(submission.getPhoneNumber());
                }
                break;
            }

            case 2: {
                OngoingSubmissionItem submission = this.submission;
                OngoingSubmissionListener callback = this.callback;
                boolean submissionIdchatClickCallbacksubmissionchatClickCallbackJavaLangObjectNull = (callback) != null;
                boolean submissionglideRequest = (submission) != null;
                if (submissionIdchatClickCallbacksubmissionchatClickCallbackJavaLangObjectNull && submissionglideRequest) {

                    callback.onPhoneNumberClick(submission.getPhoneNumber());
                }
                break;
            }
        }
    }
}
