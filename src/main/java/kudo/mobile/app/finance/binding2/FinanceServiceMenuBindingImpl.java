/*
 * Binds the service-menu screen: it maps twelve views, nine of them found by id, and sets the
 * badge layout and progress bar visibility from the current request's status. setRequest records
 * bit 0x1 and schedules a rebind. executeBindings takes and clears the bits under the lock. It
 * updates both views only when the request changed or a full refresh (0x4) was asked for.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding.VisibilityAdapters;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;

public final class FinanceServiceMenuBindingImpl extends FinanceServiceMenuBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Views with these ids fill slots 3 to 11 of the twelve-slot array. Slots 0 to 2 (root,
        // progress bar, badge layout) are not listed here.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.service_menu_icon, 3);
        viewIds.put(R.id.service_menu_arrow, 4);
        viewIds.put(R.id.service_menu_action_text, 5);
        viewIds.put(R.id.service_menu_price, 6);
        viewIds.put(R.id.service_menu_title, 7);
        viewIds.put(R.id.service_menu_subtitle, 8);
        viewIds.put(R.id.service_menu_details, 9);
        viewIds.put(R.id.service_menu_badge_text, 10);
        viewIds.put(R.id.service_menu_action_layout, 11);
    }

    /**
     * Held here because the base class has no field for the root ScrollView.
     */
    private final ScrollView rootLayout;
    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public FinanceServiceMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private FinanceServiceMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slot numbers above; for example, service_menu_title is
        // slot 7 and is passed as the first view field.
        super(bindingComponent, root, (KudoTextView) bindings[7],
                (LinearLayout) bindings[9],
                (KudoTextView) bindings[8],
                (KudoTextView) bindings[6],
                (ResizableImageView) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[2],
                (KudoTextView) bindings[10],
                (KudoTextView) bindings[5],
                (LinearLayout) bindings[11],
                (ProgressBar) bindings[1]);
        this.badgeLayout.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and falls inside the 0x5 mask tested by executeBindings.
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
        // Storing the view model sets no dirty bit, so it triggers no view update on its own.
        // Unknown ids return false.
        boolean variableSet;
        if (BR.request == variableId) {
            setRequest((Resource) variable);
            variableSet = true;
        }
        else if (BR.viewModel == variableId) {
            this.viewModel = (FinanceServiceMenuViewModel) variable;
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRequest(Resource request) {
        this.request = request;
        synchronized (this) {
            // 0x1 & 0x5 is nonzero, so the next pass re-reads the status.
            dirtyFlags |= 0x1L;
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
        Resource request = this.request;
        boolean requestStatusLoading = false;
        boolean requestStatusSuccess = false;
        Status requestStatus = null;
        // Trace: status SUCCESS gives loading false and success true, so the badge layout gets
        // true and the progress bar false. A null request or any other status leaves both false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (request != null) {
                // read request.status
                requestStatus = request.status;
            }

            // read request.status == Status.LOADING
            requestStatusLoading = ((requestStatus) == (Status.LOADING)) ? true : false;

            // read request.status == Status.SUCCESS
            requestStatusSuccess = ((requestStatus) == (Status.SUCCESS));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            VisibilityAdapters.setVisibleOrGone(this.badgeLayout, requestStatusSuccess);
            VisibilityAdapters.setVisibleOrGone(this.progressBar, requestStatusLoading);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was constructed with zero observed fields, so no local field can report a
        // change here.
        return false;
    }
}
