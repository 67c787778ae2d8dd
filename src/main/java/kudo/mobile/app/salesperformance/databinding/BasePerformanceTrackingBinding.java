/*
 * Abstract binding for the performance tracking screen, holding final references to the layout's
 * named views and the two bindable variables, viewModel and performance. A concrete subclass finds
 * the views in the inflated layout, passes them in through the constructor, and supplies
 * setPerformance and the bind logic. No setter for viewModel is declared here, so it is assigned
 * only through the subclass's variable handling.
 */
package kudo.mobile.app.salesperformance.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.salesperformance.entity.Performance;
import kudo.mobile.app.salesperformance.feature.BenefitTabLayout;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingViewModel;
import kudo.mobile.app.ui.DynamicHeightViewPager;
import kudo.mobile.app.ui.KudoTextView;

public abstract class BasePerformanceTrackingBinding extends ViewDataBinding {
    public final KudoTextView infoText;
    public final ImageView loyaltyIcon;
    public final TextView salesText;
    public final TextView statusText;
    public final TextView titleText;
    public final BenefitTabLayout tabLayout;

    /**
     * Assigned by setVariable in the implementation. Its observable fields and notify methods
     * drive the loading and retry views and the click handling.
     */
    @Bindable
    protected PerformanceTrackingViewModel viewModel;
    public final DynamicHeightViewPager viewPager;
    public final LinearLayout contentLayout;
    public final TextView remainingText;
    public final ProgressBar progressBar;
    public final RelativeLayout headerLayout;
    public final TextView updatedText;
    public final View divider;
    public final CardView progressCard;

    /**
     * May be null. The implementation then hides the views that depend on it, or leaves them
     * unchanged.
     */
    @Bindable
    protected Performance performance;
    public final CardView summaryCard;
    public final TextView subtitleText;
    public final TextView targetText;

    protected BasePerformanceTrackingBinding(DataBindingComponent bindingComponent, View root, TextView titleText, LinearLayout contentLayout, BenefitTabLayout tabLayout, DynamicHeightViewPager viewPager, KudoTextView infoText, CardView summaryCard, TextView subtitleText, View divider, RelativeLayout headerLayout, ImageView loyaltyIcon, CardView progressCard, TextView salesText, TextView targetText, TextView statusText, TextView remainingText, ProgressBar progressBar, TextView updatedText) {
        // 2 is the number of observable fields the binding can register, matching the indices 0
        // and 1 that the implementation passes to updateRegistration.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.infoText = infoText;
        this.summaryCard = summaryCard;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.loyaltyIcon = loyaltyIcon;
        this.progressCard = progressCard;
        this.salesText = salesText;
        this.targetText = targetText;
        this.statusText = statusText;
        this.remainingText = remainingText;
        this.progressBar = progressBar;
        this.updatedText = updatedText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind so the views refresh.
     */
    public abstract void setPerformance(Performance performance);
}
