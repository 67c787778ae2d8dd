/*
 * Base for a paged list screen. It stores the filter row include, the retry button, the content
 * container, the progress bar, the recycler view and the multi-state view, together with three
 * bindable inputs: the filter index, the resource state and the status view model. Subclasses
 * compute visibility from these inputs and wire the retry button.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.grovo.features.status.ListStatusViewModel;
import kudo.mobile.sdk.grovo.repository.Resource;

public abstract class ListPageBinding extends ViewDataBinding {

    @Bindable
    protected int filterIndex;
    @Bindable
    protected Resource viewState;
    @Bindable
    protected ListStatusViewModel viewModel;
    public final ImageRowBinding filterInclude;
    public final KudoButton retryButton;
    public final RelativeLayout contentContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MultiStateView multiStateView;

    protected ListPageBinding(DataBindingComponent bindingComponent, View root
            , ImageRowBinding filterInclude, KudoButton retryButton
            , RelativeLayout contentContainer, ProgressBar progressBar, RecyclerView recyclerView
            , MultiStateView multiStateView) {
        // One observable-field slot is reserved here, matching the single case a subclass handles
        // in onFieldChange.
        super(bindingComponent, root, 1);
        this.filterInclude = filterInclude;
        // Making the filter row a contained binding sends its rebind requests through this parent.
        setContainedBinding(this.filterInclude);
        this.retryButton = retryButton;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.multiStateView = multiStateView;
    }

    public abstract void setFilterIndex(int FilterIndex);
}
