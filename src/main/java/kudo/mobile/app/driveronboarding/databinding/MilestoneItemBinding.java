/*
 * Holds the view handles and the one bindable input, a MilestonesItem, for a single milestone row,
 * with the setter left abstract for MilestoneItemBindingImpl. The subclass finds each view in the
 * inflated row and hands it to this constructor, which keeps the views in public final fields. The
 * subclass's executeBindings reads the milestone field and fills the views from it.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.driveronboarding.entity.completed.detail.MilestonesItem;
import kudo.mobile.app.driveronboarding.ui.ProgressStatusBarView;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public abstract class MilestoneItemBinding extends ViewDataBinding {

    /**
     * Visible only when the milestone content's view type is 1.
     */
    public final KudoButton actionButton;

    /**
     * Its image is picked from the milestone's mark type.
     */
    public final ImageView markIcon;

    public final ImageView valueIcon;

    public final View topDivider;

    public final View bottomDivider;

    public final LinearLayout containerLayout;

    public final LinearLayout detailLayout;

    public final LinearLayout valueLayout;

    public final LinearLayout statusLayout;

    public final RelativeLayout rootLayout;

    /**
     * Despite its name, the subclass puts the formatted commission here and shows it only when the
     * commission is above 0.
     */
    public final KudoTextView titleText;

    /**
     * Filled with the content value and hidden when that value is empty.
     */
    public final KudoTextView subtitleText;

    /**
     * Filled with the milestone subtitle and hidden when the subtitle is empty.
     */
    public final KudoTextView valueText;

    /**
     * Filled with the milestone title.
     */
    public final KudoTextView commissionText;

    /**
     * Receives slot 0 of the subclass's bindings array; the binding changes only its tag.
     */
    public final LinearLayout footerLayout;

    public final KudoButton secondaryButton;

    public final TextView typeText;

    public final KudoTextView labelText;

    /**
     * No binding expression touches this view or statusBar.
     */
    public final ProgressBar progressBar;

    public final ProgressStatusBarView statusBar;

    /**
     * Bound under the variable id BR.item through the subclass's setVariable.
     */
    @Bindable
    protected MilestonesItem milestone;

    protected MilestoneItemBinding(final DataBindingComponent bindingComponent,
                                   final View root, final KudoButton actionButton,
                                   final ImageView markIcon, final ImageView valueIcon, final View topDivider,
                                   final View bottomDivider, final LinearLayout containerLayout,
                                   final LinearLayout detailLayout, final LinearLayout valueLayout,
                                   final LinearLayout statusLayout,
                                   final RelativeLayout rootLayout, final KudoTextView titleText,
                                   final KudoTextView subtitleText, final KudoTextView valueText,
                                   final KudoTextView commissionText, final LinearLayout footerLayout,
                                   final KudoButton secondaryButton, final TextView typeText,
                                   final KudoTextView labelText, final ProgressBar progressBar,
                                   final ProgressStatusBarView statusBar) {
        // Passes 0 observable fields to watch, which matches the subclass's onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.markIcon = markIcon;
        this.valueIcon = valueIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.containerLayout = containerLayout;
        this.detailLayout = detailLayout;
        this.valueLayout = valueLayout;
        this.statusLayout = statusLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.commissionText = commissionText;
        this.footerLayout = footerLayout;
        this.secondaryButton = secondaryButton;
        this.typeText = typeText;
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.statusBar = statusBar;
    }

    /**
     * The implementation stores the milestone, sets dirty bit 0x1 and requests a rebind; null
     * gives empty texts and hidden optional views.
     */
    public abstract void setMilestone(@Nullable final MilestonesItem milestone);

}
