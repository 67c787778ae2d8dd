/*
 * Declares the service catalog screen's views, a progress bar, a list and two text views, along
 * with two bindable inputs, the catalog and its request resource. ServiceCatalogItemBindingImpl
 * fills the views from its mapped array and implements both setters, each storing its value and
 * scheduling a rebind.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoTextView;

public abstract class ServiceCatalogBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final KudoTextView titleView;
    public final KudoTextView subtitleView;
    @Bindable
    protected ServiceCatalog serviceCatalog;
    @Bindable
    protected Resource request;

    protected ServiceCatalogBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    ProgressBar progressBar,
                                    RecyclerView recyclerView,
                                    KudoTextView titleView,
                                    KudoTextView subtitleView) {
        // No observable local fields are tracked, so only the two setters mark the binding dirty.
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setServiceCatalog(ServiceCatalog serviceCatalog);

    public abstract void setRequest(Resource request);
}
