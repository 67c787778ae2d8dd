/*
 * Holds the view handles and the four bindable inputs of the completed-submission screen, with the
 * setters left abstract for CompletedSubmissionBindingImpl. The subclass locates each view in the
 * inflated layout and passes it to this constructor, which keeps the views in public final fields.
 * The protected @Bindable fields carry the latest values: the subclass setters write them, and its
 * executeBindings reads them to update the views.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.entity.completed.detail.CompletedSubmissionDetailItem;
import kudo.mobile.app.driveronboarding.form.completed.detail.MilestoneActionListener;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoTextView;

public abstract class CompletedSubmissionBinding extends ViewDataBinding {

    public final CardView cardHeader;

    public final CardView cardDetail;

    /**
     * Hidden by the subclass when the detail item's reason is null or empty.
     */
    public final CardView cardReason;

    /**
     * A click on it ends in detailHandler.onContinueClicked, through the subclass's position-1
     * callback.
     */
    public final ImageView iconPrimary;

    public final ImageView iconSecondary;

    /**
     * A click on it ends in detailHandler.onSkipClicked, through the subclass's position-2
     * callback.
     */
    public final ImageView iconAction;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    /**
     * Its background is the detail state's color, or white when the state or its color is null.
     */
    public final RelativeLayout headerLayout;

    /**
     * Shown only while serviceResult has status SUCCESS.
     */
    public final RelativeLayout detailLayout;

    /**
     * No binding expression fills this list; it is exposed for code outside the binding to
     * populate.
     */
    public final RecyclerView milestoneList;

    public final Toolbar toolbar;

    public final KudoTextView commissionText;

    public final KudoTextView dateText;

    public final KudoTextView stateLabelText;

    public final KudoTextView phoneText;

    public final KudoTextView serviceTypeText;

    public final KudoTextView nameText;

    public final KudoTextView reasonLabelText;

    public final NestedScrollView contentScroll;

    @Bindable
    protected CompletedSubmissionItem submissionItem;

    /**
     * Only its status is read, to toggle detailLayout.
     */
    @Bindable
    protected Resource serviceResult;

    /**
     * Registered under the variable id BR.item, as the subclass's setVariable and
     * notifyPropertyChanged calls show.
     */
    @Bindable
    protected CompletedSubmissionDetailItem detailItem;

    /**
     * Read when an icon is clicked, not while binding, so a new handler needs no view update.
     */
    @Bindable
    protected MilestoneActionListener detailHandler;

    protected CompletedSubmissionBinding(final DataBindingComponent bindingComponent,
                                         final View root, final CardView cardHeader,
                                         final CardView cardDetail, final CardView cardReason,
                                         final ImageView iconPrimary, final ImageView iconSecondary,
                                         final ImageView iconAction, final LinearLayout contentLayout,
                                         final LinearLayout footerLayout,
                                         final RelativeLayout headerLayout, final RelativeLayout detailLayout,
                                         final RecyclerView milestoneList, final Toolbar toolbar,
                                         final KudoTextView commissionText, final KudoTextView dateText,
                                         final KudoTextView stateLabelText, final KudoTextView phoneText,
                                         final KudoTextView serviceTypeText, final KudoTextView nameText,
                                         final KudoTextView reasonLabelText, final NestedScrollView contentScroll) {
        // Passes 0 observable fields to watch, which matches the subclass's onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.cardHeader = cardHeader;
        this.cardDetail = cardDetail;
        this.cardReason = cardReason;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconAction = iconAction;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.detailLayout = detailLayout;
        this.milestoneList = milestoneList;
        this.toolbar = toolbar;
        this.commissionText = commissionText;
        this.dateText = dateText;
        this.stateLabelText = stateLabelText;
        this.phoneText = phoneText;
        this.serviceTypeText = serviceTypeText;
        this.nameText = nameText;
        this.reasonLabelText = reasonLabelText;
        this.contentScroll = contentScroll;
    }

    /**
     * Each implementation stores the value, sets its own dirty bit and requests a rebind; null is
     * accepted and leaves texts null and optional views hidden.
     */
    public abstract void setSubmissionItem(@Nullable final CompletedSubmissionItem submissionItem);

    public abstract void setServiceResult(@Nullable final Resource serviceResult);

    public abstract void setDetailItem(@Nullable final CompletedSubmissionDetailItem detailItem);

    public abstract void setDetailHandler(@Nullable final MilestoneActionListener detailHandler);

}
