/*
 * Draws a progress bar as two rows of weighted views plus number labels. Progress and total come
 * from XML attributes or setProgress, and updateWeights turns them into layout weights and label
 * text. After inflating, a global-layout listener slides the progress label toward the indicator
 * view's position on each layout pass.
 */
package kudo.mobile.app.driveronboarding.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.driveronboarding.AppResources;

public class ProgressStatusBarView extends FrameLayout {
    /**
     * actual progress: sets the weight of the progress views
     */
    int progress = 0;

    /**
     * maximum progress: defines the width of the whole bar
     */
    int total = 1;

    View firstProgress;
    View firstRemainder;
    View indicator;
    TextView progressLabel;
    TextView totalLabel;
    View secondProgress;
    View secondRemainder;
    Context context;

    public ProgressStatusBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ProgressStatusBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        // Reads progress and total from the XML attributes, defaulting to 0 and 1; the TypedArray
        // is recycled in finally even if a read throws.
        TypedArray attrs = context.getTheme().obtainStyledAttributes(
                attributeSet,
                AppResources.Styleable.PROGRESS_STATUS_BAR_VIEW,
                0, 0);

        try {
            progress = attrs.getInteger(AppResources.Styleable.PROGRESS, 0);
            total = attrs.getInteger(AppResources.Styleable.TOTAL, 1);
        } finally {
            attrs.recycle();
        }

        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout under this FrameLayout; the views must
        // be looked up before updateWeights touches them.
        View v = inflate(context, AppResources.Layout.PROGRESS_STATUS_BAR, this);
        firstProgress = v.findViewById(AppResources.ViewIds.FIRST_PROGRESS);
        firstRemainder = v.findViewById(AppResources.ViewIds.FIRST_REMAINDER);
        secondProgress = v.findViewById(AppResources.ViewIds.SECOND_PROGRESS);
        secondRemainder = v.findViewById(AppResources.ViewIds.SECOND_REMAINDER);
        progressLabel = (TextView) v.findViewById(AppResources.ViewIds.PROGRESS_LABEL);
        totalLabel = (TextView) v.findViewById(AppResources.ViewIds.TOTAL_LABEL);
        indicator = v.findViewById(AppResources.ViewIds.INDICATOR);
        updateWeights();
        v.getViewTreeObserver().addOnGlobalLayoutListener(this::animateIndicator);
    }

    private void animateIndicator() {
        // Moves the label's translationX to the indicator's x, which is measured within the
        // indicator's parent, over one second.
        float x = indicator.getX();
        ObjectAnimator transX = ObjectAnimator.ofFloat(progressLabel, "translationX", x);
        transX.setDuration(1000);
        transX.start();
    }

    /**
     * Progress views get weight progress and remainder views total minus progress, e.g. progress 3
     * and total 10 give weights 3 and 7. The casts require these views' parents to be
     * LinearLayouts.
     */
    private void updateWeights() {
        ((LinearLayout.LayoutParams)firstProgress.getLayoutParams()).weight = progress;
        ((LinearLayout.LayoutParams)firstRemainder.getLayoutParams()).weight = total - progress;
        ((LinearLayout.LayoutParams)secondProgress.getLayoutParams()).weight = progress;
        ((LinearLayout.LayoutParams)secondRemainder.getLayoutParams()).weight = total - progress;
        progressLabel.setText(String.valueOf(progress));
        totalLabel.setText(String.valueOf(total));
    }

    public final void setProgress(int current, int maximum) {
        progress = current;
        total = maximum;
        // Caps progress at total, e.g. setProgress(12, 10) stores 10 and leaves the remainder
        // weights at 0.
        if (progress > total) {
            progress = total;
        }
        updateWeights();
    }
}
