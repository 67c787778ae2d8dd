/*
 * Binds the service catalog screen: the catalog's title is written into both text views, and the
 * progress bar is set from whether the request is loading. Each setter sets its own dirty bit and
 * asks for a rebind. executeBindings snapshots and clears the bits under the lock. It then redoes
 * only the text or only the visibility, depending on which bit is set, with 0x4 forcing both.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding.VisibilityAdapters;
import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoTextView;

public final class ServiceCatalogItemBindingImpl extends ServiceCatalogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only the list is found by id (slot 4); slots 0 to 3 are not listed, and the constructor
        // casts each slot to its view type by index.
        viewIds.put(R.id.service_catalog_list, 4);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public ServiceCatalogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ServiceCatalogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[3],
                (RecyclerView) bindings[4],
                (KudoTextView) bindings[2],
                (KudoTextView) bindings[1]);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits in both masks tested by executeBindings: 0x5 for the text and 0x6 for the
            // progress bar.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave the binding unchanged.
        boolean variableSet;
        if (BR.serviceCatalog == variableId) {
            setServiceCatalog((ServiceCatalog) variable);
            variableSet = true;
        }
        else if (BR.request == variableId) {
            setRequest((Resource) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setServiceCatalog(ServiceCatalog serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
        synchronized (this) {
            // 0x1 & 0x5 = 0x1 and 0x1 & 0x6 = 0, so a new catalog rewrites the text but leaves the
            // progress bar as it was.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.serviceCatalog);
        super.requestRebind();
    }

    @Override
    public void setRequest(Resource request) {
        this.request = request;
        synchronized (this) {
            // 0x2 & 0x6 = 0x2 and 0x2 & 0x5 = 0, so a new request re-evaluates only the progress
            // bar.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ServiceCatalog serviceCatalog = this.serviceCatalog;
        String title = null;
        Resource request = this.request;
        boolean requestStatusLoading = false;
        Status requestStatus = null;
        // A null catalog leaves title null, and that null is then written to both text views.
        if ((dirtyFlags & 0x5L) != 0) {
            if (serviceCatalog != null) {
                // read serviceCatalog.getTitle()
                title = serviceCatalog.getTitle();
            }
        }
        // Only LOADING turns the flag on; a null request or any other status gives false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (request != null) {
                // read request.status
                requestStatus = request.status;
            }

            requestStatusLoading = ((requestStatus) == (Status.LOADING)) ? true : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            VisibilityAdapters.setVisibleOrGone(this.progressBar, requestStatusLoading);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText from the data binding library sets the view's text;
            // both views receive the same title value.
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was constructed with zero observed fields, so no local field can report a
        // change here.
        return false;
    }
}
