/*
 * Concrete binding for the performance tracking layout. The constructor pulls the views out of the
 * mapped array, clears their tags, creates three click listeners and marks everything dirty.
 * setPerformance, setVariable and changes to the view model's two ObservableBoolean fields each
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Clicks return through
 * onItemClicked, which forwards them to the view model.
 */
package kudo.mobile.app.salesperformance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.salesperformance.BindingVariables;
import kudo.mobile.app.salesperformance.R;
import kudo.mobile.app.salesperformance.listener.ItemClickListener;
import kudo.mobile.app.salesperformance.entity.Loyalty;
import kudo.mobile.app.salesperformance.entity.Performance;
import kudo.mobile.app.salesperformance.feature.BenefitTabLayout;
import kudo.mobile.app.salesperformance.feature.BindingAdapters;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingViewModel;
import kudo.mobile.app.ui.DynamicHeightViewPager;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class PerformanceTrackingBindingImpl extends BasePerformanceTrackingBinding implements ItemClickListener.Callback {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have no binding expressions to their slot in the
     * 22-entry bindings array. Slots 0 to 11 hold the views that do have bindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final KudoButton mboundView1;
    private final TextView mboundView3;
    private final ScrollView mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Every setter writes this under synchronized(this), and executeBindings reads and clears it
     * the same way.
     */
    private long mDirtyFlags;

    private final ProgressBar mboundView5;

    private final TextView mboundView7;

    static {
        sViewsWithIds.put(R.id.summary_card, 12);
        sViewsWithIds.put(R.id.subtitle_text, 13);
        sViewsWithIds.put(R.id.progress_card, 14);
        sViewsWithIds.put(R.id.target_text, 15);
        sViewsWithIds.put(R.id.title_text, 16);
        sViewsWithIds.put(R.id.content_layout, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
        sViewsWithIds.put(R.id.view_pager, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.info_text, 21);
    }

    public PerformanceTrackingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 22 slots, and the private constructor casts each slot to the view type
        // the layout declares.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PerformanceTrackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[16], (LinearLayout) bindings[17], (BenefitTabLayout) bindings[18], (DynamicHeightViewPager) bindings[19], (KudoTextView) bindings[21], (CardView) bindings[12], (TextView) bindings[13], (View) bindings[20], (RelativeLayout) bindings[11], (ImageView) bindings[4], (CardView) bindings[14], (TextView) bindings[2], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[9], (ProgressBar) bindings[8], (TextView) bindings[10]);
        // -1 marks every bit as pending. invalidateAll below narrows it to bit 16, which every
        // mask in executeBindings contains, so the first bind runs every branch.
        this.mDirtyFlags = -1;
        // Once captured, the views that carry bindings have their tags reset to null.
        this.headerLayout.setTag(null);
        this.loyaltyIcon.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (KudoButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.salesText.setTag(null);
        this.statusText.setTag(null);
        this.remainingText.setTag(null);
        this.progressBar.setTag(null);
        this.updatedText.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 match the cases in onItemClicked. executeBindings attaches 1 to the button, 2
        // to the retry text and 3 to the header.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback3 = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning here rather than or-ing drops any single bits, which loses nothing because
            // bit 16 alone selects every branch.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from an observable field change, means executeBindings
            // still has work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type fails its cast with ClassCastException. Ids other than
        // performance and viewModel return false.
        if (BindingVariables.performance == variableId) {
            setPerformance((Performance) variable);
        } else if (BindingVariables.viewModel != variableId) {
            return false;
        } else {
            this.viewModel = (PerformanceTrackingViewModel) variable;
            synchronized (this) {
                // Bit 8 is part of all three view-model masks (0x19, 0x1a and 0x1b), so both
                // observable registrations are redone against the new model.
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(BindingVariables.viewModel);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public final void setPerformance(Performance performance) {
        this.performance = performance;
        synchronized (this) {
            // Bits 4 and 16 together form mask 0x14, the only branch that reads performance.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.performance);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 is viewModel.isError and 1
        // is viewModel.isLoading.
        switch (localFieldId) {
            case 0:
                return onLoadingFieldChanged(fieldId);
            case 1:
                return onEnabledFieldChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onLoadingFieldChanged(int fieldId) {
        // Only a change reported with the id all counts. Returning true marks the change as
        // relevant, and bit 1 refreshes just the retry text's visibility.
        if (fieldId != BindingVariables.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onEnabledFieldChanged(int fieldId) {
        if (fieldId != BindingVariables.all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 refreshes the views that depend on loading: the spinner, the loyalty icon and
            // the sales text.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    // Dirty flag bits: 1 = retry field, 2 = loading field, 4 = performance, 8 = view model, 16 = all.
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means changes that arrive during binding set
            // fresh bits and stay pending for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Performance performance = this.performance;
        PerformanceTrackingViewModel viewModel = this.viewModel;
        // 0x14 selects a performance change (4) or a full invalidation (16).
        long performanceDirty = 0x14L & dirtyFlags;
        ObservableBoolean loading = null;
        boolean hasPerformance;
        String readableUpdatedAt;
        if (performanceDirty != 0) {
            if (performance != null) {
                hasPerformance = true;
            } else {
                hasPerformance = false;
            }
            readableUpdatedAt = performance != null ? performance.getReadableUpdatedAt() : null;
        } else {
            readableUpdatedAt = null;
            hasPerformance = false;
        }
        boolean retryVisible;
        boolean loadingValue;
        boolean notLoading;
        // 0x1b covers every bit except performance: a view-model change or a change in either
        // observable field.
        if ((0x1bL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean retry;
                if (viewModel != null) {
                    retry = viewModel.isError;
                } else {
                    retry = null;
                }
                // Registration index 0 links viewModel.isError to onFieldChange, so toggling it
                // sets bit 1.
                updateRegistration(0, retry);
                if (retry != null) {
                    retryVisible = retry.get();
                } else {
                    retryVisible = false;
                }
            } else {
                retryVisible = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    loading = viewModel.isLoading;
                }
                // Index 1 does the same for isLoading, which sets bit 2.
                updateRegistration(1, loading);
                if (loading != null) {
                    loadingValue = loading.get();
                } else {
                    loadingValue = false;
                }
                // With no view model, loading counts as false, so the content views show.
                if (!loadingValue) {
                    notLoading = true;
                } else {
                    notLoading = false;
                }
            } else {
                loadingValue = false;
                notLoading = false;
            }
        } else {
            loadingValue = false;
            notLoading = false;
            retryVisible = false;
        }
        // Click listeners are attached only on a full invalidation, which the constructor
        // triggers.
        if ((dirtyFlags & 0x10L) != 0) {
            this.headerLayout.setOnClickListener(this.mCallback3);
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView3.setOnClickListener(this.mCallback2);
        }
        // While loading, the spinner shows and the icon and sales text hide. For example,
        // isLoading true gives loadingValue true and notLoading false.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setVisible(this.loyaltyIcon, notLoading);
            BindingAdapters.setVisible(this.mboundView5, loadingValue);
            BindingAdapters.setVisible(this.salesText, notLoading);
        }
        if (performanceDirty != 0) {
            ImageView loyaltyIcon = this.loyaltyIcon;
            if (performance != null) {
                loyaltyIcon.setImageResource(performance.getLoyaltyStatus().getDrawableResId());
            }
            TextView targetSalesText = this.mboundView7;
            if (performance != null) {
                targetSalesText.setVisibility(View.VISIBLE);
                targetSalesText.setText(NumberFormatUtils.formatCurrency(performance.getTargetSales()));
            } else {
                // INVISIBLE keeps the view's space in the layout, so the surrounding positions do
                // not shift.
                targetSalesText.setVisibility(View.INVISIBLE);
            }
            TextView salesText = this.salesText;
            if (performance != null) {
                salesText.setText(NumberFormatUtils.formatCurrency(performance.getSales()));
            }
            BindingAdapters.setVisible(this.statusText, hasPerformance);
            TextView remainingText = this.remainingText;
            if (performance == null) {
                remainingText.setVisibility(View.INVISIBLE);
            } else {
                remainingText.setVisibility(View.VISIBLE);
                // Example: a target of 1,000,000 with sales of 750,000 gives 250,000, which is
                // formatted as currency for the message.
                double remaining = performance.getTargetSales() - performance.getSales();
                String formattedRemaining = NumberFormatUtils.formatCurrency(remaining);
                // A result of zero or less means the target is met or exceeded. Otherwise the
                // string takes the formatted remainder, a suffix that is non-empty only for
                // PLATINUM, and the name of the level from Loyalty.next().
                remainingText.setText(remaining <= 0.0 ? remainingText.getContext().getString(R.string.target_achieved)
                        : remainingText.getContext()
                        .getString(R.string.remaining_target, formattedRemaining,
                        performance.getLoyaltyStatus() == Loyalty.PLATINUM ? " tetap" : "",
                        performance.getLoyaltyStatus().next().getLevelName()));
            }
            ProgressBar progressBar = this.progressBar;
            if (performance != null) {
                progressBar.setVisibility(View.VISIBLE);
                // The int cast truncates toward zero, so 333,333 of 1,000,000 gives 33. A zero
                // target produces Infinity, cast to Integer.MAX_VALUE, or NaN when sales are also
                // zero, cast to 0.
                progressBar.setProgress((int) (performance.getSales() * 100.0 / performance.getTargetSales()));
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            // readableUpdatedAt is null when performance is null, and the view is hidden in that
            // case.
            TextViewBindingAdapter.setText(this.updatedText, readableUpdatedAt);
            BindingAdapters.setVisible(this.updatedText, hasPerformance);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The retry text shows only while isError is true; a missing view model hides it.
            BindingAdapters.setVisible(this.mboundView3, retryVisible);
        }
    }

    @Override
    public final void onItemClicked(int sourceId) {
        PerformanceTrackingViewModel viewModel;
        // If the view model is null, the click is ignored.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.notifyClose();
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.notifyRetry();
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.notifyHelp();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
